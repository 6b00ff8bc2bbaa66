/*
 * Shows the product-detail floor for the nearest store, with its distance, stock line, opening
 * state and a real-machine badge. bindFloor casts the floor data to a shop bean. If the name is
 * empty it shows a no-store prompt; otherwise bindShop fills every view. Both text lines are built
 * by bindStatus, which colours and arrows the text by status code through getStockColor and
 * getArrowDrawable. Clicks on the root call onCopy with an empty string, and exposure tracking is
 * bound once in init.
 */
package com.ch999.product.adapter.holder

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.data.StoreOpenState
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.jiujibase.util.LabelSpan
import com.ch999.product.R
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductNearbyStoreBinding
import com.ch999.product.helper.ProDetailFloorHelper
import com.ch999.util.CenterAlignImageSpan
import com.scorpio.mylib.Tools.StringUtils

@SuppressLint("SetTextI18n")
class ProDetailNearbyStoreHolder(
    parent: ViewGroup,
    private val callBack: ProDetailFloorHelper.Callback
) : ProDetailBaseHolder<ItemProductNearbyStoreBinding>(
    ItemProductNearbyStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    init {
        binding.root.setOnClickListener {
            callBack.onCopy("")
        }
        binding.root.bindExposureData("商详送货模块曝光")
    }

    /**
     * Maps status 1 to red, 3 and 7 to orange, and 4 and 8 to grey; any other code falls back to
     * red. For example, 7 gives es_o1.
     */
    private fun getStockColor(status: Int): Int {
        val color = when (status) {
            1 -> R.color.es_red1
            3 -> R.color.es_o1
            7 -> R.color.es_o1
            4 -> R.color.color_999
            8 -> R.color.color_999
            else -> R.color.es_red1
        }
        return ColorUtils.getColor(color)
    }

    /**
     * Any code not listed here, including 4, gets the red arrow.
     */
    private fun getArrowDrawable(status: Int): Drawable {
        val icon = when (status) {
            1 -> R.mipmap.ic_red_next
            3 -> R.mipmap.ic_red_next
            7 -> R.mipmap.ic_next_orange
            8 -> R.mipmap.ic_arrow_right_gray_nopadding
            else -> R.mipmap.ic_red_next
        }
        return ResourceUtils.getDrawable(icon).apply {
            // Bounds must be set for the drawable to have a size when drawn as an inline image;
            // here they are 14 by 12 dp.
            setBounds(0, 0, SizeUtils.dp2px(14F), SizeUtils.dp2px(12F))
        }
    }

    /**
     * Used when the bean has no store name: it hides the badge and the stock line and shows prompt
     * strings in their place.
     */
    private fun showNoStore() {
        val context = binding.root.context
        binding.ivProductChosenRealMachine.visibility = View.GONE
        binding.tvStoreName.text = context.getString(R.string.no_store_prompt)
        binding.tvStoreStatus.text = context.getString(R.string.view_address_stock)
        binding.tvStoreStatus.setEndDrawable(ResourceUtils.getDrawable(R.mipmap.ic_new_arrow_right), SizeUtils.dp2px(14f))
        binding.tvStockInfo.visibility = View.GONE
    }

    private fun bindShop(bean: DetailNoCacheEntity.ShopStockBean.ShopListBean) {
        binding.tvStoreName.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.es_b))
            // Without a distance only the name is shown. Otherwise the name is followed by a
            // location icon, a 9-unit gap and the distance.
            if (bean.distance.isNullOrEmpty()) {
                text = bean.name
            } else {
                // The literal "image" is only a carrier for the image span that replaces it.
                SpanUtils.with(this)
                    .append(bean.name)
                    .append("  ")
                    .append("image")
                    .setSpans(CenterAlignImageSpan(DialogUtil.getSizedDrawable(context, R.mipmap.ic_location_black_border, 12)))
                    .append(" ")
                    .appendSpace(9)
                    .append(bean.distance)
                    .create()
            }
        }

        binding.tvStockInfo.apply {
            bindStatus(this, bean.statusText, bean.stockText, bean.status)
            // The stock line is hidden when stockText is empty, even if statusText is set.
            isVisible = !bean.stockText.isNullOrEmpty()
        }

        binding.tvStoreStatus.apply {
            // statusText goes on the store-status line only when the stock line is hidden, so it
            // never shows twice.
            val status: CharSequence? = if (bean.stockText.isNullOrEmpty()) {
                bean.statusText
            } else {
                null
            }
            // Built without a target view, so create() returns a SpannableStringBuilder, which is
            // empty when openTime is empty. bindStatus then skips the grey colour for it.
            val statusSub = SpanUtils.with(null).apply {
                val timeStr = bean.openTime
                if (!StringUtils.isEmpty(timeStr)) {
                    append("营业时间 $timeStr")
                }
            }.create()
            bindStatus(this, status, statusSub, bean.status, bean.businessStatus)
            // The holder is reused, so any end arrow set by showNoStore must be cleared here.
            this.setEndDrawable(null, 0)
        }

        binding.ivProductChosenRealMachine.visibility = if (bean.realMachineImg.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // Status text with its arrow, followed by the open-state label when available, otherwise the secondary text
    private fun bindStatus(
        view: TextView,
        sequence: CharSequence?,
        sequence1: CharSequence,
        status: Int,
        state: StoreOpenState? = null
    ) {
        val builder = SpanUtils.with(view)
        builder.append(sequence ?: "").apply {
            // Only status 1 is bold; the status colour applies to this segment alone.
            if (status == 1) setBold()
        }.setForegroundColor(getStockColor(status)).apply {
            // The arrow and its spacing are added only when there is primary text.
            if (!sequence.isNullOrEmpty()) {
                appendImage(getArrowDrawable(status))
                builder.append("  ")
            }
            // A non-empty open state replaces the secondary text. Its statusText becomes a label
            // in the parsed colour, then openTime follows in grey.
            if (state != null && !state.isDataEmpty()) {
                val color = DialogUtil.parseColor(state.statusColor)
                state.statusText?.takeIf { it.isNotEmpty() }?.also {
                    builder.append(it)
                        .setSpans(LabelSpan(view.context, 10F, 0F, 4F, 1F, color, .5f, 3f).apply { setTextColor(color) })
                    builder.append(" ")
                }
                builder.append(state.openTime ?: "").setForegroundColor(ColorUtils.getColor(R.color.font_sub))
            } else {
                builder.append(sequence1).apply {
                    // Spannables built elsewhere keep their own styling, and only plain text is
                    // greyed.
                    if (sequence1 is SpannableStringBuilder) return@apply
                    setForegroundColor(ColorUtils.getColor(R.color.font_sub))
                }
            }
        }.create()
    }

    override fun bindFloor(item: ProDetailFloorBean) {
        // The cast throws if this floor carries any other data type.
        val data = item.data as DetailNoCacheEntity.ShopStockBean.ShopListBean
        if (data.name.isNullOrEmpty()) {
            showNoStore()
            return
        }
        bindShop(data)
    }
}
