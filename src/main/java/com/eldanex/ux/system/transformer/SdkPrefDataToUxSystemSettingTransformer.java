/*
 * Converts an SDK preference entry into a UX setting, building its identifier through the
 * PrefDataId transformer and copying the value across.
 */
package com.eldanex.ux.system.transformer;

import com.eldanex.common.prefs.PrefData;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.system.bean.SystemSetting;

import org.apache.commons.collections.Transformer;

/**
 * This is Transformer that transform sdk PrefData to ux SystemSetting. This
 * transformer is used with apache commons-collections
 * 
 * 
 */
class SdkPrefDataToUxSystemSettingTransformer implements Transformer {

    /**
     * Null input returns null.
     */
    public Object transform(Object object) {

        SystemSetting uxSystemSetting = null;

        if (object != null) {
            PrefData sdkSystemSetting = (PrefData) object;
            uxSystemSetting = new SystemSetting();

            // Delegating the id conversion keeps these ids identical to the ones SystemTransformer
            // builds; a null PrefDataId gives a setting whose id is null.
            SystemSettingIdentifier uxSystemSettingId = (SystemSettingIdentifier) new SdkPrefDataIdToUxSystemSettingIdTransformer()
                    .transform(sdkSystemSetting.getPrefDataId());
            uxSystemSetting.setId(uxSystemSettingId);
            uxSystemSetting.setValue(sdkSystemSetting.getValue());
        }

        return uxSystemSetting;
    }

}
