/*
 * A white, centred text badge that attaches itself to the top-end corner of a ViewGroup. It can
 * hide itself when its text is empty or "0". Every text change, including the one setHideOnNull
 * forces, passes through the overridden setText, which decides visibility.
 */
package com.ch999.View;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A small count shown at the top right corner of another view (its target, a ViewGroup). */
public class BadgeView extends TextView {
    /**
     * Off by default, so a badge stays visible even with no count.
     */
    private boolean hideOnNull;

    public BadgeView(Context context) {
        super(context);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // 4dp of side padding converted to pixels with the screen density, for example 12px at
        // density 3.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setTargetView(View target) {
        // Only a ViewGroup can hold the badge; any other target leaves it unattached.
        if (!(target instanceof ViewGroup)) return;
        ViewGroup.LayoutParams params;
        if (target instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relative = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relative.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relative.addRule(RelativeLayout.ALIGN_PARENT_END);
            params = relative;
        } else {
            // Any other ViewGroup gets FrameLayout params with top-end gravity.
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        }
        ((ViewGroup) target).addView(this, params);
    }

    @Override
    public void setTextSize(float size) {
        // Sizes are always taken as sp, whatever unit the caller has in mind.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }

    /** A count of 0 (or none) hides the badge. */
    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-applies the current text so the new hiding rule takes effect at once.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // With hideOnNull on, "0" or "" gives GONE and "12" gives VISIBLE. With it off, the badge
        // is always VISIBLE.
        boolean empty = text == null || text.length() == 0 || "0".contentEquals(text);
        setVisibility(hideOnNull && empty ? View.GONE : View.VISIBLE);
    }
}
