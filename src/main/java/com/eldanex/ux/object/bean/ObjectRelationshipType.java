package com.eldanex.ux.object.bean;

/**
 * Describes a relationship type by id, name and the name of its break action.
 */
public class ObjectRelationshipType {

  /**
   * The id of this type
   */
  private ObjectRelationshipTypeIdentifier _typeId;

  /**
   * The name of this type
   */
  private String _name;

  /**
   * The name of the break acton associated with this type of relationship.
   */
  private String _breakActionName;

  /**
   * A boolean flag that identifies whether this is the default cascade action
   * for delete operation.
   */
  private boolean _all = false;

  /**
   * Constructor
   */
  public ObjectRelationshipType() {
    super();
  }

  /**
   * Constructor
   */
  public ObjectRelationshipType(ObjectRelationshipTypeIdentifier typeId) {
    // Leaves the name and break action name null.
    setTypeId(typeId);
  }

  /**
   * @return the _name
   */
  public String getName() {
    return _name;
  }

  /**
   * @param name
   *          the name to set
   */
  public void setName(String name) {
    this._name = name;
  }

  /**
   * @return the _breakActionName
   */
  public String getBreakActionName() {
    return _breakActionName;
  }

  /**
   * @param breakActionName
   *          the breakActionName to set
   */
  public void setBreakActionName(String breakActionName) {
    this._breakActionName = breakActionName;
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

  /**
   * Only the stored flag is returned; nothing here checks that just one type holds it.
   */
  public boolean isAll() {
    return _all;
  }

  public void setAll(boolean all) {
    _all = all;
  }

}
