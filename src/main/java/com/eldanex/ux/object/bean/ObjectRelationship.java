/*
 * Abstract base for relationships that holds only the relationship type identifier, which is set
 * through the constructor or the setter.
 */
package com.eldanex.ux.object.bean;

public abstract class ObjectRelationship {

  private ObjectRelationshipTypeIdentifier _typeId;

  /**
   * Constructor
   */
  public ObjectRelationship() {
    // Leaves the type id null until setTypeId is called.
    super();
  }

  /**
   * Constructor
   */
  public ObjectRelationship(ObjectRelationshipTypeIdentifier typeId) {
    // Because this goes through the setter, a subclass that overrides setTypeId also receives the
    // constructor value.
    setTypeId(typeId);
  }

  /**
   * @return the typeId
   */
  public ObjectRelationshipTypeIdentifier getTypeId() {
    return _typeId;
  }

  /**
   * @param typeId
   *          the typeId to set
   */
  public void setTypeId(ObjectRelationshipTypeIdentifier typeId) {
    this._typeId = typeId;
  }

}
