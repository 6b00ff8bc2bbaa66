package com.ch999.jiujibase.util

import android.os.SystemClock
import android.view.View

object ViewUtils {
    private const val DEBOUNCE_MS = 500L

    /** A click listener that ignores a second tap within half a second. */
    @JvmStatic
    fun setDebounceClick(view: View, action: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= DEBOUNCE_MS) {
                last = now
                action()
            }
        }
    }
}
