package com.ch999.order.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A thin line between the rows of a list. */
public class RecycleViewDivider extends DividerItemDecoration {
    public RecycleViewDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
