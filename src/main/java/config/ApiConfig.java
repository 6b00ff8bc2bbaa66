package config;

/** The API root and the host, read from {@link HostConfig}. */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static String getApiUrl() {
        return HostConfig.getApiUrl();
    }

    public static String baseUrl() {
        return HostConfig.getApiUrl();
    }

    public static String getBaseUrl() {
        return HostConfig.getHost();
    }

    public static String getHost() {
        return HostConfig.getHost();
    }
}
