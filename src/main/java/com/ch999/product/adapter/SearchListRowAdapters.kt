package com.ch999.product.adapter

import android.graphics.Color
import android.view.ViewGroup
import com.ch999.product.R
import com.ch999.product.data.ProducListSearchEntity.ProductBean.PorductListEntity
import com.ch999.product.data.ProducListSearchEntity.ScreeningBean.ValueBean
import com.ch999.product.detail.staffmode.util.ImageLoadUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The conditions of the search list's level row, one chip each: side by side in list style, one
 * under another, as wide as the row, in grid style.
 */
open class ConditionAdapter(private val isLinear: Boolean, data: MutableList<ValueBean>) :
    BaseQuickAdapter<ValueBean, BaseViewHolder>(R.layout.item_search_list_value, data) {
    override fun convert(holder: BaseViewHolder, item: ValueBean) {
        holder.setText(R.id.tv_value, item.name)
        holder.itemView.layoutParams.width =
            if (fillsWidth()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected open fun fillsWidth() = !isLinear
}

/** The featured parameters of the search list: chips that fill the cells of their grid. */
class SelectedParametersAdapter(isLinear: Boolean, data: MutableList<ValueBean>) : ConditionAdapter(isLinear, data) {
    override fun fillsWidth() = true
}

/**
 * The products of the search list's bargain row: second-hand ones (isGuessLike) priced in brown,
 * new ones in green; list style shows their names too.
 */
class AdditionalProductAdapter(private val isGuessLike: Boolean, private val isLinear: Boolean) :
    BaseQuickAdapter<PorductListEntity, BaseViewHolder>(R.layout.item_search_list_additional) {
    override fun convert(holder: BaseViewHolder, item: PorductListEntity) {
        ImageLoadUtil.loadImage(holder.getView(R.id.iv_product), item.imagePath, R.mipmap.default_log)
        holder.setText(R.id.tv_name, item.name)
        holder.setGone(R.id.tv_name, !isLinear)
        holder.setText(R.id.tv_price, "¥" + item.price)
        holder.setTextColor(R.id.tv_price, Color.parseColor(if (isGuessLike) "#9C4605" else "#356603"))
    }
}
