package com.ch999.jiujibase.extension

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView

/** Writes a product name whose first line leaves room for the tag view laid over its start. */
fun TextView.bindProductName(tag: View, gap: Int, name: String) {
    if (tag.visibility != View.VISIBLE) {
        text = name
        return
    }
    tag.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    text = SpannableString(name).apply {
        setSpan(LeadingMarginSpan.Standard(tag.measuredWidth + gap, 0), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
