/*
 * A ReplacementSpan that draws its text range as a label: getSize reports the width the span takes
 * in the line, and draw paints a rounded box, filled or outlined, then the text inside it. The dp
 * and sp sizes are turned into pixels once, when the span is built, from the context's display
 * metrics. The colour setters only store values, which the next draw reads. A gradient takes
 * precedence over bgColor, and a null textColor falls back to the line paint's colour.
 */
package com.ch999.jiujibase.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan
import android.util.TypedValue

/**
 * A text label drawn in a rounded box: text size in sp; vertical and horizontal padding, right
 * margin, stroke width and corner radius in dp; the box's colour (or a gradient) and the text colour.
 */
class LabelSpan(
    context: Context,
    textSizeSp: Float,
    paddingVertical: Float,
    paddingHorizontal: Float,
    marginEnd: Float,
    private var bgColor: Int,
    strokeWidth: Float,
    radius: Float,
) : ReplacementSpan() {
    /** An 11 sp gradient label (start to end colour) with the text colour given. */
    constructor(context: Context, startColor: Int, endColor: Int, textColor: Int) : this(context, 11f, 1f, 3f, 3f, startColor, 0f, 2f) {
        // Runs after the property initialisers, so the gradient set here replaces the start colour
        // passed as bgColor when drawing.
        setGradient(startColor, endColor)
        setTextColor(textColor)
    }

    private val metrics = context.resources.displayMetrics
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, metrics)
    private val padV = dp(paddingVertical)
    private val padH = dp(paddingHorizontal)
    private val margin = dp(marginEnd)
    private val stroke = dp(strokeWidth)
    private val corner = dp(radius)
    private var textColor: Int? = null
    private var gradient: IntArray? = null

    fun setBgColor(color: Int) {
        bgColor = color
    }

    fun setTextColor(color: Int) {
        textColor = color
    }

    fun setGradient(startColor: Int, endColor: Int) {
        gradient = intArrayOf(startColor, endColor)
    }

    /** The box's background as a gradient from [startColor] to [endColor]. */
    fun setBackgroundColor(startColor: Int, endColor: Int) = setGradient(startColor, endColor)

    /**
     * A copy, so setting its size and colour leaves the line's own paint unchanged.
     */
    private fun textPaint(paint: Paint) = Paint(paint).apply { textSize = this@LabelSpan.textSize }

    /**
     * The width counts padding on both sides plus the right margin; draw leaves the margin empty,
     * giving a gap after the box.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (textPaint(paint).measureText(text, start, end) + padH * 2 + margin).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val tp = textPaint(paint)
        val width = tp.measureText(text, start, end) + padH * 2
        val fm = tp.fontMetrics
        // The box is centred on the line's vertical middle, not on the baseline.
        val centerY = (top + bottom) / 2f
        val height = fm.descent - fm.ascent + padV * 2
        // Inset by half the stroke on the left and right, so an outline's edges stay inside the
        // span's width.
        val rect = RectF(x + stroke / 2, centerY - height / 2, x + width - stroke / 2, centerY + height / 2)
        val box = Paint(Paint.ANTI_ALIAS_FLAG)
        val colors = gradient
        if (colors != null) {
            box.shader = LinearGradient(rect.left, 0f, rect.right, 0f, colors[0], colors[1], Shader.TileMode.CLAMP)
        } else {
            box.color = bgColor
        }
        // A stroke width above zero makes the box an outline only; zero keeps it filled.
        if (stroke > 0) {
            box.style = Paint.Style.STROKE
            box.strokeWidth = stroke
        }
        canvas.drawRoundRect(rect, corner, corner, box)
        tp.color = textColor ?: paint.color
        // The baseline is placed so the middle of the text's ascent and descent sits on centerY.
        canvas.drawText(text ?: "", start, end, x + padH, centerY - (fm.ascent + fm.descent) / 2, tp)
    }
}
