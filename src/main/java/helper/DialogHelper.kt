package helper

import android.app.Dialog

/** Shows or closes a dialog unless its window is gone (the activity finished). */
object DialogHelper {
    @JvmStatic
    fun showDialog(dialog: Dialog?) {
        if (dialog == null || dialog.isShowing) return
        try {
            dialog.show()
        } catch (e: RuntimeException) {
            // the activity of the dialog is finishing
        }
    }

    @JvmStatic
    fun closeDialog(dialog: Dialog?) {
        if (dialog == null || !dialog.isShowing) return
        try {
            dialog.dismiss()
        } catch (e: RuntimeException) {
            // the dialog's window was already removed
        }
    }
}
