/*
 * A BaseQuickAdapter over its own mutable copy of the given list, a null list giving an empty one.
 */
package com.ch999.product.adapter

import android.widget.TextView
import com.ch999.product.R
import com.ch999.product.data.ProDetailStockIng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Staff mode: the transfers in transit to a store, each from where and how many. */
class ProDetailStockIngAdapter(private val isMobile: Boolean, ing: List<ProDetailStockIng>?) :
    BaseQuickAdapter<ProDetailStockIng, BaseViewHolder>(R.layout.item_pro_detail_stock_line, ing.orEmpty().toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ProDetailStockIng) {
        // trim drops blanks left by empty parts: fromArea null, toArea "A" and time null give "→
        // A".
        holder.getView<TextView>(R.id.tv_line_name).text = "${item.fromArea.orEmpty()} → ${item.toArea.orEmpty()} ${item.time.orEmpty()}".trim()
        // The unit is 台 when isMobile, else 件; e.g. 3 items give "在途3件".
        holder.getView<TextView>(R.id.tv_line_count).text = "在途${item.count}${if (isMobile) "台" else "件"}"
    }
}
