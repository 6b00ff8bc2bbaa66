package com.scorpio.mylib.utils;

import android.widget.ImageView;

/** Loads images into views, under the name some screens use. */
public final class ImageLoadUtil {
    private ImageLoadUtil() {
    }

    public static void load(String url, ImageView view) {
        ImageUtil.loadImage(url, view);
    }
}
