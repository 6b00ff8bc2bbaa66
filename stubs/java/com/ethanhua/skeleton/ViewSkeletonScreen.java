// Stand-in for the Skeleton library's view screen (see Skeleton.java): no shimmer animation.
package com.ethanhua.skeleton;

import android.view.View;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actual;
    private final int layout;
    private View skeleton;

    ViewSkeletonScreen(Builder builder) {
        actual = builder.view;
        layout = builder.layout;
    }

    @Override
    public void show() {
        if (skeleton != null || layout == 0) return;
        skeleton = Skeleton.inflate(actual, layout);
        Skeleton.swap(actual, skeleton);
    }

    @Override
    public void hide() {
        if (skeleton == null) return;
        Skeleton.swap(skeleton, actual);
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layout;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        /**
         * The flag is ignored in this stub, unlike the Skeleton library, where it chooses whether
         * the skeleton shimmers.
         */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
