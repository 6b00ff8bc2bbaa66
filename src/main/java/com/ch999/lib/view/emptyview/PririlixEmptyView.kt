/*
 * A grey, horizontally centred text view that shows a default no-data text until it is replaced.
 * An optional picture is drawn above the text as its top compound drawable.
 */
package com.ch999.lib.view.emptyview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** What an empty list shows: a text under an optional picture. */
class PririlixEmptyView(context: Context) : AppCompatTextView(context) {
    init {
        text = "暂无数据"
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(Color.GRAY)
    }

    private var imgSize = 0

    fun setDescTxt(text: String) {
        this.text = text
    }

    fun setDescTxtSize(sizeSp: Float) {
        textSize = sizeSp
    }

    fun setDescTxtColor(color: Int) = setTextColor(color)

    /**
     * Must be set before setImgDrawable, which reads it only then.
     */
    fun setImgSize(size: Int) {
        imgSize = size
    }

    fun setImgDrawable(drawable: Drawable?) {
        // A size of 0 or less keeps the picture's intrinsic size; 48 gives a 48 by 48 pixel
        // square. A null drawable removes the picture.
        drawable?.setBounds(0, 0, imgSize.takeIf { it > 0 } ?: drawable.intrinsicWidth, imgSize.takeIf { it > 0 } ?: drawable.intrinsicHeight)
        setCompoundDrawables(null, drawable, null, null)
    }
}
