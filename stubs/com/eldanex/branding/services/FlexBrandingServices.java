/*
 * Stand-in for the DAM server's SDK (not the real server): the client brandings, seeded from the
 * data file lines branding.ID.location / .locale / .type; branding.default names the users' one.
 */
package com.eldanex.branding.services;

import com.eldanex.branding.Branding;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.user.UserIdentifier;

public class FlexBrandingServices {

    private static final FlexBrandingServices INSTANCE = new FlexBrandingServices();

    public static FlexBrandingServices getInstance() {
        return INSTANCE;
    }

    public Branding retrieveBrandingById(TeamsIdentifier id) throws BaseTeamsException {
        String prefix = "branding." + (id == null ? null : id.asString()) + ".";
        if (Store.get().data(prefix + "location") == null) {
            throw new BaseTeamsException("object-not-found");
        }
        Branding branding = new Branding();
        branding.setId(id);
        branding.setLocation(Store.get().data(prefix + "location"));
        branding.setLocaleString(Store.get().data(prefix + "locale"));
        branding.setBrandingType(Store.get().data(prefix + "type"));
        return branding;
    }

    /** The branding every user gets (branding.default). */
    public Branding retrieveBranding(UserIdentifier userId, SecuritySession session) throws BaseTeamsException {
        return retrieveBrandingById(new TeamsIdentifier(Store.get().data("branding.default")));
    }

    /** The branding of this type for the locale, else one of this type for any locale, else null. */
    public Branding retrieveBrandingForLocale(String locale, String type) throws BaseTeamsException {
        Branding anyLocale = null;
        for (String id : Store.get().names("branding")) {
            if (Store.get().data("branding." + id + ".location") == null
                || type != null && !type.equalsIgnoreCase(Store.get().data("branding." + id + ".type"))) {
                continue;
            }
            Branding branding = retrieveBrandingById(new TeamsIdentifier(id));
            if (locale != null && locale.equalsIgnoreCase(branding.getLocaleString())) {
                return branding;
            }
            if (anyLocale == null) {
                anyLocale = branding;
            }
        }
        return anyLocale;
    }
}
