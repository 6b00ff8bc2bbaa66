package config;

/** Switches the app keeps between runs, in the settings of {@link PreferenceStore}. */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceStore.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        ConfigStore.prefs().edit().putBoolean(key, value).apply();
    }
}
