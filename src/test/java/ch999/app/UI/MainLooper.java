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

    /** Runs the main looper for a while, so answers still on their way arrive before the next test starts. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        runUntil(() -> System.currentTimeMillis() >= end);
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
