// Stand-in for the flow-layout tag adapter of an outside library that no registry serves, under the
// shortened names some callers use: c(position) builds the view of one tag.
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class b_2<T> extends SpecTagAdapter<T> {
    public b_2(List<T> items) {
        super(items);
    }

    public abstract View c(int position);

    @Override
    public View getView(int position) {
        return c(position);
    }
}
