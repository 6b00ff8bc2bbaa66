// Stand-in for ImmersionBar 3.x (served as com.geyifeng.immersionbar, not in this build): the
// status bar's height, a view that stands in for it, and dark or light status bar icons.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class ImmersionBar {
    private final Activity activity;
    private View statusBarView;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarView = activity.findViewById(viewId);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** Sizes the stand-in view to the status bar and sets the icons' colour. */
    public void init() {
        if (statusBarView != null) {
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = statusBarHeight(activity);
            statusBarView.setLayoutParams(params);
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Whether the screen has a cut-out that reaches into the status bar. */
    public static boolean hasNotchScreen(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.getWindow().getDecorView().getRootWindowInsets() == null) {
            return false;
        }
        return activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
    }

    public static int getStatusBarHeight(Fragment fragment) {
        return fragment.getContext() == null ? 0 : statusBarHeight(fragment.getContext());
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
