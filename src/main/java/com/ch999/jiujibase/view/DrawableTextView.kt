/*
 * A text view that takes a finger lift over its right compound drawable and reports it to a
 * listener instead of running the usual touch handling.
 */
package com.ch999.jiujibase.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/** A text view that tells when its right-hand drawable is tapped. */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnDrawableClickListener {
        fun onDrawableClick() {}
        /**
         * By default a right-drawable tap falls through to onDrawableClick, so an implementer may
         * override either method.
         */
        fun onRightDrawableClick() = onDrawableClick()
    }

    private var listener: OnDrawableClickListener? = null

    fun setOnDrawableClickListener(listener: OnDrawableClickListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of compoundDrawables is the right drawable. The hit area runs from its left
        // edge, worked out from the view width, right padding and drawable bounds, to the view's
        // right side.
        val right = compoundDrawables[2]
        if (event.action == MotionEvent.ACTION_UP && right != null &&
            event.x >= width - paddingRight - right.bounds.width()
        ) {
            listener?.onRightDrawableClick()
            // The lift is consumed even when no listener is set, so it never reaches
            // super.onTouchEvent.
            return true
        }
        return super.onTouchEvent(event)
    }
}
