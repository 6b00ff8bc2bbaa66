/*
 * Binds VIP club menu entries as icon cells, each loading its icon with a default placeholder and
 * sizing itself from how many entries the adapter holds.
 */
package com.ch999.user.adapter

import android.view.ViewGroup
import com.ch999.commonUI.dpToPx
import com.ch999.jiujibase.util.CartSuspensionDefaultImpls
import com.ch999.user.R
import com.ch999.user.databinding.ItemNewWelfareRvBinding
import com.ch999.user.model.VipClubBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.ImageLoader

class NewWelfareAdapter (dataList: MutableList<VipClubBean.MenuBean>): BaseQuickAdapter<VipClubBean.MenuBean, BaseViewHolder>(R.layout.item_new_welfare_rv,dataList){

    override fun convert(holder: BaseViewHolder, item: VipClubBean.MenuBean) {
        val binding = ItemNewWelfareRvBinding.bind(holder.itemView)

        // With more than one entry, each cell is half of the screen width minus 50 dp; for
        // example, (1080 − 150) / 2 = 465 px at 3x density. A single entry fills the parent.
        binding.root.layoutParams.width = if (data.size>1) (CartSuspensionDefaultImpls.getScreenWidth(context) -  context.dpToPx(50f))  / 2   else  ViewGroup.LayoutParams.MATCH_PARENT
        ImageLoader.loadWithPlaceholder(item.icon,binding.ivIcon,R.mipmap.default_log)

    }
}
