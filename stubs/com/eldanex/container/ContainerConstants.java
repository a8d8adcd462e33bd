/*
 * Stand-in for the DAM server's SDK (not the real server): the constants and option enums of the folder services.
 */
package com.eldanex.container;

public final class ContainerConstants {

    private ContainerConstants() {
    }

    /** Which related folders a related-containers request asks for. */
    public enum RelationType { CHILDREN, PARENTS }

    /** How a related-containers request narrows the folders: by type, by metadata model, or not. */
    public enum FilterType { NONE, TYPE, MODEL }

    /** Which children are counted or checked. */
    public enum ChildFilter { NONE, PERMISSION_ASSETCOUNT, PERMISSION_COPY }

    /** Which kinds of children a call reads. */
    public enum ChildType { ASSETS, CONTAINERS, ASSETS_AND_CONTAINERS }

    public enum ChildSortOrder { ASCENDING, DESCENDING }

    /** The fields a folder's children can be sorted by, each with its message id. */
    public enum ChildSortField {
        NAME("container.sort.field.name"),
        CREATION_DATE("container.sort.field.creation-date"),
        SEQUENCE("container.sort.field.sequence"),
        CONTENT_TYPE("container.sort.field.content-type");

        private final String _messageId;

        ChildSortField(String messageId) {
            _messageId = messageId;
        }

        public String getMessageId() {
            return _messageId;
        }
    }

    /** What a subtree copy does with the assets it meets. */
    public enum AssetCopyOption { COPY, LINK_EXISTING, DONT_COPY }

    /** Which security policies the copies get. */
    public enum PolicyCopyOption { EXISTING_OR_DEFAULT, OVERRIDE }

    /** What a subtree copy leaves out. */
    public enum SubtreeTrim { NONE, LAST_LEVEL_CONTAINERS }

    /** Which links a subtree copy carries over. */
    public enum LinkCopyOption { DONT_COPY, COPY_SRC_LINK, COPY_DEST_LINK, COPY_ALL }

    /** What removing folders does with the assets in them. */
    public enum DeleteUoiOptions { NONE, MARK_FOR_DELETE }

    /** What removing folders does with the folders themselves. */
    public enum DeleteStructureOptions { NONE, DISSOLVE_LINKS }

    /** Which folder types a type-id lookup returns. */
    public enum ContainerTypeFilter { ALL, ACTIVE, INACTIVE }

    /** Why a child could not be put into a folder. */
    public enum ERROR {
        OBJECT_NOT_FOUND,
        NOT_A_CONTAINER,
        ALREADY_A_CHILD,
        NOT_A_CHILD,
        CIRCULAR_CONTAINMENT,
        ROOT_NOT_ALLOWED,
        CHILD_TYPE_NOT_ALLOWED,
        ASSETS_NOT_ALLOWED
    }
}
