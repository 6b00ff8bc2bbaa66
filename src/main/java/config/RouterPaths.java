/*
 * Holds the router path key for the order payment route.
 */
package config;

public final class RouterPaths {
    public static final String ORDER_PAY = "orderPay";

    private RouterPaths() {
    }
}
