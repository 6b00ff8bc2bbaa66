package route;

/** Route strings of screens opened from several places. */
public final class RoutePaths {
    public static final String LOGIN = "login";

    private RoutePaths() {
    }
}
