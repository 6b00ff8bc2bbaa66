package api;

import config.HostConfig;

public final class ApiConfig {
    private ApiConfig() {
    }

    /** The API root, ending with a slash. */
    public static String getBaseUrl() {
        return HostConfig.getApiUrl();
    }

    public static String getHost() {
        return HostConfig.getHost();
    }
}
