/*
 * A singleton dialog factory that builds CommonDialog instances from a ConfigurableDialogParams
 * object. The Java-friendly createDialog and createDialogWithListeners fill in this object's
 * default texts and hand the rest to inherited factory methods. createConfigurableDialog fills the
 * params with layout, colour, width, texts and listeners. The defaults and primaryColor are shared
 * mutable state, so a change affects every dialog built after it.
 */
package com.ch999.lib.view.dialog

import android.app.Activity
import android.content.DialogInterface
import com.ch999.lib.view.dialog.common.CommonDialog
import com.ch999.lib.view.dialog.common.R
import com.ch999.lib.view.dialog.uiconfigurable.ConfigurableDialogParams
import v3.AlertDialogFactory

object AlertDialogs : AlertDialogFactory, OptionDialogFactory, ListDialogFactory {

    override var defaultLayoutId: Int = R.layout.dialog_pririlix_common
    override var defaultOkText: CharSequence = "确定"
    override var defaultCancelText: CharSequence = "取消"
    /**
     * Null is passed to setPrimaryColor unchanged.
     */
    var primaryColor: Int? = null

    /**
     * Default arguments are evaluated at each call, so a later change to defaultOkText applies to
     * subsequent calls.
     */
    @JvmStatic
    @JvmOverloads
    fun createDialog(
        activity: Activity,
        titleOrMessage: CharSequence? = null,
        message: CharSequence? = null,
        okText: CharSequence? = defaultOkText,
        okListener: (() -> Unit)? = null
    ): CommonDialog = createConfirmDialog(activity, titleOrMessage, message, okText, okListener)

    @JvmStatic
    @JvmOverloads
    fun createDialogWithListeners(
        activity: Activity,
        titleOrMessage: CharSequence? = null,
        message: CharSequence? = null,
        okText: CharSequence? = defaultOkText,
        okListener: (() -> Unit)? = null,
        cancelText: CharSequence? = defaultCancelText,
        cancelListener: (() -> Unit)? = null
    ): CommonDialog = createAlertDialogWithListeners(
        activity, titleOrMessage, message, okText, okListener, cancelText, cancelListener
    )

    override fun createConfigurableDialog(
        activity: Activity,
        contentLayoutId: Int,
        titleOrMessage: CharSequence?,
        message: CharSequence?,
        okText: CharSequence?,
        okListener: DialogInterface.OnClickListener?,
        cancelText: CharSequence?,
        cancelListener: DialogInterface.OnClickListener?
    ): CommonDialog {
        val params = ConfigurableDialogParams().apply {
            // Set layout ID
            setContentLayoutId(contentLayoutId)

            // Set primary color
            setPrimaryColor(this@AlertDialogs.primaryColor)

            // Calculate window width from resources configuration
            val widthPercent = activity.resources.getInteger(R.integer.pririlix_dialog_window_width_percent)
                .coerceIn(0, 100)
            val screenWidth = activity.resources.displayMetrics.widthPixels
            // The float division avoids integer truncation. For example, a 1080 px screen at 80
            // percent gives 864 px, and a percent clamped to 0 gives width 0.
            val windowWidth = (screenWidth * widthPercent / 100f).toInt()
            setWindowWidth(windowWidth)

            // Set as custom layout
            setUseCustomLayout(true)

            // Without a message the first text is shown as the message
            if (message.isNullOrEmpty()) {
                // An empty message counts as absent, just like a null one.
                setMessage(titleOrMessage)
            } else {
                setTitle(titleOrMessage)
                setMessage(message)
            }

            // Set button texts and listeners
            setOkText(okText)
            setOkListener(okListener)
            setCancelText(cancelText)
            setCancelListener(cancelListener)
        }

        // The params are complete before the dialog is constructed.
        return CommonDialog(activity, params)
    }
}
