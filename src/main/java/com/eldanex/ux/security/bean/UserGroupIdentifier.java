/*
 * Identifies a user group by its id string, which is stored in the inherited _idString field.
 */
package com.eldanex.ux.security.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

public class UserGroupIdentifier extends ObjectIdentifier {

  public UserGroupIdentifier()
  {
    super();
  }

  public UserGroupIdentifier(String id)
  {
    super(id);
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean result = false;
    // An instance always equals itself, but two separate instances whose ids are both null never
    // do.
    if (this == obj) {
      result = true;
    }
    else if (obj != null && obj instanceof UserGroupIdentifier && _idString != null
        && _idString.equals(((UserGroupIdentifier) obj)._idString)) {
      result = true;
    }
    return result;
  }
}
