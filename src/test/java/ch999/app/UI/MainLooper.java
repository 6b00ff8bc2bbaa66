package ch999.app.UI;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The tests' wait: runs the main looper, where the HTTP client's answers arrive, until a condition holds. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void runUntil(BooleanSupplier condition) {
        runUntil(condition, () -> "condition not reached");
    }

    /**
     * Runs the main looper for a while and until the app's HTTP client has no call left, so answers
     * still on their way (and the calls they start) arrive before the next test starts.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        boolean[] quiet = {false};
        runUntil(() -> {
            boolean before = quiet[0];
            quiet[0] = calls() == 0;
            return before && quiet[0] && System.currentTimeMillis() >= end;
        }, () -> "calls still running: " + dispatcher().runningCalls().stream().map(c -> c.request().url()).toList()
                + ", queued: " + dispatcher().queuedCallsCount());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The HTTP client's calls queued or running (a call counts until its answer is posted). */
    private static int calls() {
        okhttp3.Dispatcher dispatcher = dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    private static okhttp3.Dispatcher dispatcher() {
        try {
            java.lang.reflect.Field client = com.scorpio.baselib.http.HttpClient.class.getDeclaredField("OK_HTTP");
            client.setAccessible(true);
            return ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Fails with the state's text after ten seconds. */
    public static void runUntil(BooleanSupplier condition, Supplier<String> state) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError(state.get());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
