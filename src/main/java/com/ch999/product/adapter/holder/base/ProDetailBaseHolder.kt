/*
 * Base view holder for product-detail floors. bind2 applies the floor bean's margins and a rounded
 * background in the bean's colour, and skips skeleton floors. It also saves the margins so that
 * applyVisibility can put them back when a hidden floor is shown again. bindFloor and bindPayload
 * are open hooks for content and do nothing here. Setting GONE shrinks the root to zero size with
 * zero margins.
 */
package com.ch999.product.adapter.holder.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailFloorType

abstract class ProDetailBaseHolder<VB: ViewBinding>(val binding: VB) : BaseViewHolder(binding.root) {

    /**
     * Stays null until bind2 runs for a non-skeleton item, and while it is null the VISIBLE and
     * INVISIBLE branches leave the margins as they are.
     */
    private var lastMargin: IntArray? = null   // 保留最新 margin

    private fun applyMargin(margins: IntArray) {
        // The cast needs the root's layout params to be MarginLayoutParams, and any other type
        // throws ClassCastException. margins must hold at least four entries, in the order left,
        // top, right, bottom.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = margins[0]
        params.topMargin= margins[1]
        params.rightMargin = margins[2]
        params.bottomMargin = margins[3]
    }

    open fun bindFloor(item: ProDetailFloorBean) {

    }

    protected val tag
        get() = javaClass.simpleName

    fun bind2(item: ProDetailFloorBean){
        // Skeleton floors return before lastMargin is set, so a reused holder keeps the margins
        // and background of the item it showed before.
        if(item.itemType == ProDetailFloorType.FLOOR_SKELETON.value){
            return
        }
        lastMargin = item.margin    // 保存 margin
        applyMargin(item.margin)

        binding.root.background =  RoundedCornerDrawable().apply {
            setColor(item.bgColor)

            // Uses connerRadius entries 0 to 3 in order, so the array needs at least four values.
            setCornerRadii(
                item.connerRadius.get(0),
                item.connerRadius.get(1),
                item.connerRadius.get(2),
                item.connerRadius.get(3)
            )
        }
    }

    open fun bindPayload(payload: Any) {

    }

    fun applyVisibility(visibility: Int) {
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams

        when (visibility) {
            View.VISIBLE -> {
                binding.root.visibility = View.VISIBLE
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lastMargin?.let { applyMargin(it) }   // 恢复最新 margin
            }
            View.INVISIBLE -> {
                binding.root.visibility = View.INVISIBLE
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lastMargin?.let { applyMargin(it) }   // 恢复最新 margin
            }
            View.GONE -> {
                binding.root.visibility = View.GONE
                // Zero width and height with zero margins leave no space in the list. VISIBLE and
                // INVISIBLE go back to MATCH_PARENT by WRAP_CONTENT, and any other value changes
                // nothing.
                params.width = 0
                params.height = 0
                applyMargin(intArrayOf(0, 0, 0, 0))
            }
        }
    }

}
