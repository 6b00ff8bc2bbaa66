/*
 * Reads string settings through AppConfig and int settings through ConfigStore, both from the same
 * preferences file.
 */
package config;

public final class SearchConfig {
    private SearchConfig() {
    }

    public static String getString(String key, String defaultValue) {
        return AppConfig.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return ConfigStore.getInt(key, defaultValue);
    }
}
