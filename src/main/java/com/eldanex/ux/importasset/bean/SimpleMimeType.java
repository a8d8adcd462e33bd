/*
 * Serializable bean pairing a description and a content-type string with a MimeTypeIdentifier;
 * every field starts null and is set only by its setter.
 */
package com.eldanex.ux.importasset.bean;

import com.eldanex.ux.common.bean.MimeTypeIdentifier;

import java.io.Serializable;

public class SimpleMimeType implements Serializable
{
  
  private String _description;
  private String _contentType;
  /**
   * Java serialization writes this field too, so a non-Serializable MimeTypeIdentifier here makes
   * serializing the bean throw NotSerializableException.
   */
  private MimeTypeIdentifier _mimeTypeId;
  
  /*******************************************************/
  /**************       Get Methods           ************/
  /*******************************************************/
   public String getContentType()
  {
    return _contentType;
  }


  public void setContentType(String type)
  {
    _contentType = type;
  }


  public String getDescription()
  {
    return _description;
  }


  public void setDescription(String _description)
  {
    this._description = _description;
  }


  public MimeTypeIdentifier getMimeTypeId()
  {
    return _mimeTypeId;
  }


  public void setMimeTypeId(MimeTypeIdentifier typeId)
  {
    _mimeTypeId = typeId;
  }


  
}
