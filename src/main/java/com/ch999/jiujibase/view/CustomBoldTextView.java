/*
 * Makes the typeface bold once, at construction; the one-argument constructor goes through the
 * attribute constructor, so both paths apply it.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text is always bold. */
public class CustomBoldTextView extends AppCompatTextView {
    public CustomBoldTextView(Context context) {
        this(context, null);
    }

    public CustomBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
