/*
 * Reads a string setting through AppConfig, falling back to the given default.
 */
package config;

public final class ConfigUtil {
    private ConfigUtil() {
    }

    public static String getString(String key, String defaultValue) {
        return AppConfig.getString(key, defaultValue);
    }
}
