// Stand-in for ImmersionBar 3.x's full-screen calls under their shortened names (Y2 = with,
// U2/T2/S2 = transparent status, navigation and both bars, N0 = hideBar, G2 = statusBarView,
// P0 = init): hides the chosen system bars and the view that stands in for the status bar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class j_2 {
    private final Activity activity;
    private BarHide hide = BarHide.FLAG_SHOW_BAR;
    private View statusBarView;

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 Y2(Activity activity) {
        return new j_2(activity);
    }

    public j_2 U2() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return this;
    }

    public j_2 T2() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return this;
    }

    public j_2 S2() {
        return U2().T2();
    }

    public j_2 N0(BarHide hide) {
        this.hide = hide;
        return this;
    }

    public j_2 G2(View statusBarView) {
        this.statusBarView = statusBarView;
        return this;
    }

    public void P0() {
        if (hide == BarHide.FLAG_HIDE_BAR || hide == BarHide.FLAG_HIDE_STATUS_BAR) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (statusBarView != null) {
                statusBarView.setVisibility(View.GONE);
            }
        }
    }
}
