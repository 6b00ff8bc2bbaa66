/*
 * Resizes this text view's compound drawables to per-side pixel sizes read from XML attributes,
 * once, when the view is built from XML. loadAttributes reads the eight width and height values
 * and then calls applyCompoundDrawableBounds. That method passes the left, top, right and bottom
 * drawables through scaleDrawable and sets them back on the view. If only one of a side's sizes is
 * given, scaleDrawable derives the other from the drawable's intrinsic aspect ratio. The two
 * setTopDrawable methods ignore these attributes and set explicit bounds instead.
 */
package com.ch999.im.imui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ch999.im.imui.R

open class IMTextImageView : AppCompatTextView {
    /**
     * Sizes are in pixels, and 0 means the attribute was not given for that side and dimension.
     */
    private var leftWidth = 0
    private var leftHeight = 0
    private var topWidth = 0
    private var topHeight = 0
    private var rightWidth = 0
    private var rightHeight = 0
    private var bottomWidth = 0
    private var bottomHeight = 0

    /**
     * This constructor never calls loadAttributes, so all sizes stay 0 and drawables keep their
     * bounds.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        loadAttributes(context, attrs)
    }


    /**
     * This runs after the superclass constructor has applied any XML drawables, so
     * applyCompoundDrawableBounds finds them already set.
     */
    fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextImageView)
        leftWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableLeftWidth, 0)
        leftHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableLeftHeight, 0)
        topWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableTopWidth, 0)
        topHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableTopHeight, 0)
        rightWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableRightWidth, 0)
        rightHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableRightHeight, 0)
        bottomWidth = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableBottomWidth, 0)
        bottomHeight = typedArray.getDimensionPixelOffset(R.styleable.TextImageView_drawableBottomHeight, 0)
        typedArray.recycle()
        applyCompoundDrawableBounds()
    }

    private fun scaleDrawable(drawable: Drawable?, w: Int, h: Int) {
        if (drawable == null) {
            return
        }
        // The ratio is height over width, for example 0.5 for a drawable 20 wide and 10 high.
        val ratio = drawable.intrinsicHeight.toDouble() / drawable.intrinsicWidth
        // Both sizes unset: the drawable keeps the bounds it already has.
        if (w == 0 && h == 0) {
            return
        }
        drawable.setBounds(0, 0, w, h)
        val bounds = drawable.bounds
        // Only the height was given: the width comes from the ratio, for example height 40 with
        // ratio 0.5 gives right = 80.
        if (bounds.right == 0) {
            bounds.right = (bounds.bottom / ratio).toInt()
            drawable.bounds = bounds
        }
        // Only the width was given: for example width 30 with ratio 0.5 gives bottom = 15.
        if (bounds.bottom == 0) {
            bounds.bottom = (ratio * bounds.right).toInt()
            drawable.bounds = bounds
        }
    }

    fun setTopDrawable(drawable: Drawable) {
        // This uses the drawable's minimum size, not the top attributes, and clears the left,
        // right and bottom drawables.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        setCompoundDrawables(null, drawable, null, null)
    }

    fun setTopDrawableSized(drawable: Drawable?, width: Int) {
        // The drawable is made square, width by width; a null drawable clears the top slot, and
        // the other three slots are cleared too.
        drawable?.setBounds(0, 0, width, width)
        setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * 修改drawable图片大小
     */
    private fun applyCompoundDrawableBounds() {
        val compoundDrawables = compoundDrawables
        val length = compoundDrawables.size

        // The compoundDrawables array is ordered left, top, right, bottom, which matches the
        // index-to-attribute mapping below.
        for (i in 0 until length){
            when(i) {
                0 -> scaleDrawable(compoundDrawables[0], leftWidth, leftHeight)
                1 -> scaleDrawable(compoundDrawables[1], topWidth, topHeight)
                2 -> scaleDrawable(compoundDrawables[2], rightWidth, rightHeight)
                3 -> scaleDrawable(compoundDrawables[3], bottomWidth, bottomHeight)
            }
        }
        // setCompoundDrawables uses each drawable's current bounds, so setting them again makes
        // the scaled sizes take effect.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }

}
