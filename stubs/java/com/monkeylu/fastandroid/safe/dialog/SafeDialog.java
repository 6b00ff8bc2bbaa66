// Stand-in for fastandroid's SafeDialog (not served) under the package and static form the
// reservation screen calls: shows or dismisses a dialog only while its window can still take it,
// handing on to the SafeDialogUtils stand-in.
package com.monkeylu.fastandroid.safe.dialog;

import android.app.Dialog;

public final class SafeDialog {
    private SafeDialog() {
    }

    public static void show(Dialog dialog) {
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.show(dialog);
    }

    public static void dismiss(Dialog dialog) {
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.dismiss(dialog);
    }
}
