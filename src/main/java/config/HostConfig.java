package config;

/**
 * The shop's addresses. The host comes from the system property {@code pririlix.host} (the
 * stand-in server sets it); the API lives under {@code /web/api/} on that host.
 */
public final class HostConfig {
    private HostConfig() {
    }

    /** The host, e.g. http://127.0.0.1:PORT, without a trailing slash. */
    public static String getHost() {
        String host = System.getProperty("pririlix.host", "");
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The API root, ending with a slash. */
    public static String getApiUrl() {
        return getHost() + "/web/api/";
    }

    public static String getBaseUrl() {
        return getHost();
    }

    public static String baseUrl() {
        return getHost();
    }
}
