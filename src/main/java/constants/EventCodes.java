package constants;

/** Actions of the events posted on the app's event bus. */
public final class EventCodes {
    /** A WeChat authorization's code (the event's content). */
    public static final int WECHAT_AUTH_CODE = 10061;

    private EventCodes() {
    }
}
