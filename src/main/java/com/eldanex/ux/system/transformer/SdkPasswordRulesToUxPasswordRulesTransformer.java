/*
 * Converts an SDK password-rules object into a new UX bean by copying each rule across, one getter
 * and setter pair at a time.
 */
package com.eldanex.ux.system.transformer;

import com.eldanex.ux.system.bean.PasswordRules;

import org.apache.commons.collections.Transformer;

/**
 * 
 * This is Transformer that transform sdk password rules to ux password rules.
 * This transformer is used with apache commons-collections
 * 
 * 
 */
class SdkPasswordRulesToUxPasswordRulesTransformer implements Transformer {

    /**
     * Returns null for null input; an input of any type other than the SDK PasswordRules fails the
     * cast with ClassCastException.
     */
    public Object transform(Object object) {

        PasswordRules uxPasswordRules = null;

        if (object != null) {
            com.eldanex.system.PasswordRules sdkRules = (com.eldanex.system.PasswordRules) object;
            // Nine values are copied: the two length bounds, numeric position, disallow list,
            // complexity flag, the two day-count waits, history count and maximum duration; a rule
            // added to either class needs its own line here.
            uxPasswordRules = new PasswordRules();
            uxPasswordRules.setMinLength(sdkRules.getMinLength());
            uxPasswordRules.setMaxLength(sdkRules.getMaxLength());
            uxPasswordRules.setNumericPosition(sdkRules.getNumericPosition());
            uxPasswordRules.setDisallowList(sdkRules.getDisallowList());
            uxPasswordRules.setComplexPasswordEnabled(sdkRules.isComplexPasswordEnabled());
            uxPasswordRules.setDaysBeforeNewPasswordCanBeChanged(sdkRules
                    .getDaysBeforeNewPasswordCanBeChanged());
            uxPasswordRules.setDaysBeforeOldPasswordCanBeReused(sdkRules
                    .getDaysBeforeOldPasswordCanBeReused());
            uxPasswordRules.setPasswordhistoryMaxCount(sdkRules.getPasswordhistoryMaxCount());
            uxPasswordRules.setPasswordMaxDuration(sdkRules.getPasswordMaxDuration());
        }

        return uxPasswordRules;
    }

}
