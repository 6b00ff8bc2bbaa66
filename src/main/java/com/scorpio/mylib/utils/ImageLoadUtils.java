package com.scorpio.mylib.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoadUtils {
    private ImageLoadUtils() {
    }

    /** The image scaled down to at most size pixels on its longer side. */
    public static void loadImage(String url, int placeholder, int size, ImageView view) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).override(size).into(view);
    }
}
