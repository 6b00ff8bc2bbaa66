package com.ch999.lib.view.textview

import android.util.TypedValue
import android.widget.TextView
import com.ch999.lib.common.extension.DimensionUtils

/** The look of a small tag text: 10sp, one line, a little padding. */
object TextViewHelper {
    @JvmStatic
    fun applyStyle(textView: TextView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        textView.maxLines = 1
        val horizontal = DimensionUtils.dpToPx(4)
        textView.setPadding(horizontal, DimensionUtils.dpToPx(1), horizontal, DimensionUtils.dpToPx(1))
    }
}
