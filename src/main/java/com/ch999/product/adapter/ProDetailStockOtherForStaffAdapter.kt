package com.ch999.product.adapter

import android.widget.TextView
import com.ch999.product.R
import com.ch999.product.data.ProDetailOtherStock
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Staff mode: the stock of the other stores of the city (or of the warehouse); a tap on a store
 * asks for the transfers to it.
 */
class ProDetailStockOtherForStaffAdapter(
    private val isMobile: Boolean,
    private val isGbProduct: Boolean,
    list: List<ProDetailOtherStock>,
    private val onClick: (String) -> Unit,
) : BaseQuickAdapter<ProDetailOtherStock, BaseViewHolder>(R.layout.item_pro_detail_stock_line, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ProDetailOtherStock) {
        val unit = if (isMobile) "台" else "件"
        holder.getView<TextView>(R.id.tv_line_name).text = item.areaName
        holder.getView<TextView>(R.id.tv_line_count).text =
            "库存${item.count}$unit" + if (item.ingCount > 0) " 在途${item.ingCount}$unit" else ""
        holder.itemView.setOnClickListener { item.areaId?.let(onClick) }
    }
}
