/*
 * Sizes each item so that visibleCount items fill the list's width (horizontal) or height
 * (vertical). Both ways of making layout params pass through size. checkLayoutParams returns
 * false, so RecyclerView regenerates the params of every view it adds, and each item gets the
 * computed size.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A linear layout manager whose items are sized so that visibleCount of them fill the width. */
class LinearLayoutPagerManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val visibleCount: Float,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private fun size(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Example: a 1080 px wide list with visibleCount 2.5 gives items 432 px wide; toInt drops
        // any fraction.
        if (orientation == HORIZONTAL) params.width = (width / visibleCount).toInt()
        else params.height = (height / visibleCount).toInt()
        return params
    }

    override fun generateDefaultLayoutParams() = size(super.generateDefaultLayoutParams())
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?) = size(super.generateLayoutParams(lp))
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?) = false
}
