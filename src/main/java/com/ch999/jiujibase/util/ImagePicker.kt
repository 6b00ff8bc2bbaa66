package com.ch999.jiujibase.util

import android.view.View

/** The base library's grab-bag of small helpers. */
object ImagePicker {
    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
