/*
 * Static helpers that show toasts and dialogs. Every toast method funnels into one show method,
 * which drops null or empty messages and falls back to the application context from
 * PririlixContextProvider when given a null context. The error, success, warning and tip variants
 * all give the same short toast, and only showLongToast uses the long duration. The dialog methods
 * forward to AlertDialogUtil with different button sets, and showBottomDialog builds, sizes and
 * shows a BottomDialog.
 */
package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.ch999.lib.common.provider.PririlixContextProvider;

/** Toasts of the app's messages, and the dialogs some screens show through it. */
public final class ToastUtil {
    /**
     * The private constructor keeps the class from being instantiated; it is used only through its
     * static methods.
     */
    private ToastUtil() {
    }

    private static Context app(Context context) {
        // A null context is replaced by the application context, so toasts and the screen width
        // work from code without an Activity.
        return context != null ? context : PririlixContextProvider.getApplication();
    }

    public static void show(Context context, CharSequence message) {
        show(context, message, false);
    }

    /** A long toast when {@code longDuration}. */
    public static void show(Context context, CharSequence message, boolean longDuration) {
        // Null or zero-length messages show nothing, rather than an empty toast.
        if (message == null || message.length() == 0) return;
        Toast.makeText(app(context), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showMessage(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showError(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showErrorToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showWarning(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showSuccess(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showTips(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showText(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showShortToast(Context context, CharSequence message) {
        show(context, message);
    }

    public static void showLongToast(Context context, CharSequence message) {
        show(context, message, true);
    }

    public static int getScreenWidth(Context context) {
        // Pixel width from the context's display metrics.
        return app(context).getResources().getDisplayMetrics().widthPixels;
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, CharSequence okText,
                                    CharSequence cancelText, boolean cancelable,
                                    DialogInterface.OnClickListener okListener,
                                    DialogInterface.OnClickListener cancelListener) {
        // Two buttons, each with its own listener.
        return AlertDialogUtil.showDialog(context, title, message, okText, cancelText, cancelable, okListener, cancelListener);
    }

    public static Dialog showDialog(Context context, CharSequence title, CharSequence message, CharSequence okText,
                                    int gravity, boolean cancelable, DialogInterface.OnClickListener okListener) {
        // Null cancel text and listener leave a single confirm button, with the gravity passed
        // through.
        return AlertDialogUtil.showAlertDialog(context, title, message, okText, null, gravity, cancelable, okListener, null);
    }

    public static Dialog showDialog(Context context, CharSequence message, CharSequence okText, boolean cancelable,
                                    DialogInterface.OnClickListener okListener) {
        // The same single-button dialog without a title.
        return AlertDialogUtil.showDialog(context, null, message, okText, cancelable, okListener);
    }

    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                           CharSequence okText, CharSequence cancelText, boolean cancelable,
                                           DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener) {
        return AlertDialogUtil.showDialog(context, title, message, okText, cancelText, cancelable, okListener, cancelListener);
    }

    public static Dialog showAlertDialog(Context context, CharSequence message, boolean cancelable) {
        // A fixed confirm label, with no title and no click listener.
        return AlertDialogUtil.showDialog(context, null, message, "确定", cancelable, null);
    }

    public static Dialog showTipDialog(Context context, CharSequence message, boolean cancelable) {
        return showAlertDialog(context, message, cancelable);
    }

    /** The view in a {@link BottomDialog} of the given size; gravity 0 centres it. */
    public static BottomDialog showBottomDialog(Context context, View view, int gravity, int width, int height) {
        BottomDialog dialog = new BottomDialog(context);
        dialog.setCustomView(view);
        dialog.setGravity(gravity == 0 ? Gravity.CENTER : gravity);
        dialog.setWidth(width);
        dialog.setHeight(height);
        // The setters above only store values, because the dialog does not exist yet. show then
        // creates the dialog and applies gravity, width and height together.
        dialog.show();
        return dialog;
    }
}
