package com.ch999.jiujibase.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.jiujibase.view.FlowLayout;
import com.example.library.SpecTagAdapter;

/**
 * A FlowLayout filled from a tag adapter; a tap on an enabled tag reports its position and view.
 * Single-checked, the tapped tag becomes the selected one; multi-checked, the caller keeps the
 * tags' selection.
 */
public class AutoFlowLayout<T> extends FlowLayout {
    private OnItemClickListener listener;
    private boolean multiChecked;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SpecTagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            int position = i;
            View view = adapter.getView(i);
            view.setOnClickListener(v -> onTagClick(position, v));
            addView(view);
        }
    }

    private void onTagClick(int position, View view) {
        if (!view.isEnabled()) {
            return;
        }
        if (!multiChecked) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
        }
        if (listener != null) {
            listener.onItemClick(position, view);
        }
    }

    public void setMultiChecked(boolean multiChecked) {
        this.multiChecked = multiChecked;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
