package config;

/** String settings of the app (city, session, device id, ...), in the settings file of {@link ConfigStore}. */
public final class AppConfig {
    /** The WeChat app id: sign-in through WeChat is not part of this build, so it is empty. */
    public static final String WX_APP_ID = "";

    private AppConfig() {
    }

    public static String getString(String key, String defaultValue) {
        return ConfigStore.prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        ConfigStore.prefs().edit().putString(key, value).apply();
    }

    public static String getBaseUrl() {
        return HostConfig.getHost();
    }
}
