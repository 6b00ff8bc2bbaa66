/*
 * Renders the trade-in activity floor of a product detail list from a
 * DetailNoCacheEntity.TradeInBean. Padding and exposure tagging are set once when the holder is
 * built. Each bindFloor call then fills the title, the coloured content, the description and an
 * optional price line, and hands row clicks to onTradeInClick. That method reports a statistics
 * event and then routes to the bean's link.
 */
package com.ch999.product.adapter.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.view.RoundedCornerDrawable
import com.ch999.lib.statistics.Statistics2
import com.ch999.product.R
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductDetailActivityBinding
import com.scorpio.mylib.Routers.Router

class ProDetailActivityHolder(parent: ViewGroup) : ProDetailBaseHolder<ItemProductDetailActivityBinding>(
    ItemProductDetailActivityBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )
) {
    /**
     * Runs once per holder rather than once per bind, so recycled rows keep the 10dp horizontal
     * and 8dp vertical padding and the exposure tag without reapplying them.
     */
    init {
        binding.root.apply {
            val hp = SizeUtils.dp2px(10f)
            val vp = SizeUtils.dp2px(8f)
            setPadding(hp, vp, hp, vp)
            binding.root.bindExposureData("商详活动模块曝光")
        }
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // The cast throws ClassCastException unless the floor carries a TradeInBean, so only
        // trade-in floors may be routed to this holder.
        val data = item.data as DetailNoCacheEntity.TradeInBean
        binding.layoutOldForNew.apply {
            visibility = View.VISIBLE
        }
        // The listener is replaced on every bind, so a recycled row reports and opens the link of
        // the item it currently shows.
        binding.root.setOnClickListener {
            onTradeInClick(item, data, this, it)
        }
        binding.layoutOldForNew.background = RoundedCornerDrawable().apply {
            setColor(ColorUtils.string2Int("#CCF7F8FA"))
            setCornerRadius(SizeUtils.dp2px(4f).toFloat())
        }

        // Concatenates the non-empty segments, colouring each one with its own colour string;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse. For
        // example, "Save " in red and "100" in black give "Save 100" with spans over 0..5 and
        // 5..8.
        val spanContent = SpannableStringBuilder().apply {
            data.contentArray?.forEach {
                if (!it.text.isNullOrEmpty()) {
                    val start = this.length
                    this.append(it.text)
                    setSpan(
                        ForegroundColorSpan(Color.parseColor(it.color)),
                        start,
                        this.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
        binding.tvOldForNewContent.text = spanContent
        binding.tvOldForNewContent.visibility = if (spanContent.isEmpty()) View.GONE else View.VISIBLE
        binding.tvOldForNewTitle.text = data.titleText
        val priceEntity = data.local
        binding.tvOldForNewDesc.text = data.desc
        binding.tvOldForNewDesc.visibility = if (data.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The price line appears only when the local entry has a non-empty name.
        if (!priceEntity?.name.isNullOrEmpty()) {
            binding.tvOldForNewPrice.apply {
                visibility = View.VISIBLE
                val showText =
                    "${priceEntity?.title} ${priceEntity?.name}${priceEntity?.text} ${priceEntity?.unit}${priceEntity?.price}"
                // Highlights the trailing unit and price. For example, title "A", name "B", text
                // "C", unit "¥" and price "99" give "A BC ¥99" (length 8), so the range is 8-1-2=5
                // to 8, covering "¥99".
                text = DialogUtil.highlightText(
                    showText,
                    ColorUtils.getColor(R.color.es_red1),
                    showText.length - priceEntity.unit.length - priceEntity.price.length, showText.length
                )
            }
        } else {
            binding.tvOldForNewPrice.visibility = View.GONE
        }
    }

    private fun onTradeInClick(
        item: ProDetailFloorBean,
        data: DetailNoCacheEntity.TradeInBean,
        holder: ProDetailActivityHolder,
        it: View?
    ) {
        // The click is reported with the product's ppid and the target link before navigation
        // starts.
        Statistics2.reportLaunchEvent(
            "Product_TradeInFromActivity",
            item.ppid,
            "商详活动-以旧换新模块点击",
            false,
            mutableMapOf<String, String>().apply {
                put("url", data.link)
            }
        )
        Router.Builder().url(data.link).context(holder.binding.root.context).go()
    }

}
