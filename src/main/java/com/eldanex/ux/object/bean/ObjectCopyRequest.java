package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ContainerIdentifier;
import com.eldanex.ux.common.bean.SecurityPolicyIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * A set of independent flags; nothing here stops contradictory combinations such as copying and
 * linking assets together.
 */
public class ObjectCopyRequest implements Serializable {

  protected boolean _derivative;
  protected boolean _copyContents;
  protected boolean _copyMetadata;
  protected boolean _copyAssets;
  protected boolean _linkAssets;
  protected boolean _excludeLeafContainers;

  /**
   * The comment on its getter describes carrying policies forward when the copied parent has no
   * container policies.
   */
  protected boolean _reapplySecurityPolicies;
  /**
   * Separate from the reapply flag; the policy list is held whether or not this flag is true.
   */
  protected boolean _applyNewSecurityPolicies;
  /**
   * Held by reference, and may be null or empty when new policies are requested.
   */
  protected List<SecurityPolicyIdentifier> _securityPolicyIdentifierList;

  protected ContainerIdentifier _destinationContainerId;

  /**
   * Unlike the other fields these have no underscore prefix; both default to zero and are not
   * range-checked.
   */
  protected int position;
  protected int depth;

  /**
   * @return the derivative
   */
  public boolean isDerivative() {
    return _derivative;
  }

  /**
   * @param derivative
   *          the derivative to set
   */
  public void setDerivative(boolean derivative) {
    _derivative = derivative;
  }

  /**
   * @return the destinationContainerId
   */
  public ContainerIdentifier getDestinationContainerId() {
    return _destinationContainerId;
  }

  /**
   * @param destinationContainerId
   *          the destinationContainerId to set
   */
  public void setDestinationContainerId(
      ContainerIdentifier destinationContainerId) {
    _destinationContainerId = destinationContainerId;
  }

  /**
   * @return the position
   */
  public int getPosition() {
    return position;
  }

  /**
   * @param position
   *          the position to set
   */
  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * @return the depth
   */
  public int getDepth() {
    return depth;
  }

  /**
   * @param depth
   *          the depth to set
   */
  public void setDepth(int depth) {
    this.depth = depth;
  }

  /**
   * @return the copyContents
   */
  public boolean isCopyContents() {
    return _copyContents;
  }

  /**
   * @param copyContents
   *          the copyContents to set
   */
  public void setCopyContents(boolean copyContents) {
    _copyContents = copyContents;
  }

  /**
   * @return the copyMetadata
   */
  public boolean isCopyMetadata() {
    return _copyMetadata;
  }

  /**
   * @param copyMetadata
   *          the copyMetadata to set
   */
  public void setCopyMetadata(boolean copyMetadata) {
    _copyMetadata = copyMetadata;
  }

  /**
   * @return the copyAssets
   */
  public boolean isCopyAssets() {
    return _copyAssets;
  }

  /**
   * @param copyAssets
   *          the copyAssets to set
   */
  public void setCopyAssets(boolean copyAssets) {
    _copyAssets = copyAssets;
  }

  /**
   * @return the linkAssets
   */
  public boolean isLinkAssets() {
    return _linkAssets;
  }

  /**
   * @param linkAssets
   *          the linkAssets to set
   */
  public void setLinkAssets(boolean linkAssets) {
    _linkAssets = linkAssets;
  }

  /**
   * If this variable is set then any "leaf" containers that are empty will not
   * be copied
   * 
   * @return the excludeLeafContainers
   */
  public boolean isExcludeLeafContainers() {
    // Defaults to false, so empty leaf containers are copied unless a caller opts out.
    return _excludeLeafContainers;
  }

  /**
   * @param excludeLeafContainers
   *          the excludeLeafContainers to set
   */
  public void setExcludeLeafContainers(boolean excludeLeafContainers) {
    _excludeLeafContainers = excludeLeafContainers;
  }

  /**
   * If this variable is set, and copied parent container does not have any
   * container security policies then the existing
   * object/content/metadata/template security policies of the child installed
   * object that are being copied (from other applied containers in the
   * hierarchy) will be carried forward.
   * 
   * @return the reapplySecurityPolicies
   */
  public boolean isReapplySecurityPolicies() {
    return _reapplySecurityPolicies;
  }

  /**
   * @param reapplySecurityPolicies
   *          the reapplySecurityPolicies to set
   */
  public void setReapplySecurityPolicies(boolean reapplySecurityPolicies) {
    _reapplySecurityPolicies = reapplySecurityPolicies;
  }

  /**
   * @return the applyNewSecurityPolicies
   */
  public boolean isApplyNewSecurityPolicies() {
    return _applyNewSecurityPolicies;
  }

  /**
   * @param applyNewSecurityPolicies
   *          the applyNewSecurityPolicies to set
   */
  public void setApplyNewSecurityPolicies(boolean applyNewSecurityPolicies) {
    _applyNewSecurityPolicies = applyNewSecurityPolicies;
  }

  /**
   * @return the securityPolicyIdentifierList
   */
  public List<SecurityPolicyIdentifier> getSecurityPolicyIdentifierList() {
    return _securityPolicyIdentifierList;
  }

  /**
   * @param securityPolicyIdentifierList
   *          the securityPolicyIdentifierList to set
   */
  public void setSecurityPolicyIdentifierList(
      List<SecurityPolicyIdentifier> securityPolicyIdentifierList) {
    _securityPolicyIdentifierList = securityPolicyIdentifierList;
  }

}
