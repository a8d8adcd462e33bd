package com.eldanex.ux.object.bean;

/**
 * ADT to encapsulate a container id and the associated content list.
 */
public class ContainerContentsCollectionIdentifier extends SnapshotCollectionIdentifier {

    public ContainerContentsCollectionIdentifier() {
    }

    public ContainerContentsCollectionIdentifier(String id, String rootSdkClassString) {
        this.setIdString(id);
        this.setCollectionContentsTag(rootSdkClassString);
    }

    /**
     * Both the id and the contents tag must match. A null tag matches only a null tag,
     * and hashCode is not overridden.
     */
    public boolean equals(Object o) {
        return this == o 
            || (o != null && o instanceof ContainerContentsCollectionIdentifier
                && this.getIdString() != null && this.getIdString().equals(((ContainerContentsCollectionIdentifier)o).getIdString())
                && java.util.Objects.equals(((ContainerContentsCollectionIdentifier)o).getCollectionContentsTag(), this.getCollectionContentsTag()));
    }
}
