/*
 * Footer for SmartRefreshLayout that shows an arrow and a hint text. When c runs it keeps the
 * kernel and turns off auto load-more on the layout. On each state change, h flips the arrow and
 * hint between the ReleaseToLoad state and every other state. When p runs it immediately sets the
 * kernel to None and then LoadFinish. The two rotation animations are created once, reused, and
 * cancelled on detach.
 */
package com.ch999.jiujibase.view;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.jiujibase.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ScSlideToLoadMoreFooter extends FrameLayout implements RefreshFooter {
    private ImageView arrowView;
    private TextView hintText;
    /**
     * Set in c and used by p; while it is still null, p does nothing.
     */
    private RefreshKernel refreshKernel;
    /**
     * Rotates about the arrow's centre from 0 to -180 degrees, on top of the arrow's fixed
     * 270-degree rotation.
     */
    private RotateAnimation rotateUpAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private RotateAnimation rotateDownAnimation;

    public ScSlideToLoadMoreFooter(@NonNull Context context) {
        this(context, null);
    }

    public ScSlideToLoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScSlideToLoadMoreFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(200);
        // fillAfter holds the arrow at the end angle after the 200 ms run instead of snapping
        // back.
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(200);
        rotateDownAnimation.setFillAfter(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sc_slide_loading, this);
        arrowView = view.findViewById(R.id.img);
        hintText = view.findViewById(R.id.tv_hint_content);
        // The fixed 270-degree rotation sets the arrow's base direction; both animations add their
        // angle on top of it.
        arrowView.setRotation(270);
        hintText.setTextColor(getResources().getColor(R.color.es_gr));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean a(boolean success) {
        return false;
    }

    @Override
    public void c(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        // With auto load-more off, reaching the end of the list does not by itself trigger a load.
        this.refreshKernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    public void g(float percent, int offset, int height) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void n(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void p(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (refreshKernel != null) {
            // None is set first and then LoadFinish, ending the load cycle through the kernel
            // straight away.
            refreshKernel.setState(RefreshState.None);
            refreshKernel.setState(RefreshState.LoadFinish);
        }
    }

    @Override
    public void t(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void h(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only ReleaseToLoad turns the arrow; every other state, including the first one seen,
        // runs the down animation, which always starts from -180 degrees.
        if (newState == RefreshState.ReleaseToLoad) {
            hintText.setText("查看释放");
            // Clearing first stops any running animation, so the new one starts from its own
            // starting angle.
            arrowView.clearAnimation();
            arrowView.startAnimation(rotateUpAnimation);
        } else {
            hintText.setText("更多查看");
            arrowView.clearAnimation();
            arrowView.startAnimation(rotateDownAnimation);
        }
    }

    @Override
    public boolean i() {
        return false;
    }

    @Override
    public int r(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.d;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling both stops any rotation still running when the footer leaves the window.
        rotateUpAnimation.cancel();
        rotateDownAnimation.cancel();
    }
}
