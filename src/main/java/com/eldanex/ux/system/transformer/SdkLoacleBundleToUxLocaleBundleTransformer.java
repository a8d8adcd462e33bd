package com.eldanex.ux.system.transformer;

import com.eldanex.ux.system.bean.LocaleBundle;

import org.apache.commons.collections.Transformer;

/**
 * This is Transformer that transform sdk LocaleBundle to ux LocaleBundle. This
 * transformer is used with apache commons-collections
 * 
 * 
 */
class SdkLoacleBundleToUxLocaleBundleTransformer implements Transformer {

    /**
     * A null input gives null; only the locale string and the resource file location are copied to
     * the UX bean.
     */
    public Object transform(Object object) {

        LocaleBundle uxLocaleBundle = null;

        if (object != null) {
            // Fully qualified, since the UX LocaleBundle import takes the short name.
            com.eldanex.system.LocaleBundle sdkLocaleBundle = (com.eldanex.system.LocaleBundle) object;
            uxLocaleBundle = new LocaleBundle();
            uxLocaleBundle.setLocaleString(sdkLocaleBundle.getLocaleString());
            uxLocaleBundle.setResourceFileLocation(sdkLocaleBundle.getResourceFileLocation());
        }

        return uxLocaleBundle;
    }

}
