/*
 * Scroller that runs every startScroll with its own duration field, 1500 ms unless setDuration
 * changes it, because the five-argument overload ignores the duration the caller passes.
 */
package com.ch999.product.view.baseview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 设置duration
 */
public class DurationScroller extends Scroller {
    public int duration = 1500;


    public int getScrollDuration() { // Scroller.getDuration() is final
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public DurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Routes to the five-argument form, which replaces the duration again; for example, after
        // setDuration(800) every scroll takes 800 ms.
        startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
