/*
 * Result of one undelete. It pairs the request with the source object identifier, a result object,
 * a failure flag and a DAMException. Each field is set on its own, so the failure flag is not tied
 * to whether an exception is present, and callers read the two separately.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.exception.DAMException;

public class ObjectUndeleteResult {
        
        protected ObjectUndeleteRequest     _undeleteRequest;
        /**
         * Typed as Object, so readers must cast it to whatever type the producing code stored.
         */
        protected Object                    _resultObject;
        /**
         * Starts false, so a result counts as a success until setFailure(true) is called.
         */
        protected boolean                   _failure = false;
        protected DAMException              _exception;
        protected ObjectIdentifier          _sourceObject;


        public ObjectUndeleteRequest getUndeleteRequest() {
                return _undeleteRequest;
        }

        public void setUndeleteRequest(ObjectUndeleteRequest undeleteRequest) {
                _undeleteRequest = undeleteRequest;
        }

        public Object getResultObject() {
                return _resultObject;
        }

        public void setResultObject(Object resultObject) {
                _resultObject = resultObject;
        }
        
        public boolean isFailure() {
                return _failure;
        }

        public void setFailure(boolean failure) {
                _failure = failure;
        }

        public DAMException getException() {
                return _exception;
        }

        public void setException(DAMException exception) {
                _exception = exception;
        }
        
        public ObjectIdentifier getSourceObject() {
                return _sourceObject;
        }

        public void setSourceObject(ObjectIdentifier sourceObject) {
                _sourceObject = sourceObject;
        }

}
