// Stand-in for the flow-layout tag adapter of an outside library that no registry serves: the
// tags of an AutoFlowLayout, one view per item.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class SpecTagAdapter<T> {
    private final List<T> items;

    public SpecTagAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(int position);
}
