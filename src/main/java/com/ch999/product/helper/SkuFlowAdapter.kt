/*
 * Builds one spec-option view per list entry, works out its back-order, enabled and tip state,
 * wires its clicks and stores its layout in the shared views array. helper.isColorMode picks the
 * state source: a map from ItemSpecSkuColorAdapter.getColorSkuState in color mode, and otherwise
 * the entry's own fields plus isSkuBackOrder. Selection lives in both the list's selected flags
 * and the stored views' selected state, and the click handler updates both before notifying the
 * helper.
 */
package com.ch999.product.helper

import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.lib.statistics.Statistics2
import com.ch999.product.R
import com.ch999.product.adapter.ItemSpecSkuColorAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.databinding.ItemProductSpecBinding
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.b_2
import com.scorpio.mylib.Tools.StringUtils
import kotlin.math.roundToInt

/**
 * SKU 规格选项 FlowLayout 适配器
 */
class SkuFlowAdapter(
    private val list: List<ProductSpecEntity.SkuBean.ListBeanX>,
    private val helper: ProductChosenDialogHelper,
    private val skus: List<ProductSkusBean>,
    private val entity: DetailNoCacheEntity,
    private val specBinding: ItemProductSpecBinding,
    private val views: Array<View>,
    private val title: String
) : b_2<ProductSpecEntity.SkuBean.ListBeanX>(list) {

    /**
     * Inflates a fresh binding on every call and ends by storing itemLayout at views[i1], so views
     * must be at least as long as list. Clicks on any item rely on these stored views to clear the
     * others.
     */
    override fun c(i1: Int): View {
        val binding = ItemTipsBinding.inflate(helper.layoutInflater)
        val tMultBean = list[i1]
        val rank = tMultBean.rank
        val value = tMultBean.value ?: ""
        var isBackOrder: Boolean
        var isEnable: Boolean
        val tips: String
        if (helper.isColorMode) {
            // The map is read with hard casts, so it must hold Booleans under "isBackOrder" and
            // "isEnable" and a String under "tips". A missing key or a wrong type throws.
            val map = ItemSpecSkuColorAdapter.getColorSkuState(helper.cityId, helper.storeId, skus, tMultBean.standId, tMultBean.detailId, tMultBean.tipsList)
            isBackOrder = map["isBackOrder"] as Boolean
            isEnable = map["isEnable"] as Boolean
            tips = map["tips"] as String
        } else {
            isBackOrder = ItemSpecSkuColorAdapter.isSkuBackOrder(skus, tMultBean.ppid)
            isEnable = tMultBean.enable
            // The separating space is added when the tip is joined to the value below.
            tips = if (!tMultBean.tips.isNullOrEmpty()) {
                tMultBean.tips
            } else ""
        }
        // The click handler reads these copies, taken when the item is built.
        val finalIsBackOrder = isBackOrder
        val finalIsEnable = isEnable
        binding.itemLayout.setOnClickListener { view ->
            if (helper.isColorMode) {
                // An enabled color item goes to selectSku, while a disabled one goes to
                // selectColorSku, so disabled color items still react to taps.
                if (finalIsEnable) {
                    helper.selectSku(list, i1, view, views, title, finalIsBackOrder)
                } else {
                    helper.selectColorSku(list, skus, tMultBean)
                }
            } else {
                // Taps on an already selected or disabled entry are ignored. Otherwise the tapped
                // view is selected, every other stored view is cleared, and the list flags are
                // reset so that only this entry is selected before updateSelectedSpec runs.
                if (!tMultBean.selected && tMultBean.enable) {
                    if (binding.ivMoreSpecName.visibility == View.VISIBLE) {
                        helper.updateSpecIcons(binding.tvItemTitle, binding.ivMoreSpecName)
                    }
                    helper.setItemSelected(view, true)
                    views.forEachIndexed { idx, v ->
                        if (idx != i1) helper.setItemSelected(v, false)
                    }
                    list.forEachIndexed { idx, b -> b.selected = (idx == i1) }
                    helper.updateSelectedSpec(tMultBean.ppid.toString(), true, tMultBean.diy)
                    // The label joins title and value with a dash, so title "Color" and value
                    // "Black" give "Color-Black". outOfStock carries the back-order flag.
                    Statistics2.reportLaunchEvent(
                        "changeSku",
                        tMultBean.ppid.toString(),
                        String.format("%s-%s", title, tMultBean.value),
                        extra = mutableMapOf<String, Any>("outOfStock" to finalIsBackOrder)
                    )
                }
            }
        }

        // All three back-order markers share one visibility, and their images are picked below by
        // selection state.
        binding.backOrderTag.visibility = if (isBackOrder) View.VISIBLE else View.GONE
        binding.ivTagLeft.visibility = if (isBackOrder) View.VISIBLE else View.GONE
        binding.ivTagRight.visibility = if (isBackOrder) View.VISIBLE else View.GONE

        val valueWithTips: String
        if (tMultBean.selected) {
            binding.itemLayout.isSelected = true
            // A selected entry always shows its tip, so value "128G" with tip "Hot" gives "128G
            // Hot". An unselected entry shows the tip only in color mode, which means non-color
            // tips appear only after selection.
            valueWithTips = if (tips.isNotEmpty()) tMultBean.value + " " + tips else value
            binding.tvItemTitle.background = ContextCompat.getDrawable(helper.context, R.drawable.product_spec_selected)
            if (isBackOrder) {
                binding.ivTagLeft.setImageResource(R.drawable.bg_product_sku_tag_left_selected)
                binding.ivTagRight.setImageResource(R.mipmap.bg_product_sku_tag_right_selected)
            }
        } else {
            valueWithTips = if (helper.isColorMode && tips.isNotEmpty()) tMultBean.value + " " + tips else value
            if (!isEnable) {
                binding.root.isEnabled = false
                binding.tvItemTitle.isEnabled = false
            } else {
                binding.root.isEnabled = true
                binding.tvItemTitle.isEnabled = true
            }
            binding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal)
            if (isBackOrder) {
                binding.ivTagLeft.setImageResource(R.drawable.bg_product_sku_tag_left_backorder)
                binding.ivTagRight.setImageResource(R.mipmap.bg_product_sku_tag_right_backorder)
            }
        }

        // Per its use below, first is extra text appended to the title in a smaller size, and
        // second is the separate description line.
        val allInfoDesc = helper.buildTips(valueWithTips, entity)
        val willWidth: Int
        val spannableString: SpannableString
        // The width estimate measures the plain part with the title's paint and the tail at the
        // small size. With value "128G" and text "128G Hot", "128G" is measured normally and "
        // Hot" at size 11. The substring assumes the text starts with the value.
        if (StringUtils.isEmpty(allInfoDesc.first)) {
            val width = binding.tvItemTitle.paint.measureText(tMultBean.value).roundToInt()
            willWidth = width + DialogUtil.getTextWidth(helper.context, valueWithTips.substring(tMultBean.value.length, valueWithTips.length), 11.0f, false)
            spannableString = DialogUtil.getSizeSpannable(valueWithTips, 11, tMultBean.value.length, valueWithTips.length)
        } else {
            val texts = valueWithTips + allInfoDesc.first
            val width = binding.tvItemTitle.paint.measureText(valueWithTips).roundToInt()
            willWidth = width + DialogUtil.getTextWidth(helper.context, texts.substring(valueWithTips.length, texts.length), 10.0f, false)
            spannableString = DialogUtil.getSizeSpannable(texts, 10, valueWithTips.length, texts.length)
        }
        binding.tvItemTitle.text = spannableString

        // The item was just inflated and not yet measured, so the helper gets the estimated width
        // computed above.
        helper.applyFlowLayout(binding, tMultBean.selected, specBinding.afl, willWidth)

        if (StringUtils.isEmpty(allInfoDesc.second)) {
            binding.tvItemDesc.visibility = View.GONE
        } else {
            binding.tvItemDesc.visibility = View.VISIBLE
            binding.tvItemDesc.text = allInfoDesc.second
        }
        // A rank of 0 means no badge. INVISIBLE keeps the space the badge takes.
        if (rank != 0) {
            binding.tvRank.visibility = View.VISIBLE
            binding.tvRank.text = "No.$rank"
        } else {
            binding.tvRank.visibility = View.INVISIBLE
        }
        // Colors are checked in order: selected gives red, then disabled gives gray, then the
        // default. isSelected was set above only for selected entries.
        binding.tvItemTitle.setTextColor(
            ContextCompat.getColor(
                helper.context,
                when {
                    binding.itemLayout.isSelected -> R.color.es_red1
                    !finalIsEnable -> R.color.gray_999999
                    else -> R.color.font_dark
                }
            )
        )
        views[i1] = binding.itemLayout
        return binding.root
    }
}
