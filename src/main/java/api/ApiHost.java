package api;

import config.HostConfig;

public final class ApiHost {
    private ApiHost() {
    }

    /** The API root, ending with a slash. */
    public static String getBaseUrl() {
        return HostConfig.getApiUrl();
    }
}
