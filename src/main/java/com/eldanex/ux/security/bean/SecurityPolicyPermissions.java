package com.eldanex.ux.security.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SecurityPolicyPermissions implements Serializable
{

  /**
   * Default set of known permission names, all false. It is static and is copied into each
   * instance, so it decides which names setPolicyPermission will accept.
   */
  private static Map<String, Boolean> _permissionsMap = new HashMap<String, Boolean>();

  static {
    _permissionsMap.put("assetViewPerm", false);
    _permissionsMap.put("commentsPerm", false);
    _permissionsMap.put("contenteditPerm", false);
    _permissionsMap.put("custom01Perm", false);
    _permissionsMap.put("custom02Perm", false);
    _permissionsMap.put("custom3Perm", false);
    _permissionsMap.put("custom04Perm", false);
    _permissionsMap.put("deleteassetPerm", false);
    _permissionsMap.put("editparentsPerm", false);
    _permissionsMap.put("exportPerm", false);
    _permissionsMap.put("membershipeditPerm", false);
    _permissionsMap.put("metadateditPerm", false);
    _permissionsMap.put("previewPerm", false);
    _permissionsMap.put("projectViewPerm", false);
    _permissionsMap.put("subscribePerm", false);
    _permissionsMap.put("summaryViewPerm", false);

  }

  /**
   * Each instance gets its own copy of the defaults, so changes to one object do not affect the
   * others or the static map.
   */
  private Map<String, Boolean> _permissions = new HashMap<String, Boolean>(_permissionsMap);
  private final static String ASSETVIEWPERMISSION = "assetViewPerm";
  private final static String COMMENTSPERMISSION = "commentsPerm";
  private final static String CONTENTEDITPERMISSION = "contenteditPerm";
  private final static String CUSTOM01PERMISSION = "custom01Perm";
  private final static String CUSTOM02PERMISSION = "custom02Perm";
  /**
   * This constant must match the key in the static map exactly, or the getter will fail and the
   * setter will do nothing.
   */
  private final static String CUSTOM03PERMISSION = "custom3Perm";
  private final static String CUSTOM04PERMISSION = "custom04Perm";
  private final static String DELETEASSETPERMISSION = "deleteassetPerm";
  private final static String EDITPARENTSPERMISSION = "editparentsPerm";
  private final static String EXPORTPERMISSION = "exportPerm";
  private final static String MEMBERSHIPEDITPERMISSION = "membershipeditPerm";
  private final static String METADATAEDITPERMISSION = "metadateditPerm";
  private final static String PREVIEWPERMISSION = "previewPerm";
  private final static String PROJECTVIEWPERMISSION = "projectViewPerm";
  private final static String SUBSCRIBEPERMISSION = "subscribePerm";
  private final static String SUMMARYVIEWPERMISSION = "summaryViewPerm";

  public SecurityPolicyPermissions() {
  }

  /**
   * @return the assetViewPermission
   */
  public boolean getAssetViewPermission() {
    return getPolicyPermission(ASSETVIEWPERMISSION);
  }
  /**
   * @param assetViewPerm the assetViewPermission to set
   */
  public void setAssetViewPermission(boolean assetViewPerm) {
    setPolicyPermission(ASSETVIEWPERMISSION, assetViewPerm);
  }
  /**
   * @return the commentsViewPermission
   */
  public boolean getCommentsView() {
    return getPolicyPermission(COMMENTSPERMISSION);
  }
  /**
   * @param commentsViewPerm the commentsViewPermission to set
   */
  public void setCommentsView(boolean commentsViewPerm) {
    setPolicyPermission(COMMENTSPERMISSION, commentsViewPerm);
  }
  /**
   * @param contentEditPerm the contentEditPermission to set
   */
  public void setContentEditPermission(boolean contentEditPerm) {
    setPolicyPermission(CONTENTEDITPERMISSION, contentEditPerm);
  }
  /**
   * @return the contentEditPermission
   */
  public boolean getContentEditPermission() {
    return getPolicyPermission(CONTENTEDITPERMISSION);
  }
  /**
   * @return the custom01Permission
   */
  public boolean getCustom01Permission() {
    return getPolicyPermission(CUSTOM01PERMISSION);
  }
  /**
   * @param custom0Perm the custom01Permission to set
   */
  public void setCustom01Permission(boolean custom0Perm) {
    setPolicyPermission(CUSTOM01PERMISSION, custom0Perm);
  }

  /**
   * @param custom02Perm the custom02Permission to set
   */
  public void setCustom02Permission(boolean custom02Perm) {
    setPolicyPermission(CUSTOM02PERMISSION, custom02Perm);
  }

  /**
   * @return the custom02Permission
   */
  public boolean getCustom02Permission() {
    return getPolicyPermission(CUSTOM02PERMISSION);
  }
  /**
   * @return the custom03Permission
   */
  public boolean getCustom03Permission() {
    return getPolicyPermission(CUSTOM03PERMISSION);
  }
  /**
   * @param custom03Perm the custom03Permission to set
   */
  public void setCustom03Permission(boolean custom03Perm) {
    setPolicyPermission(CUSTOM03PERMISSION, custom03Perm);
  }

  /**
   * @return the custom04Permission
   */
  public boolean getCustom04Permission() {
    return getPolicyPermission(CUSTOM04PERMISSION);
  }
  /**
   * @param custom04Perm the custom04Permission to set
   */
  public void setCustom04Permission(boolean custom04Perm) {
    setPolicyPermission(CUSTOM04PERMISSION, custom04Perm);
  }
  /**
   * @return the deleteAssetPermission
   */
  public boolean getDeleteAssetPermission() {
    return getPolicyPermission(DELETEASSETPERMISSION);
  }
  /**
   * @param deleteAssetPerm the deleteAssetPermission to set
   */
  public void setDeleteAssetPermission(boolean deleteAssetPerm) {
    setPolicyPermission(DELETEASSETPERMISSION, deleteAssetPerm);
  }
  /**
   * @return the editParentsPermission
   */
  public boolean getEditParentsPermission() {
    return getPolicyPermission(EDITPARENTSPERMISSION);
  }
  /**
   * @param editParentsPerm the editParentsPermission to set
   */
  public void setEditParentsPermission(boolean editParentsPerm) {
    setPolicyPermission(EDITPARENTSPERMISSION, editParentsPerm);
  }
  /**
   * @return the exportPermission
   */
  public boolean getExportPermission() {
    return getPolicyPermission(EXPORTPERMISSION);
  }
  /**
   * @param exportPerm the exportPermission to set
   */
  public void setExportPermission(boolean exportPerm) {
    setPolicyPermission(EXPORTPERMISSION, exportPerm);
  }
  /**
   * @return the memberShipEditPermission
   */
  public boolean getMemberShipEditPermission() {
    return getPolicyPermission(MEMBERSHIPEDITPERMISSION);
  }
  /**
   * @param membershipEditPerm the memberShipEditPermission to set
   */
  public void setMemberShipEditPermission(boolean membershipEditPerm) {
    setPolicyPermission(MEMBERSHIPEDITPERMISSION, membershipEditPerm);
  }
  /**
   * @return the metadataEditPermission
   */
  public boolean getMetadataEditPermission() {
    return getPolicyPermission(METADATAEDITPERMISSION);
  }
  /**
   * @param metadataEditPerm the metadataEditPermission to set
   */
  public void setMetadataEditPermission(boolean metadataEditPerm) {
    setPolicyPermission(METADATAEDITPERMISSION, metadataEditPerm);
  }
  /**
   * @return the projectViewPermission
   */
  public boolean getProjectViewPermission() {
    return getPolicyPermission(PROJECTVIEWPERMISSION);
  }
  /**
   * @param projectViewPerm the projectViewPermission to set
   */
  public void setProjectViewPermission(boolean projectViewPerm) {
    setPolicyPermission(PROJECTVIEWPERMISSION, projectViewPerm);
  }
  /**
   * @return the previewPermission
   */
  public boolean getPreViewPermission() {
    return getPolicyPermission(PREVIEWPERMISSION);

  }
  /**
   * @param previewPerm the previewPermission to set
   */
  public void setPreViewPermission(boolean previewPerm) {
    setPolicyPermission(PREVIEWPERMISSION, previewPerm);
  }
  /**
   * @return the subscribePermission
   */
  public boolean getSubscribePermission() {
    return getPolicyPermission(SUBSCRIBEPERMISSION);
  }
  /**
   * @param subscribePerm the subscribePermission to set
   */
  public void setSubscribePermission(boolean subscribePerm) {
    setPolicyPermission(SUBSCRIBEPERMISSION, subscribePerm);
  }
  /**
   * @return the summaryViewPermission
   */
  public boolean getSummaryViewPermission() {
    return getPolicyPermission(SUMMARYVIEWPERMISSION);
  }
  /**
   * @param summaryViewPerm the summaryViewPermission to set
   */
  public void setSummaryViewPermission(boolean summaryViewPerm) {
    setPolicyPermission(SUMMARYVIEWPERMISSION, summaryViewPerm);
  }

  /**
   * Returns the live key set of this instance's map. Removing a key through it also removes that
   * permission from this object.
   */
  public Set<String> getPolicyPermissionKeys(){
    return _permissions.keySet();
  }

  // Only permissions that are already known are updated; unknown names are ignored.
  private void setPolicyPermission(String permName, boolean permission) {
    // The containsKey check stops callers from adding new names, so the key set always stays the
    // one copied from the defaults.
    if(_permissions.containsKey(permName)){
      _permissions.put(permName, permission);
    }
  }

  public boolean getPolicyPermission(String policyPermName){
    // A name that is not in the map returns null here, and unboxing it throws
    // NullPointerException.
    return _permissions.get(policyPermName).booleanValue();
  }

}
