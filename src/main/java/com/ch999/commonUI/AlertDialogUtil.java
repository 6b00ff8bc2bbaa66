/*
 * Static helpers built around one builder method: each dialog overload narrows to a showDialog
 * form with fewer arguments and ends in showAlertDialog, which builds, shows and returns an
 * android.app.AlertDialog. The defaults filled in on the way are centred message text, cancelable
 * true, no listeners and, for the message-only forms, a fixed title and OK label. The permission
 * helpers check grants through ContextCompat and, when one is refused, offer a dialog whose OK
 * opens the app's details page in system settings. The dp helpers round dp times the display
 * density.
 */
package com.ch999.commonUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.TextView;

/** The app's alert dialogs (title, message, one or two buttons), dp sizes and bitmaps. */
public final class AlertDialogUtil {
    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private AlertDialogUtil() {
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5, which becomes 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Alias of dpToPx with an identical result.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Alias of dpToPx with an identical result.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * BitmapFactory returns null when the resource cannot be decoded, and that null is passed
     * straight back.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * The dialog every other method here builds: a title (may be null), a message with its
     * gravity, an OK button and an optional cancel button, each closing the dialog after its
     * listener.
     */
    public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
                                              CharSequence okText, CharSequence cancelText, int gravity,
                                              boolean cancelable, DialogInterface.OnClickListener okListener,
                                              DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) -> {
                    // The caller's listener runs first, then the dialog closes whatever the
                    // listener did.
                    if (okListener != null) okListener.onClick(dialog, which);
                    dialog.dismiss();
                });
        // A null cancelText leaves out the negative button entirely; the one-button overloads rely
        // on this.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (cancelListener != null) cancelListener.onClick(dialog, which);
                dialog.dismiss();
            });
        }
        // The message view is looked up on the shown dialog; if it is not found, the gravity is
        // skipped and the default stays.
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) messageView.setGravity(gravity);
        return dialog;
    }

    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
                                         CharSequence okText, CharSequence cancelText, boolean cancelable,
                                         DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // Fixes the message gravity at Gravity.CENTER.
        return showAlertDialog(context, title, message, okText, cancelText, Gravity.CENTER, cancelable, okListener, cancelListener);
    }

    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
                                         CharSequence okText, CharSequence cancelText) {
        // Cancelable with no listeners, so both buttons only close the dialog.
        return showDialog(context, title, message, okText, cancelText, true, null, null);
    }

    public static AlertDialog showDialog(Context context, CharSequence title, CharSequence message,
                                         CharSequence okText, boolean cancelable,
                                         DialogInterface.OnClickListener okListener) {
        // Passes a null cancelText, which yields a dialog with only the OK button.
        return showDialog(context, title, message, okText, null, cancelable, okListener, null);
    }

    public static AlertDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                CharSequence okText, CharSequence cancelText, boolean cancelable,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        // Forwards the same arguments unchanged to showDialog.
        return showDialog(context, title, message, okText, cancelText, cancelable, okListener, cancelListener);
    }

    public static AlertDialog showTwoButtonDialog(Context context, CharSequence title, CharSequence message,
                                                  CharSequence okText, CharSequence cancelText, boolean cancelable,
                                                  DialogInterface.OnClickListener okListener,
                                                  DialogInterface.OnClickListener cancelListener) {
        // Forwards the same arguments unchanged to showDialog.
        return showDialog(context, title, message, okText, cancelText, cancelable, okListener, cancelListener);
    }

    public static AlertDialog showOneButtonDialog(Context context, CharSequence title, CharSequence message,
                                                  CharSequence okText, boolean cancelable,
                                                  DialogInterface.OnClickListener okListener) {
        // Same as the one-button showDialog.
        return showDialog(context, title, message, okText, cancelable, okListener);
    }

    public static AlertDialog showMessageDialog(Context context, CharSequence title, CharSequence message,
                                                CharSequence okText, boolean cancelable,
                                                DialogInterface.OnClickListener okListener) {
        // Same as the one-button showDialog.
        return showDialog(context, title, message, okText, cancelable, okListener);
    }

    public static AlertDialog showAlert(Context context, CharSequence title, CharSequence message,
                                        CharSequence okText, boolean cancelable,
                                        DialogInterface.OnClickListener okListener) {
        // Same as the one-button showDialog.
        return showDialog(context, title, message, okText, cancelable, okListener);
    }

    public static AlertDialog showMessageDialog(Context context, CharSequence message) {
        // Uses a fixed title and OK label, is cancelable and has no listener.
        return showDialog(context, "温馨提示", message, "确定", true, null);
    }

    public static AlertDialog show(Context context, CharSequence message) {
        // Alias of showMessageDialog(context, message).
        return showMessageDialog(context, message);
    }

    public static AlertDialog showMessage(Context context, CharSequence message) {
        // Alias of showMessageDialog(context, message).
        return showMessageDialog(context, message);
    }

    /** Tells that a permission was refused and offers the app's settings page. */
    public static AlertDialog showPermissionDialog(Activity activity, int code) {
        // Passes the activity on as a plain Context; because it is an Activity, the settings
        // intent gets no NEW_TASK flag.
        return showPermissionDenied(activity, code);
    }

    public static AlertDialog showPermissionDialog(Context context, int code) {
        return showPermissionDenied(context, code);
    }

    /** Whether every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array yields true.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static AlertDialog showPermissionDenied(Context context, int code) {
        return showDialog(context, "权限申请", "该功能需要的权限未开启，请到设置中开启权限", "去设置", "取消", true,
                (dialog, which) -> {
                    // Targets this app's own details page through a package URI built from the
                    // context's package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no settings screen can be started, the RuntimeException is swallowed and
                    // the dialog still closes.
                    try {
                        context.startActivity(intent);
                    } catch (RuntimeException ignored) {
                    }
                }, null);
    }
}
