/*
 * Fills a ListView-style list with an order's products. Fewer than all of them may show: the shown
 * count starts at all products for an unfolded order and 3 otherwise. setShowCount changes that
 * count and redraws. Rows reuse convertView when given one.
 */
package com.ch999.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ch999.order.R
import com.ch999.order.model.bean.NewMyOrderData
import imageloader.ImageLoader

/** The products of an order row: the first three, or all once the row is unfolded. */
class ProductAdapter(private val context: Context, private val order: NewMyOrderData.OrderDataBean) : BaseAdapter() {
    /**
     * Set once from the order's unfold flag at construction; later changes go only through
     * setShowCount.
     */
    private var showCount = if (order.isUnfold) order.products.size else 3

    /**
     * Any count may be given, because getCount caps it at the number of products.
     */
    fun setShowCount(count: Int) {
        showCount = count
        notifyDataSetChanged()
    }

    /**
     * With 5 products, a folded order shows 3 rows. After setShowCount(10), it shows 5.
     */
    override fun getCount(): Int = minOf(showCount, order.products.size)

    override fun getItem(position: Int): Any = order.products[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates only when no recycled row is passed. The views are still looked up on every
        // call.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false)
        val product = order.products[position]
        // Shows the default_log image until, or unless, the product image loads.
        ImageLoader.loadImage(view.findViewById<ImageView>(R.id.iv_product), product.image, R.mipmap.default_log)
        view.findViewById<TextView>(R.id.tv_name).text = product.name
        view.findViewById<TextView>(R.id.tv_spec).text = product.specifications
        // Puts price and quantity on two lines; a price of 12.5 and a count of 2 show as "¥12.5"
        // over "×2".
        view.findViewById<TextView>(R.id.tv_price).text = "¥${product.price}\n×${product.count}"
        return view
    }
}
