/*
 * Returns the shop host, without a trailing slash, as the base URL.
 */
package config;

public final class UrlConfig {
    private UrlConfig() {
    }

    public static String getBaseUrl() {
        return HostConfig.getHost();
    }
}
