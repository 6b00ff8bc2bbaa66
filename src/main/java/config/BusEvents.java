package config;

/** Codes of the events posted on the app's event bus. */
public final class BusEvents {
    public static final int WX_AUTH = 10001;

    private BusEvents() {
    }
}
