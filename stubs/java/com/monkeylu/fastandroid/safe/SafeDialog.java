// Stand-in for fastandroid's SafeDialog (not served): shows and dismisses a dialog only while its
// window can still take it, handing on to the SafeDialogUtils stand-in.
package com.monkeylu.fastandroid.safe;

import android.app.Dialog;

public final class SafeDialog {
    public static final SafeDialog instance = new SafeDialog();
    /** The same, under the name Kotlin gives a companion. */
    public static final SafeDialog Companion = instance;

    private SafeDialog() {
    }

    public void show(Dialog dialog) {
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.show(dialog);
    }

    public void dismiss(Dialog dialog) {
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.dismiss(dialog);
    }
}
