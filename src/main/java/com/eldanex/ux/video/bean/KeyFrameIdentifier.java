/*
 * Identifies a key frame by the id string inherited from ObjectIdentifier, with equality limited
 * to this type.
 */
package com.eldanex.ux.video.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

public class KeyFrameIdentifier extends ObjectIdentifier
{
    public KeyFrameIdentifier()
    {
        super();
    }

    public KeyFrameIdentifier(String id)
    {
        super(id);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if ((obj == null) || !(obj instanceof KeyFrameIdentifier))
        {
            return false;
        }

        // Same-type instances match on equal id strings; a null own id matches no other instance,
        // even one whose id is also null.
        if (getIdString() != null)
        {
            return getIdString().equals(((KeyFrameIdentifier) obj).getIdString());
        }
        else
        {
            return false;
        }
    }
}
