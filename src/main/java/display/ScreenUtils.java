/*
 * Reads the display width in pixels from the context's current display metrics, which change with
 * orientation.
 */
package display;

import android.content.Context;

/** The screen's size in pixels. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
