package com.ch999.jiujibase.view

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** The currency symbol (and the text before it) at 60% of the price's size in sp. */
class PriceSymbolSpan(private val priceTextSizeSp: Int) : MetricAffectingSpan() {
    private fun apply(paint: TextPaint) {
        paint.textSize = priceTextSizeSp * 0.6f * paint.density
    }

    override fun updateMeasureState(paint: TextPaint) = apply(paint)
    override fun updateDrawState(paint: TextPaint) = apply(paint)
}
