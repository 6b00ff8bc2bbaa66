package com.ch999.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Draws a screen under a transparent status bar: the page's stand-in view takes the status bar's
 * height, and the bar's icons are dark on light pages and light on dark ones.
 */
public final class FullScreenUtils {
    private FullScreenUtils() {
    }

    public static void setFullScreenDefault(Activity activity, View fakeStatusBar, boolean darkFont) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (fakeStatusBar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
            params.height = id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
            fakeStatusBar.setLayoutParams(params);
        }
    }
}
