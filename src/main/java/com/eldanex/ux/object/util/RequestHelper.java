package com.eldanex.ux.object.util;

import com.eldanex.ux.object.bean.DAMObjectRequest;

/**
 * A Request Helper class for DAMObjectRequest subclasses.
 */
public class RequestHelper {
    
        /**
         * Validates a request object, checking that a data template and a source collection are set.
         * @param request
         * @return 
         */
        public static boolean isRequestValid(DAMObjectRequest request){
            // A request is valid only when it has both a data template id and a source collection
            // id. A null request throws instead of returning false.
            if (request.getDataTemplateId() == null || request.getSourceCollectionId() == null) {
                return false;
            }
            return true;
        }
}
