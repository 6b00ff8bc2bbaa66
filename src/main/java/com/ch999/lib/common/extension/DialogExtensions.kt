/*
 * Null-tolerant dialog helpers: show only a hidden dialog whose owning activity is alive, and
 * dismiss only a showing one. The loading names are aliases for these.
 */
package com.ch999.lib.common.extension

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper

private fun Dialog.ownerAlive(): Boolean {
    var context = context
    // Unwraps ContextWrapper layers down to the first Activity; a context with no Activity counts
    // as alive.
    while (context is ContextWrapper) {
        if (context is Activity) return !context.isFinishing && !context.isDestroyed
        context = context.baseContext
    }
    return true
}

/** Shows the dialog unless its activity is finishing. */
fun Dialog?.showSafely() {
    if (this != null && !isShowing && ownerAlive()) show()
}

fun Dialog?.dismissSafely() {
    if (this != null && isShowing) dismiss()
}

fun Dialog?.showLoading() = showSafely()

fun Dialog?.hideLoading() = dismissSafely()

fun dismissDialog(dialog: Dialog?) = dialog.dismissSafely()
