/*
 * Repeats AppConfig's WeChat app id for code that reads it from here.
 */
package config;

public final class Constants {
    public static final String WX_APP_ID = AppConfig.WX_APP_ID;

    private Constants() {
    }
}
