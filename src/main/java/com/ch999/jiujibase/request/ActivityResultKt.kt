package com.ch999.jiujibase.request

import android.app.Activity
import com.ch999.commonUI.ToastUtil
import com.ch999.lib.common.provider.PririlixContextProvider

// Shows a failure of this result on the top activity and passes the result on
fun <T> Result<T>.handleResult(): Result<T> {
    exceptionOrNull()?.let {
        // No error is shown when no activity is on top; the result is still returned.
        PririlixContextProvider.topActivity?.showError(it)
    }
    return this
}

fun Activity.showError(e:Throwable?) {
    // Cancelled requests are not failures worth showing to the user.
    if (CancellationFilter.isCancellation(e)){
        return
    }
    showToast(e?.localizedMessage)
}

fun Activity.showToast(msg:String?){
    // Null or empty messages give no toast.
    if (msg.isNullOrEmpty()){
        return
    }
    ToastUtil.show(this, msg, false)
}
