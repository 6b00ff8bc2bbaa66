package handler;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an activity's results on to the helper that asked for them (such as the image picker),
 * which registers itself under its request code before it starts the other screen.
 */
public final class ActivityResultHandler {
    /** A pending request's receiver. */
    public interface ResultReceiver {
        void onResult(Activity activity, int resultCode, Intent data);
    }

    private static final Map<Integer, ResultReceiver> pending = new HashMap<>();

    private ActivityResultHandler() {
    }

    public static void register(int requestCode, ResultReceiver receiver) {
        pending.put(requestCode, receiver);
    }

    public static void handle(Activity activity, int requestCode, int resultCode, Intent data) {
        ResultReceiver receiver = pending.remove(requestCode);
        if (receiver != null) receiver.onResult(activity, resultCode, data);
    }
}
