/*
 * Glide helpers that load a url or resource into an ImageView, plus one path that hands the result
 * to a callback target. Several methods are aliases of the others.
 */
package com.scorpio.mylib.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.lib.common.provider.PririlixContextProvider;

/** Loads images into views with Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Gets the loaded image; override onResourceReady. */
    public abstract static class ImageLoadCallback<T> extends CustomTarget<T> {
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    public static void load(String url, ImageView view) {
        // Glide.with(view) ties the request to the lifecycle of the screen that holds the view.
        Glide.with(view).load(url).into(view);
    }

    public static void loadImg(String url, ImageView view) {
        load(url, view);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        loadWithPlaceholder(url, view, placeholder);
    }

    public static void loadWithPlaceholder(String url, ImageView view, int placeholder) {
        // The placeholder is also shown when loading fails.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadDrawable(int resId, ImageView view) {
        Glide.with(view).load(resId).into(view);
    }

    public static void loadDrawable(String url, @NonNull ImageLoadCallback<Drawable> callback) {
        // Uses the application context, so the load is not tied to any screen and goes on after
        // that screen closes.
        Glide.with(PririlixContextProvider.getApplication()).load(url).into(callback);
    }

    public static void loadResImage(ImageView view, int resId) {
        loadDrawable(resId, view);
    }
}
