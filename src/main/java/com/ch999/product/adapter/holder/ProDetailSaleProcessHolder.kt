/*
 * Binds the product-detail sale-process floor, whose data is cast to ProRushState, into an
 * appointment header, a bar drawn by renderDepositBar, and, for deposit sales, a time line, a
 * sale-time text and a tag list. bindFloor first hides the deposit-only views. It then takes one
 * of three paths: a limited-purchase header that returns early, a non-deposit path with the
 * appointment bar, or a deposit path with the deposit bar and its extras. Root padding is set on
 * each path to fit the parts shown.
 */
package com.ch999.product.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.ch999.jiujibase.util.DialogUtil
import com.ch999.product.R
import com.ch999.product.adapter.DepositTagAdapter
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProRushState
import com.ch999.product.databinding.ItemProductDetailAppointmentBinding
import com.ch999.product.helper.renderDepositBar
import com.scorpio.mylib.Tools.StringUtils

class ProDetailSaleProcessHolder(parent: ViewGroup):ProDetailBaseHolder<ItemProductDetailAppointmentBinding>(ItemProductDetailAppointmentBinding.inflate(
    LayoutInflater.from(parent.context),parent,false)) {
    /**
     * Needs item.data to be a ProRushState with a non-null cityStock, otherwise the cast or the !!
     * throws.
     */
    override fun bindFloor(item: ProDetailFloorBean) {
        val rushState = item.data as ProRushState
        val cityStock = rushState.cityStock!!
        val small = SizeUtils.dp2px(6F)
        // The holder is recycled, so these deposit-only views are hidden up front and only the
        // deposit branch turns them back on.
        binding.tvDepositTime.visibility = View.GONE
        binding.layoutDepositSaleTime.visibility = View.GONE
        binding.rvDepositTags.visibility = View.GONE
        // 非状态3且设置了限购时，展示预约中/抢购中
        if(cityStock.status!=3&&rushState.limitbuy?.isSetLimit == true) {
            binding.root.setPadding(0,small,0,0)
            binding.layoutAppointmentHeader.visibility = View.VISIBLE
            binding.tvAppointmentTag.text = if (rushState.limitbuy?.statusCode==1) "预约中" else "抢购中"
            binding.tvAppointmentInfo.text = if (rushState.limitbuy?.statusCode==1) "预约后请关注提醒，及时抢购哟~" else "付款后第一时间发货，数量有限"
            // Returning here skips the appointment and deposit bars, so a limited-purchase item
            // shows only the header with top padding.
            binding.layoutDepositBar.visibility = View.GONE
            return
        }
        if (cityStock.appointmentTag.tag.isNullOrEmpty() || cityStock.appointmentTag.info.isNullOrEmpty()) {
            //tagData为空，隐藏header
            binding.layoutAppointmentHeader.visibility = View.GONE
        } else {
            binding.layoutAppointmentHeader.visibility = View.VISIBLE
            binding.tvAppointmentTag.text = cityStock.appointmentTag.tag
            binding.tvAppointmentInfo.text = cityStock.appointmentTag.info
        }
        // Without a deposit, padding is added only when the appointment bar has items, so a floor
        // with no bar items gets zero padding.
        if (!cityStock.isIsDeposit) {
            if (cityStock.appointmentBar.barItems.isNullOrEmpty()) {
                binding.root.setPadding(0, 0, 0, 0)
            } else {
                binding.root.setPadding(0, small, 0, small)
            }

            binding.renderDepositBar(cityStock.appointmentBar.barItems)
        } else {
            binding.root.setPadding(0, 0, 0, small)
            binding.renderDepositBar(cityStock.depositBar.barItems)
            //设置开抢时间文案
            val time =
                if (cityStock.isInAppointTime) cityStock.depositStartTime else cityStock.depositEndTime
            //拿不到时间
            if (StringUtils.isEmpty(time)) {
                // With no time, the sale-time block gets a 4dp top margin instead; the as? cast
                // leaves margins untouched if the params are not LinearLayout.LayoutParams.
                binding.tvDepositTime.visibility = View.GONE
                (binding.layoutDepositSaleTime.getLayoutParams() as? LinearLayout.LayoutParams)?.setMargins(0, SizeUtils.dp2px(4F), 0, 0)
            } else {
                binding.tvDepositTime.visibility = View.VISIBLE
                // With label "开抢时间  " (six characters) and time "10:00", text has 11 characters
                // and the span passed to colorSpan runs 0 to 6, covering only the label with
                // color_999.
                val text = (if (cityStock.isInAppointTime) "开抢时间  " else "结束时间  ") + time
                binding.tvDepositTime.setText(
                    DialogUtil.colorSpan(
                        text,
                        ContextCompat.getColor(
                            binding.root.getContext(),
                            R.color.color_999
                        ),
                        0,
                        text.length - time.length
                    )
                )
                (binding.layoutDepositSaleTime.getLayoutParams() as? LinearLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
            }

            //定金文案
            if (StringUtils.isEmpty(cityStock.depositSaleTimeText)) {
                binding.layoutDepositSaleTime.visibility = View.GONE
            } else {
                binding.layoutDepositSaleTime.visibility = View.VISIBLE
                // The sale-time text is parsed as HTML in compact mode, so its markup is rendered
                // rather than shown raw.
                binding.tvDepositSaleTime.text = HtmlCompat.fromHtml(cityStock.depositSaleTimeText,HtmlCompat.FROM_HTML_MODE_COMPACT)
            }

            //设置标签
            if (cityStock.depositTags != null && cityStock.depositTags.size > 0) {
                binding.rvDepositTags.visibility = View.VISIBLE
                binding.rvDepositTags.apply {
                    // A new layout manager and DepositTagAdapter are created on every bind,
                    // replacing whatever the recycled view held.
                    layoutManager = LinearLayoutManager(context)
                    isNestedScrollingEnabled = false
                    adapter = DepositTagAdapter(context, cityStock.getDepositTags())
                }
            } else {
                binding.rvDepositTags.visibility = View.GONE
            }

        }


    }

}
