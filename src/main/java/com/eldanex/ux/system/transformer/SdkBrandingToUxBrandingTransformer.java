package com.eldanex.ux.system.transformer;

import com.eldanex.ux.system.bean.Branding;

import org.apache.commons.collections.Transformer;

/**
 * This is Transformer that transform sdk Branding to ux branding. This
 * transformer is used with apache commons-collections
 * 
 * 
 */
class SdkBrandingToUxBrandingTransformer implements Transformer {

    /**
     * A null SDK branding gives null; only the location is copied, nothing else.
     */
    public Object transform(Object object) {

        Branding uxBranding = null;

        if (object != null) {
            // Fully qualified, since the name Branding is already taken by the UX bean import.
            com.eldanex.branding.Branding sdkBranding = (com.eldanex.branding.Branding) object;
            uxBranding = new Branding();
            uxBranding.setLocation(sdkBranding.getLocation());
        }

        return uxBranding;
    }

}
