/*
 * Identifies a collection of assets built from export URLs by keeping an id string and a contents
 * tag in the inherited collection-identifier fields. Its equality compares both of those values
 * and looks at nothing else.
 */
package com.eldanex.ux.object.bean;

/**
 * This class is designed to be used when creating a collection of assets out of
 * list of export URLs.
 * 
 */
public class ExportURLAssetsCollectionIdentifier
    extends DAMObjectCollectionIdentifier {

  public ExportURLAssetsCollectionIdentifier() {
  }

  /**
   * The id becomes the inherited id string and rootClass becomes the collection contents tag.
   * Nothing is checked, so either may be null.
   */
  public ExportURLAssetsCollectionIdentifier(String id, String rootClass) {
    setIdString(id);
    setCollectionContentsTag(rootClass);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object o) {
    // Equal only when both id strings are non-null and match and the contents tags match, where
    // two null tags count as a match. So two separate instances with null ids are never equal,
    // even though each equals itself.
    return this == o ? true
        : o == null ? false
            : o instanceof ExportURLAssetsCollectionIdentifier
                && ((getIdString() == null) ? false
                    : (((ExportURLAssetsCollectionIdentifier) o)
                        .getIdString() == null) ? false
                            : getIdString().equals(
                                ((ExportURLAssetsCollectionIdentifier) o)
                                    .getIdString())
                                && java.util.Objects.equals(((ExportURLAssetsCollectionIdentifier) o)
                                    .getCollectionContentsTag(),
                                    getCollectionContentsTag()));
  }
}
