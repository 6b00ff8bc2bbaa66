/*
 * Shows a list of staff cards and reports the chosen position through onSelect, whether the user
 * taps the row or its select button. The adapter never changes selectedIndex itself, so the caller
 * must set it, and the setter then redraws every row so both the old and the new highlight update.
 */
package com.ch999.order.adapter

import androidx.core.content.ContextCompat

import com.ch999.commonUI.AlertDialogUtil
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.order.R
import com.ch999.order.databinding.ItemStaffInfoBinding
import com.ch999.order.model.bean.StaffInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StaffSelectAdapter(index: Int, data: MutableList<StaffInfo>, private val onSelect: (Int) -> Unit) : BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.item_staff_info,data) {

    init{
        setOnItemClickListener { adapter, view, position ->
            onSelect.invoke(position)
        }
    }

    // Changing the selection redraws the whole list
    var selectedIndex: Int = index
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: StaffInfo) {
        val viewBinding = ItemStaffInfoBinding.bind(holder.itemView)
        // Compared with the holder's current position, so an index of 0 highlights the first row
        // and an index outside the list highlights none.
        if (selectedIndex == holder.adapterPosition) {
            viewBinding.root.background = com.ch999.jiujibase.util.DialogUtil.createRoundRectDrawable(
                AlertDialogUtil.dip2px(context, 8f),
                ImagePicker.applyAlpha(ContextCompat.getColor(context, R.color.es_red1), 0.1f)
            )
        } else {
            viewBinding.root.setBackgroundResource(R.drawable.bg_f7f8fa_corner8)
        }
        viewBinding.btnSelect.setOnClickListener{
            // The position is read at click time rather than at bind time, so it still matches the
            // row after items move.
            onSelect.invoke(holder.adapterPosition)
        }
        viewBinding.bindStaffInfo(item)
    }
}
