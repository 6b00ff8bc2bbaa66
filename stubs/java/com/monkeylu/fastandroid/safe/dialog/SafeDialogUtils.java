// Stand-in for fastandroid's SafeDialogUtils (not served) under its own name: show and dismiss a
// dialog only while its window can still take it.
package com.monkeylu.fastandroid.safe.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public final class SafeDialogUtils {
    private SafeDialogUtils() {
    }

    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && alive(dialog.getContext())) dialog.show();
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing() && alive(dialog.getContext())) dialog.dismiss();
    }

    private static boolean alive(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }
}
