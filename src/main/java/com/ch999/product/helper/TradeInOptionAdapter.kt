/*
 * Builds one trade-in option view per list entry, showing its label and, for a selected entry, the
 * selected background and red text. A selected entry also reports to the helper through
 * setHasSelection(true) and setValueSelected with its isValue flag, so building the items
 * refreshes the helper's selection state. Each binding is stored in bindings at its index, which
 * must be at least as long as list.
 */
package com.ch999.product.helper

import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.view.widget.AutoFlowLayout
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.b_2

/**
 * 以回收价方式购机 - 回收选项 FlowLayout 适配器
 */
class TradeInOptionAdapter(
    private val list: List<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean>,
    private val helper: ProductChosenDialogHelper,
    private val layout: AutoFlowLayout<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean>,
    private val view: View,
    private val bindings: Array<ItemTipsBinding>
) : b_2<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean>(list) {

    override fun c(i: Int): View {
        val binding = ItemTipsBinding.inflate(helper.layoutInflater)
        // The rank badge is always hidden for these options.
        binding.tvRank.visibility = View.GONE
        val tradeInOptionBean = list[i]
        binding.tvItemTitle.text = tradeInOptionBean.label
        if (tradeInOptionBean.isSelected) {
            binding.root.isSelected = true
            binding.tvItemTitle.background = ContextCompat.getDrawable(helper.context, R.drawable.product_spec_selected)
            // Only selected entries make these calls; an unselected entry never calls
            // setHasSelection(false).
            helper.setHasSelection(true)
            helper.setValueSelected(tradeInOptionBean.isValue)
        }
        helper.applyFlowLayout(binding, tradeInOptionBean.isSelected, layout)
        binding.tvItemTitle.setTextColor(
            ContextCompat.getColor(
                helper.context,
                when {
                    binding.root.isSelected -> R.color.es_red1
                    // The text color of an unselected entry follows the enabled state of the
                    // passed-in view, not of the item itself.
                    view.isEnabled -> R.color.font_dark
                    else -> R.color.es_gr4
                }
            )
        )
        bindings[i] = binding
        return binding.root
    }
}
