package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;
import com.eldanex.ux.common.exception.DAMException;

import java.util.List;

/**
 * Collects the outcome of an action over many objects; counts and id lists are separate fields and
 * nothing here keeps them consistent.
 */
public class ObjectActionResult {

  protected List<ObjectIdentifier> _successfulObjectIdList;
  protected List<ObjectIdentifier> _failedObjectIdList;
  protected DAMObjectCollectionIdentifier _targetCollection;
  protected ObjectSelectionIdentifier _targetSelection;
  /**
   * Zero by default and not derived from the successful id list, so whoever fills the list must
   * also set this count.
   */
  protected int _successfulCount;
  /**
   * Zero by default and not derived from the failed id list or the exception list.
   */
  protected int _failedCount;
  /**
   * This is the list of exceptions encountered while performing the actions.
   */
  protected List<DAMException> _exceptionList;
  
  /**
   * @return the successfulObjectIdList
   */
  public List<ObjectIdentifier> getSuccessfulObjectIdList() {
    return _successfulObjectIdList;
  }
  /**
   * @param successfulObjectIdList the successfulObjectIdList to set
   */
  public void setSuccessfulObjectIdList(
      List<ObjectIdentifier> successfulObjectIdList) {
    _successfulObjectIdList = successfulObjectIdList;
  }
  /**
   * @return the failedObjectIdList
   */
  public List<ObjectIdentifier> getFailedObjectIdList() {
    return _failedObjectIdList;
  }
  /**
   * @param failedObjectIdList the failedObjectIdList to set
   */
  public void setFailedObjectIdList(List<ObjectIdentifier> failedObjectIdList) {
    _failedObjectIdList = failedObjectIdList;
  }
  /**
   * @return the targetCollection
   */
  public DAMObjectCollectionIdentifier getTargetCollection() {
    return _targetCollection;
  }
  /**
   * @param targetCollection the targetCollection to set
   */
  public void setTargetCollection(DAMObjectCollectionIdentifier targetCollection) {
    _targetCollection = targetCollection;
  }
  
  /**
   * @return the targetSelection
   */
  public ObjectSelectionIdentifier getTargetSelection() {
    return _targetSelection;
  }
  /**
   * @param targetSelection the targetSelection to set
   */
  public void setTargetSelection(ObjectSelectionIdentifier targetSelection) {
    _targetSelection = targetSelection;
  }
  
  /**
   * @return the successfulCount
   */
  public int getSuccessfulCount() {
    return _successfulCount;
  }
  /**
   * @param successfulCount the successfulCount to set
   */
  public void setSuccessfulCount(int successfulCount) {
    _successfulCount = successfulCount;
  }
  /**
   * @return the failedCount
   */
  public int getFailedCount() {
    return _failedCount;
  }
  /**
   * @param failedCount the failedCount to set
   */
  public void setFailedCount(int failedCount) {
    _failedCount = failedCount;
  }
  /**
   * @return the exceptionList
   */
  public List<DAMException> getExceptionList() {
    // Null until set; lists are held by reference throughout this class.
    return _exceptionList;
  }
  /**
   * @param exceptionList the exceptionList to set
   */
  public void setExceptionList(List<DAMException> exceptionList) {
    _exceptionList = exceptionList;
  }

}
