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
	 * A null contents tag on the other object throws NullPointerException once the ids match.
	 */
	@Override
	public boolean equals(Object o) {

		return ((this == o) || ((o != null)
				&& (o instanceof SnapshotCollectionIdentifier)
				&& (this.getIdString() != null) && (this.getIdString()
				.equals(((SnapshotCollectionIdentifier) o).getIdString())) && (
				(SnapshotCollectionIdentifier) o).getCollectionContentsTag()
				.equals(this.getCollectionContentsTag())));
	}
}
