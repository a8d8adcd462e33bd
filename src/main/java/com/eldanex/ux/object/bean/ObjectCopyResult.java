package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.exception.DAMException;

import java.io.Serializable;

/**
 * Records one copy attempt; failure defaults to false and is not inferred from the exception.
 */
public class ObjectCopyResult implements Serializable {

  protected ObjectCopyRequest _copyRequest;
  protected Object _resultObject;
  /**
   * Must be set explicitly; a stored exception alone does not mark the result as failed.
   */
  protected boolean _failure = false;
  protected DAMException _exception;
  protected ObjectIdentifier _sourceObject;
  
  /**
   * @return the copy
   */
  public ObjectCopyRequest getCopyRequest() {
    return _copyRequest;
  }
  /**
   * @param copy the copy to set
   */
  public void setCopyRequest(ObjectCopyRequest copy) {
    this._copyRequest = copy;
  }
  /**
   * @return the result
   */
  public Object getResultObject() {
    // Typed as Object, so callers must know the concrete type of the copy result before casting.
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
