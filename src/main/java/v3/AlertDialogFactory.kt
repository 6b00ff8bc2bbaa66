/*
 * Each helper ends in createConfigurableDialog, which an implementation supplies. The helpers wrap
 * plain Kotlin callbacks as DialogInterface listeners that ignore the dialog and button arguments.
 * Only createMessageDialog also shows its dialog, through showSafely; the other helpers return
 * theirs unshown.
 */
package v3

import android.app.Activity
import android.content.DialogInterface
import com.ch999.lib.common.extension.showSafely
import com.ch999.lib.view.dialog.common.CommonDialog

/**
 * Builds the app's alert dialogs on [createConfigurableDialog] with the default layout and texts.
 */
interface AlertDialogFactory {
    /**
     * Passed as contentLayoutId by every helper. It is a var, so an implementation can change it.
     */
    var defaultLayoutId: Int
    /**
     * Only createMessageDialog reads it; the other helpers take okText from their caller.
     */
    var defaultOkText: CharSequence
    var defaultCancelText: CharSequence

    /**
     * The confirm helper passes null cancelText and cancelListener. In the helpers, a null Kotlin
     * callback still becomes a non-null listener whose click does nothing.
     */
    fun createConfigurableDialog(
        activity: Activity,
        contentLayoutId: Int,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        okText: CharSequence?,
        okListener: DialogInterface.OnClickListener?,
        cancelText: CharSequence?,
        cancelListener: DialogInterface.OnClickListener?
    ): CommonDialog

    /** A one-button dialog. */
    fun createConfirmDialog(
        activity: Activity,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        okText: CharSequence?,
        okListener: (() -> Unit)?
    ): CommonDialog = createConfigurableDialog(
        activity, defaultLayoutId, titleOrMessage, message, okText,
        { _, _ -> okListener?.invoke() }, null, null
    )

    /** A two-button dialog. */
    fun createAlertDialogWithListeners(
        activity: Activity,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        okText: CharSequence?,
        okListener: (() -> Unit)?,
        cancelText: CharSequence?,
        cancelListener: (() -> Unit)?
    ): CommonDialog = createConfigurableDialog(
        activity, defaultLayoutId, titleOrMessage, message, okText,
        { _, _ -> okListener?.invoke() }, cancelText, { _, _ -> cancelListener?.invoke() }
    )

    /** Shows a message with the default OK button. */
    fun createMessageDialog(activity: Activity, message: CharSequence?): CommonDialog =
        createConfirmDialog(activity, message, null, defaultOkText, null).also { it.showSafely() }
}
