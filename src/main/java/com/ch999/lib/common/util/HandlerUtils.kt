package com.ch999.lib.common.util

import android.os.Handler
import android.os.Looper

object HandlerUtils {
    private val main = Handler(Looper.getMainLooper())

    /** Runs the block now when on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }
}
