package com.ch999.product.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object SpanTextHelper {
    /** The text with [start, end) in the colour; a range outside the text colours all of it. */
    @JvmStatic
    fun colorSpan(text: String, color: Int, start: Int, end: Int): CharSequence {
        val span = SpannableString(text)
        val from = if (start in 0..text.length) start else 0
        val to = if (end in from..text.length) end else text.length
        span.setSpan(ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
