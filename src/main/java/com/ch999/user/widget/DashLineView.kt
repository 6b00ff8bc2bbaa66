/*
 * Draws one dashed line through the centre of the view. The line is vertical when the view is
 * taller than it is wide, and horizontal otherwise, including for a square. setBgColor sets its
 * colour and redraws.
 */
package com.ch999.user.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A dashed line along the view's longer side, in the colour set by [setBgColor]. */
class DashLineView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Dashes and gaps are each 3dp, so at density 2 the line is 6 px on and 6 px off.
     */
    private val dash = resources.displayMetrics.density * 3
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }

    fun setBgColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val vertical = height > width
        // A stroke as thick as the short side fills the view across its whole thickness.
        paint.strokeWidth = (if (vertical) width else height).toFloat()
        if (vertical) canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
        else canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    }
}
