/*
 * Forwards the two image-loading calls to ImageLoader's load and loadWithPlaceholder.
 */
package com.scorpio.mylib.utils;

import android.widget.ImageView;

/** Loads images into views (Glide, through {@link ImageLoader}). */
public final class ImageUtil {
    private ImageUtil() {
    }

    public static void loadImage(String url, ImageView view) {
        ImageLoader.load(url, view);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        ImageLoader.loadWithPlaceholder(url, view, placeholder);
    }
}
