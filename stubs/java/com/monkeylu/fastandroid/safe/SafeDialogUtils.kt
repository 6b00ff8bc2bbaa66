// Stand-in for FastAndroid's SafeDialogUtils (not served): dismisses a dialog only while its window can still be removed.
package com.monkeylu.fastandroid.safe

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

class SafeDialogUtils {
    companion object {
        fun dismiss(dialog: Dialog?) {
            if (dialog == null || !dialog.isShowing) return
            var context = dialog.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return
            dialog.dismiss()
        }
    }
}
