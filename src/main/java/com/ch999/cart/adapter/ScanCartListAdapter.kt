/*
 * Fills each item_scan_cart row with a basket's name, price, count, image and a check icon chosen
 * from its checked flag, through BaseQuickAdapter's convert callback. Tapping the icon flips the
 * flag on the basket object itself and rebinds that row so the icon follows. It then passes the
 * basket to the callback given to the constructor.
 */
package com.ch999.cart.adapter

import android.widget.ImageView
import com.ch999.cart.R
import com.ch999.cart.model.ScanCartListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.mylib.utils.IntentUtils

/** The scanned baskets; ticking a row flips its checked flag and reports the row. */
class ScanCartListAdapter(private val onCheckedChange: (ScanCartListBean.Basket) -> Unit) :
    BaseQuickAdapter<ScanCartListBean.Basket, BaseViewHolder>(R.layout.item_scan_cart) {

    override fun convert(holder: BaseViewHolder, item: ScanCartListBean.Basket) {
        // Price and count get prefixes: a price of 12 and a count of 3 show as "¥12" and "x3".
        holder.setText(R.id.tv_scan_name, item.name)
            .setText(R.id.tv_scan_price, "¥" + item.price)
            .setText(R.id.tv_scan_count, "x" + item.count)
            .setImageResource(R.id.iv_scan_check, if (item.checked) R.mipmap.icon_check_true_cart else R.mipmap.icon_check_false_cart)
        IntentUtils.loadImage(item.imagePath, holder.getView<ImageView>(R.id.iv_scan_img))
        holder.getView<ImageView>(R.id.iv_scan_check).setOnClickListener {
            item.checked = !item.checked
            // The row is redrawn before onCheckedChange runs, so the callback already sees the
            // flipped flag.
            notifyItemChanged(holder.bindingAdapterPosition)
            onCheckedChange(item)
        }
    }
}
