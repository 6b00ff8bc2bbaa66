/*
 * Image-loading helpers: the view methods forward to ImageLoader, and loadImageAsDrawable wraps a
 * LoadCallback in a Glide CustomTarget so that callers need not extend a Glide class.
 */
package com.scorpio.mylib.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Image loading through Glide: into a view, or as a drawable handed to a callback. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Gets the loaded resource, or the failure. */
    public abstract static class LoadCallback<T> {
        public abstract void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition);

        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }
    }

    public static void loadImage(String url, ImageView view) {
        ImageLoader.loadImg(url, view);
    }

    public static void displayImage(String url, ImageView view, int placeholder) {
        ImageLoader.loadImage(url, view, placeholder);
    }

    public static void loadImageAsDrawable(String url, final LoadCallback<Drawable> callback) {
        // A null or empty url fails at once, on the calling thread, with no error drawable and
        // without calling Glide.
        if (url == null || url.isEmpty()) {
            callback.onLoadFailed(null);
            return;
        }
        // Loaded through the application context, so the callback runs even after the screen that
        // asked has gone.
        Glide.with(com.blankj.utilcode.util.Utils.getApp()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResourceReady(resource, transition);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            // Left empty because the callback gets the drawable and there is no view here to
            // clear.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** A picture's full address: one that starts with "//" takes https. */
    public static String getImageUrl(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
