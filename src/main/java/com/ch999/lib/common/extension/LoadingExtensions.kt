package com.ch999.lib.common.extension

import android.app.Dialog

/** Shows a loading dialog unless it is showing already. */
fun Dialog.showLoading() {
    if (!isShowing) show()
}

/** Hides a loading dialog that is showing. */
fun Dialog.hideLoading() {
    if (isShowing) dismiss()
}
