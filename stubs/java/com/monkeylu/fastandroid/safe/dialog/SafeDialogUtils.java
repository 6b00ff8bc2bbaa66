// Stand-in for fastandroid's SafeDialogUtils (not served) under its own name; the work is done by
// the shortened-name stand-in a_2.c.
package com.monkeylu.fastandroid.safe.dialog;

import android.app.Dialog;

public final class SafeDialogUtils {
    private SafeDialogUtils() {
    }

    public static void show(Dialog dialog) {
        com.monkeylu.fastandroid.safe.a_2.c.g(dialog);
    }

    public static void dismiss(Dialog dialog) {
        com.monkeylu.fastandroid.safe.a_2.c.e(dialog);
    }
}
