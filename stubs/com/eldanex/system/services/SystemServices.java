/*
 * Stand-in for the DAM server's SDK (not the real server): public system settings (the
 * Preferences settings), announcements, password rules and locale bundles, seeded from the data
 * file lines announcement.N, passwordRules.PARTITION.*, locale.TOKEN.* and system.defaultLocale.
 */
package com.eldanex.system.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PrefData;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.system.Announcement;
import com.eldanex.system.LocaleBundle;
import com.eldanex.system.PasswordRules;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.user.preference.services.UserPreferencesServices;

public class SystemServices {

    /** The user preference that holds the user's locale token. */
    public static final String LOCALE_PREFERENCE_ID = "ELDANEX.PREFERENCE.GENERAL.SYSTEM_LOCALE";

    private static final Pattern PREFERENCE_VALUE = Pattern.compile("VALUE=\"([^\"]*)\"");

    private static final SystemServices INSTANCE = new SystemServices();

    public static SystemServices getInstance() {
        return INSTANCE;
    }

    public Map<PrefDataId, PrefData> retrievePublicSystemConfiguration() throws BaseTeamsException {
        Map<PrefDataId, PrefData> configuration = new LinkedHashMap<PrefDataId, PrefData>();
        Map<PrefDataId, String> settings = Preferences.settings();
        synchronized (settings) {
            for (Map.Entry<PrefDataId, String> setting : settings.entrySet()) {
                configuration.put(setting.getKey(), new PrefData(setting.getKey(), setting.getValue()));
            }
        }
        return configuration;
    }

    /** The setting, or null when it is not set. */
    public PrefData retrievePublicSystemSetting(SecuritySession session, PrefDataId id) throws BaseTeamsException {
        String value = Preferences.settings().get(id);
        return value == null ? null : new PrefData(id, value);
    }

    public String retrieveAdministratorEmailAddress() throws BaseTeamsException {
        return Preferences.getPreference("COMMON", "SERVER", "ADMIN_EMAIL_ADDRESS");
    }

    public String retrieveBaseServerUrl() throws BaseTeamsException {
        return Preferences.getPreference("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL");
    }

    /** A new list of the current announcements. */
    public List<Announcement> retrieveAnnouncements() throws BaseTeamsException {
        List<Announcement> announcements = new ArrayList<Announcement>();
        for (String message : Store.get().section("announcement").values()) {
            Announcement announcement = new Announcement();
            announcement.setMessage(message);
            announcements.add(announcement);
        }
        return announcements;
    }

    public PasswordRules retrievePasswordRules() throws BaseTeamsException {
        return retrievePasswordRulesForUserPartition(null);
    }

    /** The partition's rules (passwordRules.PARTITION.*), else the default ones (passwordRules.default.*). */
    public PasswordRules retrievePasswordRulesForUserPartition(String partition) throws BaseTeamsException {
        Map<String, String> seed = Store.get().section("passwordRules." + partition);
        if (partition == null || seed.isEmpty()) {
            seed = Store.get().section("passwordRules.default");
        }
        PasswordRules rules = new PasswordRules();
        rules.setMinLength(integer(seed.get("minLength")));
        rules.setMaxLength(integer(seed.get("maxLength")));
        rules.setNumericPosition(seed.get("numericPosition"));
        rules.setDisallowList(seed.get("disallow") == null ? Collections.<String>emptyList()
            : new ArrayList<String>(java.util.Arrays.asList(seed.get("disallow").split("\\s*,\\s*"))));
        rules.setComplexPasswordEnabled(Boolean.parseBoolean(seed.get("complex")));
        rules.setPasswordhistoryMaxCount(integer(seed.get("historyMaxCount")));
        rules.setDaysBeforeNewPasswordCanBeChanged(integer(seed.get("daysBeforeChange")));
        rules.setDaysBeforeOldPasswordCanBeReused(integer(seed.get("daysBeforeReuse")));
        rules.setPasswordMaxDuration(integer(seed.get("maxDuration")));
        return rules;
    }

    private static Integer integer(String value) {
        return value == null ? null : Integer.valueOf(value.trim());
    }

    /** The locale's bundle; an unknown locale gets the default locale's bundle. */
    public LocaleBundle getLoginLocaleBundleForLocale(String locale) throws BaseTeamsException {
        if (locale == null || Store.get().data("locale." + locale + ".name") == null) {
            locale = Store.get().data("system.defaultLocale", "en_US");
        }
        if (Store.get().data("locale." + locale + ".name") == null) {
            throw new BaseTeamsException("object-not-found");
        }
        LocaleBundle bundle = new LocaleBundle();
        bundle.setLocaleString(locale);
        bundle.setDisplayName(Store.get().data("locale." + locale + ".name"));
        bundle.setResourceFileLocation(Store.get().data("locale." + locale + ".location"));
        return bundle;
    }

    public LocaleBundle getEnglishLocaleBundle() throws BaseTeamsException {
        return getLoginLocaleBundleForLocale("en_US");
    }

    /** The bundle of the locale the user chose in the preference LOCALE_PREFERENCE_ID. */
    public LocaleBundle getLocaleBundleForUser(SecuritySession session) throws BaseTeamsException {
        List<TeamsIdentifier> ids = new ArrayList<TeamsIdentifier>();
        ids.add(new TeamsIdentifier(LOCALE_PREFERENCE_ID));
        UserPreferenceValue value = UserPreferencesServices.getInstance()
            .retrieveUserPreferencesById(session.getUserId(), ids, session).get(ids.get(0));
        String locale = null;
        if (value != null && value.getValue() != null) {
            Matcher matcher = PREFERENCE_VALUE.matcher(value.getValue());
            locale = matcher.find() ? matcher.group(1) : null;
        }
        return getLoginLocaleBundleForLocale(locale);
    }

    /** Locale display name -> locale token, for every seeded locale. */
    public Map<String, String> getLocaleDisplayNameToTokenMap() throws BaseTeamsException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String locale : Store.get().names("locale")) {
            map.put(Store.get().data("locale." + locale + ".name"), locale);
        }
        return map;
    }
}
