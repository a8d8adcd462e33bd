/*
 * Stand-in for the DAM server's SDK (not the real server): reads and writes users' preferences.
 * A preference value is an XML PREFERENCE document. What a user saved is kept in the store table
 * "user.preferences" (user id -> preference id -> value); a preference the user never saved has
 * the seeded default userpref.default.PREFERENCE_ID (either XML, or a plain single value that is
 * wrapped into a one-value PREFERENCE document; empty gives a document without values).
 */
package com.eldanex.user.preference.services;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stub.Store;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.preference.UserPreferenceValue;
import com.eldanex.user.services.UserServices;

public class UserPreferencesServices {

    public static final String PREFERENCES = "user.preferences";

    private static final UserPreferencesServices INSTANCE = new UserPreferencesServices();

    public static UserPreferencesServices getInstance() {
        return INSTANCE;
    }

    private static String defaultValue(String preferenceId, String seeded) {
        if (seeded.trim().startsWith("<")) {
            return seeded;
        }
        String id = StringEscapeUtils.escapeXml(preferenceId);
        if (seeded.length() == 0) {
            return "<PREFERENCE PREFERENCE_ID=\"" + id + "\"/>";
        }
        return "<PREFERENCE PREFERENCE_ID=\"" + id + "\"><PREFERENCE_ELEMENT><PREFERENCE_VALUE VALUE=\""
            + StringEscapeUtils.escapeXml(seeded) + "\"/></PREFERENCE_ELEMENT></PREFERENCE>";
    }

    /** The user's saved preferences (preference id -> value), created empty on first use. */
    private Map<String, String> saved(UserIdentifier userId) throws BaseTeamsException {
        UserServices.getInstance().retrieveTeamsUser(userId, null);
        Map<String, Map<String, String>> table = Store.get().table(PREFERENCES);
        synchronized (table) {
            Map<String, String> saved = table.get(userId.asString());
            if (saved == null) {
                saved = new LinkedHashMap<String, String>();
                table.put(userId.asString(), saved);
            }
            return saved;
        }
    }

    /** Every preference of the user: the seeded defaults overlaid with what the user saved. */
    public Map<TeamsIdentifier, UserPreferenceValue> retrieveUserPreferences(UserIdentifier userId, SecuritySession session)
        throws BaseTeamsException {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> entry : Store.get().section("userpref.default").entrySet()) {
            values.put(entry.getKey(), defaultValue(entry.getKey(), entry.getValue()));
        }
        Map<String, String> saved = saved(userId);
        synchronized (saved) {
            values.putAll(saved);
        }
        Map<TeamsIdentifier, UserPreferenceValue> result = new HashMap<TeamsIdentifier, UserPreferenceValue>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            result.put(new TeamsIdentifier(entry.getKey()), new UserPreferenceValue(entry.getValue()));
        }
        return result;
    }

    /** The user's preferences among the given ids (ids without a value are left out). */
    public Map<TeamsIdentifier, UserPreferenceValue> retrieveUserPreferencesById(UserIdentifier userId,
        List<TeamsIdentifier> preferenceIds, SecuritySession session) throws BaseTeamsException {
        Map<TeamsIdentifier, UserPreferenceValue> all = retrieveUserPreferences(userId, session);
        Map<TeamsIdentifier, UserPreferenceValue> result = new HashMap<TeamsIdentifier, UserPreferenceValue>();
        for (TeamsIdentifier id : preferenceIds) {
            if (all.containsKey(id)) {
                result.put(id, all.get(id));
            }
        }
        return result;
    }

    /**
     * The user's preferences of one group: group X.GROUP.NAME holds the preferences whose ids start
     * with X.NAME. (e.g. ELDANEX.PREFERENCE.GROUP.GENERAL holds ELDANEX.PREFERENCE.GENERAL.*).
     */
    public Map<TeamsIdentifier, UserPreferenceValue> retrieveUserPreferencesGroup(UserIdentifier userId,
        TeamsIdentifier groupId, SecuritySession session) throws BaseTeamsException {
        String prefix = groupId.asString().replace(".GROUP.", ".") + ".";
        Map<TeamsIdentifier, UserPreferenceValue> result = new HashMap<TeamsIdentifier, UserPreferenceValue>();
        for (Map.Entry<TeamsIdentifier, UserPreferenceValue> entry : retrieveUserPreferences(userId, session).entrySet()) {
            if (entry.getKey().asString().startsWith(prefix)) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Saves the given preferences for the user; a null value removes the saved one. */
    public void setUserPreferences(UserIdentifier userId, Map<TeamsIdentifier, UserPreferenceValue> preferences,
        SecuritySession session) throws BaseTeamsException {
        Map<String, String> saved = saved(userId);
        synchronized (saved) {
            for (Map.Entry<TeamsIdentifier, UserPreferenceValue> entry : preferences.entrySet()) {
                if (entry.getValue() == null || entry.getValue().getValue() == null) {
                    saved.remove(entry.getKey().asString());
                } else {
                    saved.put(entry.getKey().asString(), entry.getValue().getValue());
                }
            }
        }
    }

    /** The preference templates, id -> name, seeded from userpref.template.ID=name. */
    public Map<Long, String> getAllUserPreferenceTemplateData(SecuritySession session) throws BaseTeamsException {
        Map<Long, String> templates = new LinkedHashMap<Long, String>();
        for (Map.Entry<String, String> entry : Store.get().section("userpref.template").entrySet()) {
            templates.put(Long.valueOf(entry.getKey()), entry.getValue());
        }
        return templates;
    }
}
