package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.exception.DAMException;

/**
 * Same shape as the copy result but not Serializable, unlike its request.
 */
public class ObjectDeleteResult {

  protected ObjectDeleteRequest _deleteRequest;
  protected Object _resultObject;
  /**
   * Stays false unless set, even when an exception is stored.
   */
  protected boolean _failure = false;
  protected DAMException _exception;
  protected ObjectIdentifier _sourceObject;
  
  /**
   * @return the delete request
   */
  public ObjectDeleteRequest getDeleteRequest() {
    return _deleteRequest;
  }
  /**
   * @param deleteRequest the delete request to set
   */
  public void setDeleteRequest(ObjectDeleteRequest deleteRequest) {
    this._deleteRequest = deleteRequest;
  }
  /**
   * @return the result
   */
  public Object getResultObject() {
    // Untyped, so the caller has to know what the delete produced.
    return _resultObject;
  }
  /**
   * @param result the result to set
   */
  public void setResultObject(Object result) {
    this._resultObject = result;
  }
  /**
   * @return the failure
   */
  public boolean isFailure() {
    return _failure;
  }
  /**
   * @param failure the failure to set
   */
  public void setFailure(boolean failure) {
    this._failure = failure;
  }
  /**
   * @return the exception
   */
  public DAMException getException() {
    return _exception;
  }
  /**
   * @param exception the exception to set
   */
  public void setException(DAMException exception) {
    this._exception = exception;
  }
  /**
   * @return the sourceObject
   */
  public ObjectIdentifier getSourceObject() {
    return _sourceObject;
  }
  /**
   * @param sourceObject the sourceObject to set
   */
  public void setSourceObject(ObjectIdentifier sourceObject) {
    this._sourceObject = sourceObject;
  } 
  
  

}
