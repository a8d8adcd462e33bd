/*
 * Turns an SDK preference id into a UX setting identifier whose string joins component, key and
 * name with slashes.
 */
package com.eldanex.ux.system.transformer;

import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;

import org.apache.commons.collections.Transformer;

/**
 * This is Transformer that transform sdk PrefDataId to ux
 * SystemSettingIdentifier. This transformer is used with apache
 * commons-collections
 * 
 * 
 */
class SdkPrefDataIdToUxSystemSettingIdTransformer implements Transformer {

    public Object transform(Object object) {

        SystemSettingIdentifier uxId = null;

        if (object != null) {

            PrefDataId sdkId = (PrefDataId) object;
            // The order is fixed as component/key/name, so component ui, key display and name
            // theme give ui/display/theme; StringBuilder writes a null part as the text null.
            StringBuilder uxIdBuilder = new StringBuilder();
            uxIdBuilder.append(sdkId.getComponent());
            uxIdBuilder.append("/");
            uxIdBuilder.append(sdkId.getKey());
            uxIdBuilder.append("/");
            uxIdBuilder.append(sdkId.getName());

            uxId = new SystemSettingIdentifier(uxIdBuilder.toString());
        }

        return uxId;
    }

}
