/*
 * Mutable holder for a single undelete flag, which is false until set.
 */
package com.eldanex.ux.object.bean;

public class ObjectUndeleteRequest {
        
        boolean _undelete;

        public boolean isUndelete() {
                return _undelete;
        }

        public void setUndelete(boolean undelete) {
                _undelete = undelete;
        }

}
