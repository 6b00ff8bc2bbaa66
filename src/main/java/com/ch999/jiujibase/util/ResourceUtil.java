package com.ch999.jiujibase.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawables sized for TextView.setCompoundDrawables, which needs their bounds. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    /** The drawable resId as a square of sizeDp. */
    public static Drawable getSizedDrawable(Context context, int resId, int sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
