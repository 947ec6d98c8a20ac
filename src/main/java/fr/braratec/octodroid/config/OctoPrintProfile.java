/*
 * Keeps every OctoPrint profile as a JSON object in one static list. The list is read from and
 * written to the "octoprint-profiles" key as a JSON array string, and the selected position is
 * kept under "octoprint-profile-index". Edits go to current, a separate copy of the selected
 * entry, so the list only changes when updateSelectedProfile copies them back, and hasChanged
 * compares the two. load must run before the getters mean anything, since until then the list is
 * empty and current is an empty object. All state is static and shared by every caller, with no
 * locking.
 */
package fr.braratec.octodroid.config;

import android.content.Context;
import android.util.Log;

import fr.braratec.octodroid.tool.data.PreferencesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The OctoPrint server profiles stored in the "settings" preferences, and the selected one. The
 * getters and setters work on the selected profile as edited; updateSelectedProfile puts the edits
 * into the profile list and save stores the list.
 */
public final class OctoPrintProfile {

    private static final String TAG = "OctoPrintProfile";
    private static final String PROFILES = "octoprint-profiles";
    private static final String SELECTED = "octoprint-profile-index";

    private static final List<JSONObject> profiles = new ArrayList<>();
    private static int selectedIndex;
    private static JSONObject current = new JSONObject();

    private OctoPrintProfile() {
    }

    public static void load(Context context) {
        // The list is cleared first, so a reload replaces entries rather than appending them. If
        // parsing fails part way, the entries read before the bad one are kept.
        profiles.clear();
        try {
            JSONArray stored = new JSONArray(PreferencesManager.getSettings(context).getString(PROFILES, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                profiles.add(stored.getJSONObject(i));
            }
        } catch (JSONException e) {
            Log.e(TAG, "load: ", e);
        }
        // Clamps the stored index into the list. With 3 profiles a stored 5 becomes min(5, 2) = 2.
        // With no profiles min gives -1 and max lifts it to 0, which selected() then treats as an
        // empty profile.
        selectedIndex = Math.max(0, Math.min(PreferencesManager.getSettings(context).getInt(SELECTED, 0), profiles.size() - 1));
        current = copy(selected());
    }

    /**
     * Stores the profiles, with the edits of the selected one.
     */
    public static void save(Context context) {
        // The edits are copied into the list first so they are part of what is written; apply
        // writes the file in the background.
        updateSelectedProfile(context);
        PreferencesManager.getSettings(context).edit()
                .putString(PROFILES, new JSONArray(profiles).toString())
                .putInt(SELECTED, selectedIndex)
                .apply();
    }

    public static int getProfilesCount() {
        return profiles.size();
    }

    public static int getSelectedProfileIndex() {
        return selectedIndex;
    }

    /**
     * Selects the profile at the index; an index past the last adds a new empty profile.
     */
    public static void selectProfile(Context context, int index) {
        // current is replaced below without being copied back, so unsaved edits are lost unless
        // updateSelectedProfile or save ran first. Any index at or past the end adds exactly one
        // profile: with 2 profiles, index 7 selects a new one at position 2.
        if (index >= profiles.size()) {
            profiles.add(new JSONObject());
            index = profiles.size() - 1;
        }
        selectedIndex = index;
        current = copy(selected());
    }

    /**
     * Puts the edited fields into the selected profile of the list.
     */
    public static void updateSelectedProfile(Context context) {
        if (selectedIndex < profiles.size()) {
            // A copy is stored so later edits to current do not reach the list entry.
            profiles.set(selectedIndex, copy(current));
        } else {
            // When the index has no entry, as after loading an empty list, the edits become a new
            // profile at the end.
            profiles.add(copy(current));
            selectedIndex = profiles.size() - 1;
        }
    }

    /**
     * Removes the selected profile, selects the one before it and stores the list.
     */
    public static void deleteCurrentProfile(Context context) {
        if (selectedIndex < profiles.size()) {
            profiles.remove(selectedIndex);
        }
        // Deleting index 2 selects 1; deleting index 0 stays at 0, which is now the profile that
        // followed. Because save runs updateSelectedProfile, deleting the only profile stores one
        // empty profile in its place.
        selectedIndex = Math.max(0, selectedIndex - 1);
        current = copy(selected());
        save(context);
    }

    /**
     * Whether the edited fields differ from the stored selected profile.
     */
    public static boolean hasChanged() {
        // Compares against the list entry, not the preferences, so the result is false once
        // updateSelectedProfile has run, even before save. Missing strings read as "", numbers as
        // 0 and booleans as false on both sides. sshPort defaults to 22, so an unset port equals
        // an explicit 22.
        JSONObject stored = selected();
        String[] fields = {"serverName", "lanIp", "wanIp", "apiKey", "sshLogin", "sshPassword", "basicAuthLogin", "basicAuthPwd"};
        for (String field : fields) {
            if (!stored.optString(field).equals(current.optString(field))) {
                return true;
            }
        }
        return stored.optInt("lanPort") != current.optInt("lanPort")
                || stored.optInt("wanPort") != current.optInt("wanPort")
                || stored.optInt("baudrate") != current.optInt("baudrate")
                || stored.optInt("sshPort", 22) != current.optInt("sshPort", 22)
                || stored.optBoolean("enableSSL") != current.optBoolean("enableSSL")
                || stored.optBoolean("enableBasicAuth") != current.optBoolean("enableBasicAuth");
    }

    private static JSONObject selected() {
        // An index past the end yields a fresh empty object that is not in the list, so changes
        // made to it are not kept.
        return selectedIndex < profiles.size() ? profiles.get(selectedIndex) : new JSONObject();
    }

    private static JSONObject copy(JSONObject profile) {
        try {
            // Round-tripping through text gives a deep copy that shares no nested objects; a parse
            // failure yields an empty profile.
            return new JSONObject(profile.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void put(String field, Object value) {
        try {
            current.put(field, value);
        } catch (JSONException e) {
            // A rejected value is only logged, and the field keeps its previous value.
            Log.e(TAG, "put: " + field, e);
        }
    }

    public static String getServerName() {
        return current.optString("serverName");
    }

    public static void setServerName(String serverName) {
        put("serverName", serverName);
    }

    public static String getLanIp() {
        return current.optString("lanIp");
    }

    public static void setLanIp(String lanIp) {
        put("lanIp", lanIp);
    }

    public static String getWanIp() {
        return current.optString("wanIp");
    }

    public static void setWanIp(String wanIp) {
        put("wanIp", wanIp);
    }

    public static int getLanPort() {
        return current.optInt("lanPort");
    }

    public static void setLanPort(int lanPort) {
        put("lanPort", lanPort);
    }

    public static int getWanPort() {
        return current.optInt("wanPort");
    }

    public static void setWanPort(int wanPort) {
        put("wanPort", wanPort);
    }

    public static String getApiKey() {
        return current.optString("apiKey");
    }

    public static void setApiKey(String apiKey) {
        put("apiKey", apiKey);
    }

    public static int getBaudrate() {
        return current.optInt("baudrate");
    }

    public static void setBaudrate(int baudrate) {
        put("baudrate", baudrate);
    }

    public static String getSshLogin() {
        return current.optString("sshLogin");
    }

    public static void setSshLogin(String sshLogin) {
        put("sshLogin", sshLogin);
    }

    public static String getSshPassword() {
        return current.optString("sshPassword");
    }

    public static void setSshPassword(String sshPassword) {
        put("sshPassword", sshPassword);
    }

    /**
     * Unlike the other numeric fields, which read 0 when unset, the SSH port reads 22.
     */
    public static int getSshPort() {
        return current.optInt("sshPort", 22);
    }

    public static void setSshPort(int sshPort) {
        put("sshPort", sshPort);
    }

    public static boolean isEnableSSL() {
        return current.optBoolean("enableSSL");
    }

    public static void setEnableSSL(boolean enableSSL) {
        put("enableSSL", enableSSL);
    }

    public static boolean isEnableBasicAuth() {
        return current.optBoolean("enableBasicAuth");
    }

    public static void setEnableBasicAuth(boolean enableBasicAuth) {
        put("enableBasicAuth", enableBasicAuth);
    }

    public static String getBasicAuthLogin() {
        return current.optString("basicAuthLogin");
    }

    public static void setBasicAuthLogin(String basicAuthLogin) {
        put("basicAuthLogin", basicAuthLogin);
    }

    public static String getBasicAuthPwd() {
        return current.optString("basicAuthPwd");
    }

    public static void setBasicAuthPwd(String basicAuthPwd) {
        put("basicAuthPwd", basicAuthPwd);
    }
}
