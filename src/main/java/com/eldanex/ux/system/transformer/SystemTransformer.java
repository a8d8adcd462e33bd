/*
 * Offers static entry points that convert SDK system objects into UX beans by creating the
 * matching package-private transformer on each call and casting its Object result. Each
 * single-object method returns null for null input. The settings-map method combines the id and
 * setting transformers, and the announcement method rewrites the caller's list.
 */
package com.eldanex.ux.system.transformer;

import com.eldanex.common.prefs.PrefData;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.system.Announcement;
import com.eldanex.ux.common.bean.SystemSettingIdentifier;
import com.eldanex.ux.system.bean.Branding;
import com.eldanex.ux.system.bean.LocaleBundle;
import com.eldanex.ux.system.bean.PasswordRules;
import com.eldanex.ux.system.bean.SystemSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Transformer that transform sdk entity to ux entity using the transformer
 * classes of this package. List transformation is also done here.
 * 
 * 
 */
public class SystemTransformer {
    
    /**
     * Keys the result by the slash-joined id string; if two PrefDataIds yield the same string, the
     * one visited later replaces the earlier, and HashMap key order leaves that choice
     * unspecified. A null map throws NullPointerException.
     */
    public static Map<String, SystemSetting> transformSdkSettingsMapToUxSettingsMap(Map<PrefDataId, PrefData> sdkSettingsMap) {
        Map<String, SystemSetting> uxSettingsMap = new HashMap<String, SystemSetting>();

        for (PrefDataId sdkId : sdkSettingsMap.keySet()) {
            // Each value is fetched again by its key, so a key mapped to null gives a null
            // setting.
            uxSettingsMap.put(transformSdkSettingIdToUxSettingId(sdkId).getIdString(),
                    transformSdkSettingToUxSetting(sdkSettingsMap.get(sdkId)));
        }
        
        return uxSettingsMap;
    }

    public static SystemSettingIdentifier transformSdkSettingIdToUxSettingId(PrefDataId sdkId) {
        return (SystemSettingIdentifier) new SdkPrefDataIdToUxSystemSettingIdTransformer()
                .transform(sdkId);
    }

    public static SystemSetting transformSdkSettingToUxSetting(PrefData sdkValue) {

        return (SystemSetting) new SdkPrefDataToUxSystemSettingTransformer().transform(sdkValue);
    }

    public static Branding transformSdkBrandingToUxBranding(
            com.eldanex.branding.Branding sdkBranding) throws Exception {

        return (Branding) new SdkBrandingToUxBrandingTransformer().transform(sdkBranding);
    }

    public static PasswordRules transformSdkPasswordRulesToUxPasswordRules(
            com.eldanex.system.PasswordRules sdkPasswordRules) throws Exception {

        return (PasswordRules) new SdkPasswordRulesToUxPasswordRulesTransformer()
                .transform(sdkPasswordRules);
    }

    public static List<String> transformSdkAnnouncementListToStringList(
            List<Announcement> sdkAnnouncementList) throws Exception {

        // Transforms the list in place and reuses it as a list of strings
        CollectionUtils.transform(sdkAnnouncementList, new SdkAnnouncementToStringTransformer());
        // The returned list is the argument itself, now holding message strings, or null where an
        // entry was null; the unchecked cast through the raw List type changes no elements.
        return (List<String>) (List) sdkAnnouncementList;
    }

    public static LocaleBundle transformSdkLocaleBundleToUXLocaleBundle(
            com.eldanex.system.LocaleBundle sdkLocalBundle) throws Exception {

        return (LocaleBundle) new SdkLoacleBundleToUxLocaleBundleTransformer()
                .transform(sdkLocalBundle);
    }

}
