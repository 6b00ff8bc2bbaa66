package com.ch999.cart.helper

import android.widget.TextView
import androidx.core.content.ContextCompat

/** Puts the drawable resource at the end of the text, sized in pixels. */
fun TextView.setEndDrawable(resId: Int, width: Int, height: Int) {
    val drawable = ContextCompat.getDrawable(context, resId)?.apply { setBounds(0, 0, width, height) }
    setCompoundDrawables(null, null, drawable, null)
}
