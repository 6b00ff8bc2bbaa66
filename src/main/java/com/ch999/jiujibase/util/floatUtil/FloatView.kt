package com.ch999.jiujibase.util.floatUtil

import android.view.View

/** A view floating over the pages (such as the show-play window) that lists may hide while scrolling. */
class FloatView(val view: View) {
    fun setHidden(hidden: Boolean) {
        view.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }
}
