/*
 * Reads boolean and string settings from ConfigStore's file; a missing string key reads as "".
 */
package config;

public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return ConfigStore.prefs().getBoolean(key, defaultValue);
    }

    public static String get(String key) {
        return ConfigStore.prefs().getString(key, "");
    }
}
