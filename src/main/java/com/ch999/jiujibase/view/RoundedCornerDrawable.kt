/*
 * Builds rounded-rectangle backgrounds on GradientDrawable: a solid or gradient fill, one radius
 * or four corner radii, and a stroke. The stroke width is remembered so the colour alone can
 * change later. setStroke records the width that setStrokeColor reuses, so setStrokeColor before
 * any setStroke draws with width 0. The companion builds one either from RoundButton style
 * attributes or from a radius and a colour.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.ch999.jiujibase.R

/** A rounded rectangle background whose stroke colour can be changed on its own. */
class RoundedCornerDrawable() : GradientDrawable() {
    /**
     * Width in pixels last passed to setStroke; 0 until then.
     */
    private var strokeWidth = 0

    /** A gradient between the colours, in the orientation. */
    constructor(orientation: Orientation, colors: IntArray) : this() {
        this.orientation = orientation
        this.colors = colors
    }

    fun setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

    /** Radii of the top-left, top-right, bottom-right and bottom-left corners. */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // GradientDrawable takes eight values, an x and a y radius per corner in this clockwise
        // order, so each corner here gets equal x and y radii: setCornerRadii(8f, 8f, 0f, 0f)
        // rounds only the top two corners.
        cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        setCornerRadii(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())

    /**
     * Another name for the four-int setCornerRadii.
     */
    fun setCornerRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)

    /**
     * Another name for the four-int setCornerRadii.
     */
    fun setRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) =
        setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)

    fun setGradientColors(colors: IntArray) {
        // This setter always lays the gradient left to right, replacing any orientation given to
        // the constructor.
        orientation = Orientation.LEFT_RIGHT
        this.colors = colors
    }

    fun setBorder(width: Int, color: Int) = setStroke(width, color)

    override fun setStroke(width: Int, color: Int) {
        // Remembered so setStrokeColor can redraw the stroke at the same width.
        strokeWidth = width
        super.setStroke(width, color)
    }

    fun setStrokeColor(color: Int) {
        // Goes to the parent directly with the remembered width, so only the colour changes.
        super.setStroke(strokeWidth, color)
    }

    companion object {
        /** Reads the RoundButton attributes: corner radius, solid colour, stroke width and colour. */
        @JvmStatic
        fun create(context: Context, attrs: AttributeSet?, defStyle: Int): RoundedCornerDrawable {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyle, 0)
            val drawable = RoundedCornerDrawable()
            // getDimension keeps the fractional pixel radius; a missing attribute gives 0, which
            // means square corners.
            drawable.cornerRadius = ta.getDimension(R.styleable.RoundButton_btnCornerRadius, 0f)
            drawable.setColor(ta.getColor(R.styleable.RoundButton_btnSolidColor, Color.TRANSPARENT))
            val width = ta.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeWidth, 0)
            // A stroke is added only for a positive width, so a stroke colour without a width
            // draws no border.
            if (width > 0) {
                drawable.setStroke(width, ta.getColor(R.styleable.RoundButton_btnStrokeColor, Color.TRANSPARENT))
            }
            // Recycled after the last read; the TypedArray must not be touched after this.
            ta.recycle()
            return drawable
        }

        /** A plain rounded rectangle of one colour. */
        @JvmStatic
        fun create(radiusPx: Int, color: Int): RoundedCornerDrawable =
            RoundedCornerDrawable().apply {
                cornerRadius = radiusPx.toFloat()
                setColor(color)
            }
    }
}
