/*
 * A ScrollView subclass that adds nothing of its own; both constructors pass straight to
 * ScrollView.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The confirm page's scroll view. */
public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * The attrs constructor is the one used when the view is inflated from XML.
     */
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
