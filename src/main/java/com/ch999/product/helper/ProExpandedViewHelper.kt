/*
 * Animates a view's layout height between its full measured height and a shorter collapsed height,
 * and swaps an optional expand/collapse label when each animation ends. expand, collapse and
 * toggle first capture both heights through initHeights, then animateHeight runs a ValueAnimator
 * whose updates are applied in onAnimationUpdate. The lock flag turns away new calls while an
 * animation runs and is released only when the animated value lands on its target. At that point
 * onStateChanged fires with the new state, and during collapse onHeightChanged receives offsets
 * for each step.
 */
package com.ch999.product.helper

import android.animation.ValueAnimator
import android.view.View
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.view.TextImageView
import com.ch999.product.R
import com.scorpio.mylib.Tools.LogUtil

class ProExpandedViewHelper(
    val view: View,
    private val proportion: Float = 0f,
    private val heightValue: Int = 0,
    val expandClickTv: TextImageView? = null,
    private val onStateChanged: ((expand: Boolean) -> Unit)? = null
) {
    var isExpand = false
    var viewHeight = 0
        private set
    /**
     * Despite its name, this is the shorter target that collapse reaches: viewHeight * proportion,
     * e.g. 600 * 0.3 = 180, or heightValue when that is non-zero.
     */
    var expandHeight = 0
        private set
    private var lock = false
    private var lastViewHeight = 0
    var onHeightChanged: ((offset: Int) -> Unit)? = null
    var expandDuration = 800L
    var collapseDuration = 500L

    private fun applyHeight(height: Int) {
        view.layoutParams.height = height
        // Reassigning the same params object makes the view request a new layout. Changing height
        // alone would not.
        view.layoutParams = (view.layoutParams)
    }

    fun collapse(needAnim: Boolean = true, updateHeight: Boolean = false) {
        initHeights()
        // Heights are captured before the lock check, so a call that is turned away still records
        // the measured height the first time.
        if (lock) {
            return
        }
        lock = true
        isExpand = false
        animateHeight(needAnim, updateHeight)
    }

    private fun animateHeight(needAnim: Boolean, updateHeight: Boolean) {
        val heightAnimator = if (isExpand) {
            ValueAnimator.ofFloat(expandHeight.toFloat(), viewHeight.toFloat())
        } else {
            ValueAnimator.ofFloat(viewHeight.toFloat(), expandHeight.toFloat())
        }
        // When needAnim is false the duration is 0, so the animator jumps to its end value in its
        // first update and releases the lock there.
        heightAnimator.duration = if (needAnim) if (isExpand) expandDuration else collapseDuration else 0
        lastViewHeight = view.measuredHeight
        heightAnimator.addUpdateListener { animation ->
            onAnimationUpdate(needAnim, updateHeight, animation)
        }
        heightAnimator.start()
        lock = true
    }

    // While collapsing, reports each height step to onHeightChanged as an offset from the previous height
    private fun onAnimationUpdate(
        needAnim: Boolean,
        updateHeight: Boolean,
        animation: ValueAnimator
    ) {
        val value = (animation.animatedValue as? Float)?.toInt() ?: 0
        if (lastViewHeight <= 0)
            lastViewHeight = view.layoutParams.height
        applyHeight(value)
        LogUtil.log("ProExpandedViewHelper execution ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()} $lastViewHeight ${view.layoutParams.height}")
        if (this@ProExpandedViewHelper.isExpand) {
            // This equality holds because the animator ends exactly on the integer target
            // converted to Float, and toInt gives that integer back.
            if (value == viewHeight) {
                lock = false
                updateExpandText(true)
                onStateChanged?.invoke(true)
            }
        } else {
            if (needAnim || updateHeight) {
                onHeightChanged?.invoke(value - lastViewHeight)
                lastViewHeight = 0
            }
            if (value == expandHeight) {
                lock = false
                updateExpandText(false)
                onStateChanged?.invoke(false)
            }
        }
    }

    fun expand(needAnim: Boolean = true) {
        initHeights()
        if (lock) {
            return
        }
        lock = true
        isExpand = true
        animateHeight(needAnim, false)
    }

    private fun initHeights(height: Int = view.measuredHeight) {
        // Runs only while viewHeight is zero. If the view is not measured yet, measuredHeight is 0
        // and the capture repeats on the next call.
        if (viewHeight == 0) {
            viewHeight = height
            expandHeight = (viewHeight * proportion).toInt()
            if (heightValue != 0) expandHeight = heightValue
        }
    }

    fun toggle(needAnim: Boolean = true) {
        if (isExpand) collapse(needAnim) else expand(needAnim)
    }

    fun updateExpandText(isExpand: Boolean) {
        expandClickTv?.run {
            if (isExpand) {
                setIconDrawable(ResourceUtils.getDrawable(R.mipmap.comment_down_arrow_up), SizeUtils.dp2px(14f))
                setText("收起")
            } else {
                setIconDrawable(ResourceUtils.getDrawable(R.mipmap.comment_down_arrow_down), SizeUtils.dp2px(14f))
                setText("展开")

            }
        }
    }

    fun updateViewHeight(height: Int) {
        initHeights(height)
        // viewHeight is overwritten on every call, but expandHeight keeps the value from the first
        // capture.
        viewHeight = height
    }

    init {
        if (heightValue > 0) expandHeight = heightValue
    }
}
