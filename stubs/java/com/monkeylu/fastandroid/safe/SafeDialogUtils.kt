// Stand-in for FastAndroid's SafeDialogUtils (not served): shows or dismisses a dialog only while its activity is alive.
package com.monkeylu.fastandroid.safe

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

class SafeDialogUtils {
    companion object {
        private fun alive(dialog: Dialog): Boolean {
            var context = dialog.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            return !(context is Activity && (context.isFinishing || context.isDestroyed))
        }

        fun show(dialog: Dialog?) {
            if (dialog != null && !dialog.isShowing && alive(dialog)) dialog.show()
        }

        fun dismiss(dialog: Dialog?) {
            if (dialog == null || !dialog.isShowing) return
            if (!alive(dialog)) return
            dialog.dismiss()
        }
    }
}
