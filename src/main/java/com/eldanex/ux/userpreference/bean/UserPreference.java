package com.eldanex.ux.userpreference.bean;

import com.eldanex.ux.common.bean.UserPreferenceIdentifier;

import java.io.Serializable;

/**
 * One stored user preference: its id and its value, which is the preference serialized as XML
 * (a PREFERENCE document) or a plain string.
 */
public class UserPreference implements Serializable
{
   protected UserPreferenceIdentifier _id;

   protected String                   _value;

   /**
    * Leaves id and value null until the setters run.
    */
   public UserPreference()
   {
   }

   /**
    * Stores both as given, without checks; a null id or value is kept.
    */
   public UserPreference(UserPreferenceIdentifier id, String value)
   {
      _id = id;
      _value = value;
   }

   public UserPreferenceIdentifier getId()
   {
      return _id;
   }

   public void setId(UserPreferenceIdentifier id)
   {
      this._id = id;
   }

   public String getValue()
   {
      return _value;
   }

   public void setValue(String value)
   {
      this._value = value;
   }
}
