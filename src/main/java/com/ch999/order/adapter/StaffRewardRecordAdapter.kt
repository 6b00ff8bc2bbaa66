/*
 * Lists reward records, each row showing the giver's avatar (with a default placeholder), name,
 * reward time and a styled amount line. convert runs once per bound row and uses the holder
 * position and itemCount to add spacing only at the two ends of the list, so a list with a single
 * item gets both margins.
 */
package com.ch999.order.adapter

import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.AlertDialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.order.R
import com.ch999.order.databinding.ViewForStaffRewardBinding
import com.ch999.order.model.bean.RewardData
import com.ch999.order.model.bean.RewardType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import imageloader.ImageLoader

class StaffRewardRecordAdapter(): BaseQuickAdapter<RewardData, BaseViewHolder>(R.layout.view_for_staff_reward) {

    /**
     * 12dp is converted to pixels once, on first access, and reused by every row.
     */
    private val dp12 by lazy {
        AlertDialogUtil.dip2px(context,12f)
    }

    override fun convert(holder: BaseViewHolder, item: RewardData) {
        val dataBinding = ViewForStaffRewardBinding.bind(holder.itemView)
        val currentPosition = holder.absoluteAdapterPosition
        // Only the first and the last item get outer spacing
        (dataBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Both margins are written on every bind, so a recycled view that was once first or
            // last loses its spacing when it is reused in the middle.
            topMargin = if(currentPosition == 0) dp12 else 0
            bottomMargin = if(currentPosition >= itemCount - 1) dp12 else 0
        }
        ImageLoader.loadWithPlaceholder(dataBinding.ivAvatar,item.headImg, R.mipmap.ic_default_avator)
        dataBinding.tvUserName.text = item.userName
        dataBinding.tvRewardTime.text = item.rewardTime
        // The amount is drawn in red between a fixed prefix and a suffix chosen by whether
        // rewardType equals the INTEGRAL value.
        SpanUtils.with(dataBinding.tvReward)
            .append("打赏 ")
            .append(ImagePicker.formatAmount(item.rewardAmount.toString()))
            .setForegroundColor(ContextCompat.getColor(context,R.color.es_red1))
            .append(if(item.rewardType == RewardType.INTEGRAL.value) " 积分" else " 元")
            .create()
    }
}
