/*
 * Handles animation end the same way as the plain hide listener, clearing the layout's animation
 * and hiding the activity's sortDialogLayout. It also resets the given image view's rotation to 0
 * degrees.
 */
package com.ch999.product.view.baseview;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.product.common.AnimationEndAdapter;

class HideLayoutRotateAnimationListener extends AnimationEndAdapter {

    final LinearLayout layout;
    final BaseViewSearchNewListActivity activity;
    final ImageView view;

    HideLayoutRotateAnimationListener(BaseViewSearchNewListActivity activity, LinearLayout layout, ImageView view) {
        this.activity = activity;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.clearAnimation();
        activity.sortDialogLayout.setVisibility(View.GONE);
        // Set directly rather than animated, so the icon snaps back at the end.
        view.setRotation(0);
    }
}
