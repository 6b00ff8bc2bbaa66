package com.ch999.lib.view.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Styled text built in a block: plain parts, coloured parts, parts with any spans. */
class SpanBuilder(block: SpanBuilder.() -> Unit) : SpannableStringBuilder() {
    init {
        block()
    }

    fun appendColor(color: Int, text: String): SpanBuilder = appendWithSpan(text, ForegroundColorSpan(color))

    fun appendWithSpan(text: String, vararg spans: Any): SpanBuilder {
        val start = length
        append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
