package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.ch999.im.imui.view.IMTextImageView

/** The base library's name for the text view with sized compound drawables. */
open class TextImageView : IMTextImageView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** A drawable at the end of the text, sizePx square; null removes it. */
    fun setEndDrawable(drawable: Drawable?, sizePx: Int) {
        drawable?.setBounds(0, 0, sizePx, sizePx)
        val current = compoundDrawables
        setCompoundDrawables(current[0], current[1], drawable, current[3])
    }

    /** The expand / collapse arrow's name for the end drawable. */
    fun setIconDrawable(drawable: Drawable?, sizePx: Int) = setEndDrawable(drawable, sizePx)
}
