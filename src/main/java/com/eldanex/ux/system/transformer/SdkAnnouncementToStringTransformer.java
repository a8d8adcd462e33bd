package com.eldanex.ux.system.transformer;

import com.eldanex.system.Announcement;

import org.apache.commons.collections.Transformer;

/**
 * This is Transformer that transform sdk Announcement to String object. This
 * transformer is used with apache commons-collections
 * 
 * 
 */
class SdkAnnouncementToStringTransformer implements Transformer {

    /**
     * Returns null for a null input; any other type throws ClassCastException.
     */
    public Object transform(Object object) {

        String resultObject = null;

        // A null announcement maps to a null string, so the list keeps its size and position.
        if (object != null) {
            Announcement sdkAnnouncement = (Announcement) object;
            resultObject = sdkAnnouncement.getMessage();
        }

        return resultObject;
    }

}
