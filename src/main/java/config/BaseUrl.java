/*
 * Returns the API root, the host plus /web/api/, from HostConfig.
 */
package config;

public final class BaseUrl {
    private BaseUrl() {
    }

    public static String baseUrl() {
        return HostConfig.getApiUrl();
    }
}
