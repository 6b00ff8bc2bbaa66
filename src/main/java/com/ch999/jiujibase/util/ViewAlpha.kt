package com.ch999.jiujibase.util

import android.view.View

/** A page's top background: dimmed to a tenth in night mode, full in day mode. */
fun View.setDarkAlphaRange() {
    DarkModeHelper.setDarkModeAlpha(this, 0.1f, 1f, true)
}
