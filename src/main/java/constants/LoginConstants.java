package constants;

/** Extras of the login screen. */
public final class LoginConstants {
    /** The "tag" extra's value when the login screen is opened again after a password reset. */
    public static final String LOGIN_TAG = "login_after_reset";

    private LoginConstants() {
    }
}
