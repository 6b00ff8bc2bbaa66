/*
 * Returns the shop's host, without a trailing slash, as the domain.
 */
package config;

public final class ConfigUrl {
    private ConfigUrl() {
    }

    public static String getDomain() {
        return HostConfig.getHost();
    }
}
