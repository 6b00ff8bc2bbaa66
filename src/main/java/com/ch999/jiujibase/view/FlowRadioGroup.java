/*
 * A radio group laid out by FlowLayout.flow: the same measure-then-place passes as FlowLayout
 * replace RadioGroup's linear layout, while RadioGroup still keeps one button checked.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** A RadioGroup whose buttons flow into rows like FlowLayout's children. */
public class FlowRadioGroup extends RadioGroup {
    public FlowRadioGroup(Context context) {
        this(context, null);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The children are measured before flow reads their sizes, and the height is flow's result
        // fitted to the spec.
        setMeasuredDimension(width, resolveSize(FlowLayout.flow(this, width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        FlowLayout.flow(this, r - l, true);
    }
}
