/*
 * Stand-in for the DAM server's SDK (not the real server): the constants of the folder type administration.
 */
package com.eldanex.container.admin;

public final class ContainerTypeAdminConstants {

    private ContainerTypeAdminConstants() {
    }

    /** Which of a folder type's default images is asked for. */
    public enum ThumbnailSize { THUMBNAIL, PREVIEW }
}
