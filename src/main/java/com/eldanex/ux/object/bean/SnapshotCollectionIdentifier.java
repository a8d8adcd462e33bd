package com.eldanex.ux.object.bean;

public class SnapshotCollectionIdentifier extends DAMObjectCollectionIdentifier {

	public SnapshotCollectionIdentifier() {

	}

	/**
	 * The second argument becomes the contents tag, which equals compares.
	 */
	public SnapshotCollectionIdentifier(String id, String rootSdkClassString) {

		setIdString(id);
		setCollectionContentsTag(rootSdkClassString);
	}

	/**
	 * Once the ids match, the contents tags must match; a null tag matches only a null tag.
	 */
	@Override
	public boolean equals(Object o) {

		return ((this == o) || ((o != null)
				&& (o instanceof SnapshotCollectionIdentifier)
				&& (this.getIdString() != null) && (this.getIdString()
				.equals(((SnapshotCollectionIdentifier) o).getIdString())) && java.util.Objects.equals(
				((SnapshotCollectionIdentifier) o).getCollectionContentsTag(),
				this.getCollectionContentsTag())));
	}
}
