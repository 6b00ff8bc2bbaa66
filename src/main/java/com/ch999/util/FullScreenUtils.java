/*
 * Lets an activity's layout run under a transparent status bar. It sizes a placeholder view to the
 * bar's height, so content below the placeholder starts where the bar ends. The light flag asks
 * for dark status-bar icons.
 */
package com.ch999.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Draws a screen under a transparent status bar, with a placeholder view of the bar's height. */
public final class FullScreenUtils {
    private FullScreenUtils() {
    }

    public static void setFullScreenDefault(Activity activity, View fakeStatusBar, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        if (fakeStatusBar != null) {
            // The height comes from the system dimension; when that is not found, the placeholder
            // gets height 0. The placeholder must already have layout params.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
            params.height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            fakeStatusBar.setLayoutParams(params);
        }
    }
}
