package com.ch999.jiujibase.util

import android.graphics.Color

/** A colour the server sends as text, or the fallback when it is empty or not a colour. */
object ColorResolver {
    fun resolve(color: String?, fallback: () -> Int): Int =
        try {
            if (color.isNullOrEmpty()) fallback() else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            fallback()
        }
}
