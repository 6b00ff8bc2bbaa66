/*
 * Renders a timeline of order dynamics log entries, one row per LogsBean, with the list copied
 * into a mutable list at construction. The row position drives the timeline look: the first row is
 * drawn darker and has no line above it, and the last row has no line below it. Phone numbers in
 * each message are shown in red as links, and tapping one passes it to StringUtils.callPhone.
 */
package com.ch999.order.adapter

import android.view.View

import com.blankj.utilcode.util.ColorUtils
import com.ch999.commonUI.autolinktextview.AutoLinkMode
import com.ch999.order.R
import com.ch999.order.databinding.ItemWuliulogBinding
import com.ch999.order.model.bean.OrderDynamicsEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.Tools.StringUtils

class WuliuLogsAdapter(list: List<OrderDynamicsEntity.DynamicsNodesBean.LogsBean>): BaseQuickAdapter<OrderDynamicsEntity.DynamicsNodesBean.LogsBean, BaseViewHolder>(R.layout.item_wuliulog,list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: OrderDynamicsEntity.DynamicsNodesBean.LogsBean) {
        val currentPosition = holder.absoluteAdapterPosition
        val viewBinding = ItemWuliulogBinding.bind(holder.itemView)
        viewBinding.tvMessage.apply {
            b(AutoLinkMode.MODE_PHONE)
            setPhoneModeColor(ColorUtils.getColor(R.color.es_red1))
            setSelectedStateColor(ColorUtils.getColor(R.color.es_red1))
        }
        viewBinding.tvMessage.text = item.message
        viewBinding.tvDateTime.text = item.dateTime
        // INVISIBLE keeps the top line's space in the layout, while GONE on the last row removes
        // it entirely.
        viewBinding.topLine.visibility = if(currentPosition == 0) View.INVISIBLE else View.VISIBLE
        viewBinding.bottomLine.visibility = if(currentPosition != itemCount -1) View.VISIBLE else View.GONE
        viewBinding.dotView.setStrokeColors(ColorUtils.getColor(if(currentPosition == 0) R.color.font_dark else R.color.color_999))
        viewBinding.tvMessage.setTextColor(ColorUtils.getColor(if(currentPosition == 0) R.color.font_dark else R.color.color_999))
        // Only phone links trigger an action, and taps on links in any other mode are ignored.
        viewBinding.tvMessage.setAutoLinkOnClickListener { autoLinkMode, s ->
            if(autoLinkMode == AutoLinkMode.MODE_PHONE) StringUtils.callPhone(context,s)
        }

    }
}
