package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.exception.DAMException;

/**
 * Pairs an edit with its outcome; failure defaults to false unless a constructor or setter sets
 * it.
 */
public class ObjectEditResult {

  protected ObjectEdit _edit;
  protected Object _resultObject;
  protected boolean _failure = false;
  protected DAMException _exception;

  /**
   * Constructor
   */
  public ObjectEditResult() {
    super();
  }

  /**
   * Constructor
   */
  public ObjectEditResult(ObjectEdit edit) {
    // Failure stays false and the result and exception remain null.
    super();
    this._edit = edit;
  }

  /**
   * Constructor
   */
  public ObjectEditResult(ObjectEdit edit, Object resultObject) {
    super();
    this._edit = edit;
    this._resultObject = resultObject;
  }

  /**
   * Constructor
   */
  public ObjectEditResult(ObjectEdit edit, Object resultObject, boolean failure) {
    // No exception is stored, so failure may be true with a null exception.
    super();
    this._edit = edit;
    this._resultObject = resultObject;
    this._failure = failure;
  }

  /**
   * Constructor
   */
  public ObjectEditResult(ObjectEdit edit, boolean failure,
      DAMException exception) {
    // Leaves the result object null, so callers on failure should not expect one.
    super();
    this._edit = edit;
    this._failure = failure;
    this._exception = exception;
  }

  /**
   * Constructor
   */
  public ObjectEditResult(ObjectEdit edit, Object resultObject, boolean failure,
      DAMException exception) {
    // Nothing checks that failure and the exception agree.
    super();
    this._edit = edit;
    this._resultObject = resultObject;
    this._failure = failure;
    this._exception = exception;
  }

  /**
   * @return the edit
   */
  public ObjectEdit getEdit() {
    return _edit;
  }

  /**
   * @param edit
   *          the edit to set
   */
  public void setEdit(ObjectEdit edit) {
    this._edit = edit;
  }

  /**
   * @return the result
   */
  public Object getResultObject() {
    return _resultObject;
  }

  /**
   * @param result
   *          the result to set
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
   * @param failure
   *          the failure to set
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
   * @param exception
   *          the exception to set
   */
  public void setException(DAMException exception) {
    this._exception = exception;
  }

}
