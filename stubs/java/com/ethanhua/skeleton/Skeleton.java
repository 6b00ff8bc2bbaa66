// Stand-in for the Skeleton library (com.ethanhua:skeleton, not served by Maven Central): bind(view)
// puts a placeholder layout in the view's place until hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class Skeleton {
    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** Swaps one view of a parent for another in the same place, with the same layout params. */
    static void swap(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(from);
        parent.removeView(from);
        parent.addView(to, index, from.getLayoutParams());
    }

    static View inflate(View anchor, int layout) {
        return LayoutInflater.from(anchor.getContext()).inflate(layout, (ViewGroup) anchor.getParent(), false);
    }
}
