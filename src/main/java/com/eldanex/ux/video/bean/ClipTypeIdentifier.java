/*
 * Identifies a clip type by the id string inherited from ObjectIdentifier, with equality limited
 * to this type.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

public class ClipTypeIdentifier extends ObjectIdentifier
{
    public ClipTypeIdentifier()
    {
        super();
    }

    public ClipTypeIdentifier(String id)
    {
        super(id);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if ((obj == null) || !(obj instanceof ClipTypeIdentifier))
        {
            return false;
        }

        // Identifiers of other ObjectIdentifier subclasses never match, and a null own id is
        // unequal to any other instance.
        if (getIdString() != null)
        {
            return getIdString().equals(((ClipTypeIdentifier) obj).getIdString());
        }
        else
        {
            return false;
        }
    }
}
