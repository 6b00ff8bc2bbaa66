/*
 * Runs the build block during construction, so the text is complete once the constructor returns.
 */
package com.ch999.lib.view.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Builds styled text: SpannableBuilder { appendColored(color, text) }.
 */
class SpannableBuilder(build: SpannableBuilder.() -> Unit) : SpannableStringBuilder() {
    init {
        build()
    }

    /**
     * The colour covers only the text just appended. After "ab", appending "cd" gets a span from 2
     * to 4. The span is exclusive at both ends, so text appended later stays uncoloured.
     */
    fun appendColored(color: Int, text: CharSequence) {
        val start = length
        append(text)
        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
