/*
 * Three BaseQuickAdapters back the category, brand and product columns and share bindChip for a
 * chip's text and selected look. Category and brand keep a single selection by flagging only the
 * tapped index, calling the listener with it, then redrawing all rows. The product adapter does
 * the same for ordinary products, while its hsproductid 0 row takes its look from unlimitedChecked
 * and a tap on it only calls the unlimited listener.
 */
package com.ch999.product.adapter

import android.graphics.Color
import android.widget.TextView
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity.ModelListBean
import com.ch999.product.data.ProducListSearchEntity.ModelListBean.BrandsBean
import com.ch999.product.data.ProducListSearchEntity.ModelListBean.BrandsBean.ProductsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A chip of the second-hand model columns: red while it is the selected one. */
private fun BaseViewHolder.bindChip(text: String?, selected: Boolean) {
    val chip = getView<TextView>(R.id.tv_chip)
    chip.text = text
    chip.isSelected = selected
    chip.setTextColor(if (selected) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
    chip.setBackgroundResource(if (selected) R.drawable.cornerbg_filter_item_selected else R.drawable.cornerbg_filter_item_unselected)
}

/** The category column of the second-hand model filter. */
class SearchFilterCategoryAdapter : BaseQuickAdapter<ModelListBean, BaseViewHolder>(R.layout.item_search_filter_chip) {
    private var listener: ((Int) -> Unit)? = null

    fun setOnCategorySelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: ModelListBean) {
        holder.bindChip(item.categoryName, item.isSelected)
        holder.itemView.setOnClickListener {
            // Header rows shift adapter positions, so the header count is subtracted to index
            // data: with one header, adapter position 3 is data index 2.
            val position = holder.bindingAdapterPosition - headerLayoutCount
            data.forEachIndexed { index, model -> model.setSelected(index == position) }
            // The listener runs after the flags change but before the redraw, so it already sees
            // the new selection.
            listener?.invoke(position)
            notifyDataSetChanged()
        }
    }
}

/** The brand column of the second-hand model filter. */
class SearchFilterBrandAdapter : BaseQuickAdapter<BrandsBean, BaseViewHolder>(R.layout.item_search_filter_chip) {
    private var listener: ((Int) -> Unit)? = null

    fun setOnBrandSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: BrandsBean) {
        holder.bindChip(item.brandName, item.isSelected)
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition - headerLayoutCount
            data.forEachIndexed { index, brand -> brand.setSelected(index == position) }
            listener?.invoke(position)
            notifyDataSetChanged()
        }
    }
}

/**
 * The product column of the second-hand model filter: the brand's products, led by its "不限"
 * row (hsproductid 0), which stands for every product of the brand.
 */
class SearchFilterProductAdapter : BaseQuickAdapter<ProductsBean, BaseViewHolder>(R.layout.item_search_filter_chip) {
    enum class ItemType(val value: Int) { TYPE_TITLE(0), TYPE_CONTENT(1) }

    private var unlimitedListener: (() -> Unit)? = null
    private var productListener: ((Int) -> Unit)? = null
    /**
     * Held by the adapter rather than in a row, so setBrand and setUnlimitedChecked can set it
     * without touching the data.
     */
    private var unlimitedChecked = false

    fun setOnUnlimitedClickListener(listener: () -> Unit) {
        unlimitedListener = listener
    }

    fun setOnProductSelectListener(listener: (Int) -> Unit) {
        productListener = listener
    }

    @JvmOverloads
    fun setBrand(brand: BrandsBean?, allSelected: Boolean, refreshList: Boolean = true) {
        unlimitedChecked = allSelected
        // The products are copied into a new list but the objects stay shared, so selection flags
        // set by taps also show on the brand's products; refreshList false keeps the current rows
        // and only redraws them with the new flag.
        if (refreshList) setList(brand?.convertedProducts?.toMutableList()) else notifyDataSetChanged()
    }

    fun setUnlimitedChecked(checked: Boolean) {
        unlimitedChecked = checked
        notifyDataSetChanged()
    }

    fun clearSelection() {
        // Only product flags are cleared; unlimitedChecked keeps its value.
        data.forEach { it.setSelected(false) }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ProductsBean) {
        val unlimited = item.hsproductid == 0
        holder.bindChip(item.pname, if (unlimited) unlimitedChecked else item.isSelected)
        holder.itemView.setOnClickListener {
            // Rows whose itemType equals TYPE_TITLE's value, 0, ignore taps.
            if (item.itemType == ItemType.TYPE_TITLE.value) return@setOnClickListener
            val position = holder.bindingAdapterPosition - headerLayoutCount
            if (unlimited) {
                // The unlimited row sets no flag itself; the redraw below shows a change only if
                // the listener changed unlimitedChecked.
                unlimitedListener?.invoke()
            } else {
                // A product tap leaves unlimitedChecked as it is, so the unlimited row keeps its
                // look until setUnlimitedChecked or setBrand changes it.
                data.forEachIndexed { index, product -> product.setSelected(index == position) }
                productListener?.invoke(position)
            }
            notifyDataSetChanged()
        }
    }
}
