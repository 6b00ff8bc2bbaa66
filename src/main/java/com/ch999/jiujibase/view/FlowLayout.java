/*
 * A ViewGroup that wraps its children into rows. onMeasure measures each child, then runs flow in
 * measure-only mode to get the total height. onLayout runs the same flow with placing on, so both
 * passes break rows at the same children. flow is static and package-visible so FlowRadioGroup can
 * reuse it.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, starting a new row when one does not fit. */
public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because flow reads their measured sizes; the width taken is
        // the spec's size whatever its mode.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = flow(this, width, false);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(this, r - l, true);
    }

    /** Places (or only measures) the children of group in rows; returns the height they take. */
    static int flow(ViewGroup group, int width, boolean place) {
        int x = group.getPaddingLeft();
        int y = group.getPaddingTop();
        int rowHeight = 0;
        int right = width - group.getPaddingRight();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = child.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) child.getLayoutParams() : new MarginLayoutParams(0, 0);
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds a child, so a child wider than the whole row
            // gets a row to itself and overflows it. Example: width 300, no padding, three
            // children 120 wide: two go on row one, and the third starts row two at x 0.
            if (x + w > right && x > group.getPaddingLeft()) {
                x = group.getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                int left = x + lp.leftMargin;
                int top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            // A row is as tall as its tallest child, margins included.
            rowHeight = Math.max(rowHeight, h);
        }
        // The height is the last row's top, plus its height, plus the bottom padding; with no
        // visible children it is only the vertical padding.
        return y + rowHeight + group.getPaddingBottom();
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only margin params pass, so children added with other params are converted by
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
