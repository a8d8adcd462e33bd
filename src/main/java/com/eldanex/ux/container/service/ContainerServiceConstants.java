/*
 * Shared constants for container handling: child sort orders, display names of the four root
 * containers, a default security policy id, and the folder containment relationship name and
 * identifier.
 */
package com.eldanex.ux.container.service;

import com.eldanex.ux.object.bean.ContainerRelationshipTypeIdentifier;

/**
 * Constants used with in the container
 *
 */
public class ContainerServiceConstants
{
  /**
   * Four sort keys, each offered ascending and descending.
   */
  public enum ChildSortOrder
  {
    NAME_ASC,
    CREATION_DATE_ASC,
    SEQUENCE_ASC,
    CONTENT_TYPE_ASC,
    NAME_DESC,
    CREATION_DATE_DESC,
    SEQUENCE_DESC,
    CONTENT_TYPE_DESC
  }

  public static final String PUBLIC_ROOT_NAME = "Public Folders";
  public static final String USER_ROOT_NAME = "My Folders";
  public static final String PUBLIC_ORPHAN_ROOT_NAME = "Public Orphans";
  public static final String USER_ORPHAN_ROOT_NAME = "My Orphans";

  protected static final long DEFAULT_CONTAINER_SECURITY_POLICY_ID = 1;

  public static final String CONTAINED_IN_FOLDER_TYPE_NAME = "CONTAINED_IN_FOLDER";
  /**
   * The identifier wraps "PARENT_FOLDER", a different string from CONTAINED_IN_FOLDER_TYPE_NAME
   * above.
   */
  public static final ContainerRelationshipTypeIdentifier CONTAINED_IN_FOLDER_TYPE_ID =
                                                            new ContainerRelationshipTypeIdentifier("PARENT_FOLDER");
}
