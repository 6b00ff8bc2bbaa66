/*
 * Static helpers used by dialogs and lists: span builders over a SpannableString copy of the text,
 * drawables with set bounds or gradient fills, text and screen measures, and two dialog builders.
 * Several names are aliases that forward to another method here, so a change to the target reaches
 * every alias.
 */
package com.ch999.jiujibase.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.jiujibase.model.DialogBean;

/** Coloured and sized text spans, sized drawables, and screen measures used by the dialogs and lists. */
public final class DialogUtil {
    /**
     * Private, so the class is used only through its static methods.
     */
    private DialogUtil() {
    }

    /**
     * Colours text[start, end). start and end must lie inside the text, with start not after end,
     * or setSpan throws. The exclusive flags keep text typed at either edge uncoloured.
     */
    public static SpannableString colorSpan(CharSequence text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString buildColorSpan(CharSequence text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    public static SpannableString highlightText(CharSequence text, int color, int start, int end) {
        return colorSpan(text, color, start, end);
    }

    /** text[start, end) in the colour and at sizeSp. */
    public static SpannableString colorSizeSpan(CharSequence text, int color, int sizeSp, int start, int end) {
        // Starts from colorSpan, so one SpannableString carries both the colour and the size over
        // the same range.
        SpannableString span = colorSpan(text, color, start, end);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString getSizeSpannable(CharSequence text, int sizeSp, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** "¥12.5": the currency sign at 2/3 of sizeSp, the rest at sizeSp. */
    public static SpannableString getPriceSpannable(CharSequence price, int sizeSp) {
        SpannableString span = new SpannableString(price);
        // An empty price gets no span and comes back empty.
        if (price.length() > 0) {
            boolean sign = price.charAt(0) == '¥';
            // Integer division: a size of 16 gives a sign of 10, and a size of 14 gives 9.
            if (sign) span.setSpan(new AbsoluteSizeSpan(sizeSp * 2 / 3, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With the sign, sizing starts at index 1; without it, the whole text is sized.
            span.setSpan(new AbsoluteSizeSpan(sizeSp, true), sign ? 1 : 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** A price text whose currency sign is drawn at signSizeSp. */
    public static SpannableString formatPriceText(CharSequence price, int signSizeSp) {
        SpannableString span = new SpannableString(price);
        // Only a leading sign is sized; the rest keeps the view's own text size.
        if (price.length() > 0 && price.charAt(0) == '¥') {
            span.setSpan(new AbsoluteSizeSpan(signSizeSp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static int parseColor(String color) {
        // Black is the fallback for an empty or unreadable colour.
        return ImagePicker.parseColor(color, Color.BLACK);
    }

    /** The drawable with its bounds set to sizeDp square. */
    public static Drawable getSizedDrawable(Context context, int resId, int sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // dp times density, rounded: 20dp at density 2.75 gives 55px.
            int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
        }
        // When getDrawable gives null, null comes back with no bounds set.
        return drawable;
    }

    public static Drawable getDrawable(Context context, int resId, int sizeDp) {
        return getSizedDrawable(context, resId, sizeDp);
    }

    public static GradientDrawable createGradientDrawable(float radius, GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        // One radius in pixels for all four corners.
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable createGradientDrawable(int radius, GradientDrawable.Orientation orientation, int[] colors) {
        return createGradientDrawable((float) radius, orientation, colors);
    }

    /**
     * Widens the int to the float overload below.
     */
    public static GradientDrawable createRoundRectDrawable(int radiusPx, int color) {
        return createRoundRectDrawable((float) radiusPx, color);
    }

    public static GradientDrawable createRoundRectDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** The width in pixels of the text at sizeSp. */
    public static int getTextWidth(Context context, String text, float sizeSp, boolean bold) {
        Paint paint = new Paint();
        // Converts sp to px with the font scale, so 14sp at a scaled density of 3 measures at
        // 42px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics()));
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Null text measures as empty and gives 0; the width is rounded to the nearest pixel.
        return Math.round(paint.measureText(text == null ? "" : text));
    }

    public static int measureTextWidthInSp(Context context, String text, float sizeSp, boolean bold) {
        return getTextWidth(context, text, sizeSp, bold);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Seven tenths of the screen's height. */
    public static int getDialogHeight(Context context) {
        // Integer arithmetic: a 2340px screen gives 1638.
        return getScreenHeight(context) * 7 / 10;
    }

    /** The activity behind a context, or null. */
    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until one is an Activity; an application context unwraps
        // to a non-wrapper and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The server's confirmation: its title and message, with its confirm and cancel buttons. */
    public static AlertDialog showDialog(Context context, DialogBean dialogBean,
                                         DialogInterface.OnClickListener onConfirm,
                                         DialogInterface.OnClickListener onCancel) {
        // Null button texts fall back to 确定 and 取消, and a null title falls back to 温馨提示; the
        // message goes through even when null.
        String confirm = dialogBean.getConfirm() == null ? "确定" : dialogBean.getConfirm();
        String cancel = dialogBean.getCancel() == null ? "取消" : dialogBean.getCancel();
        return AlertDialogUtil.showDialog(context, dialogBean.getTitle() == null ? "温馨提示" : dialogBean.getTitle(),
                dialogBean.getMessage(), confirm, cancel, false, onConfirm, onCancel);
    }

    /** Shows the server's notice with a confirm and a cancel button; nothing without a message. */
    public static void showDialog(android.app.Activity activity, com.ch999.jiujibase.data.DialogInfo info,
            android.content.DialogInterface.OnClickListener onConfirm, android.content.DialogInterface.OnClickListener onCancel) {
        // Returns without showing when the activity is missing or finishing, or when the notice or
        // its message is null, so no dialog is shown on a closing screen.
        if (activity == null || activity.isFinishing() || info == null || info.getMessage() == null) return;
        // Unlike the DialogBean overload, the button texts are fixed and the title is used as
        // given, even when null.
        new android.app.AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getMessage())
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", onCancel)
                .show();
    }

    /** The same notice, under the name the confirm page calls. */
    public static void showConfirmDialog(android.app.Activity activity, com.ch999.jiujibase.data.DialogInfo info,
            android.content.DialogInterface.OnClickListener onConfirm, android.content.DialogInterface.OnClickListener onCancel) {
        // Forwards unchanged, so the same guards apply.
        showDialog(activity, info, onConfirm, onCancel);
    }
}
