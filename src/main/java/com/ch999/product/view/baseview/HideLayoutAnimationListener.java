/*
 * Animation end listener that clears the animation from the given layout and then hides the
 * activity's sortDialogLayout, so it is gone once a hide animation finishes.
 */
package com.ch999.product.view.baseview;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ch999.product.common.AnimationEndAdapter;

class HideLayoutAnimationListener extends AnimationEndAdapter {
    final LinearLayout layout;
    final BaseViewSearchNewListActivity activity;

    HideLayoutAnimationListener(BaseViewSearchNewListActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.clearAnimation();
        activity.sortDialogLayout.setVisibility(View.GONE);
    }
}
