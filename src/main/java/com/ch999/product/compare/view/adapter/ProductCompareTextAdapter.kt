/*
 * Lists compare parameter values as plain text rows, one String per row, with a divider under each
 * row except the last.
 */
package com.ch999.product.compare.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ch999.lib.view.recyclerview.adapter.PririlixViewBindingAdapter
import com.ch999.lib.view.recyclerview.viewholder.PririlixViewBindingViewHolder
import com.ch999.product.databinding.ItemProductCompareTextBinding

/**
 * 比价参数项
 *
 */
class ProductCompareTextAdapter : PririlixViewBindingAdapter<ItemProductCompareTextBinding, String>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemProductCompareTextBinding {
        return ItemProductCompareTextBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(binding: ItemProductCompareTextBinding, item: String) {
        binding.tvText.text = item
    }

    override fun bindViewHolder(
        holder: PririlixViewBindingViewHolder<ItemProductCompareTextBinding>,
        item: String
    ) {
        // Base binding runs first, then the divider is set both ways because a recycled holder may
        // carry a hidden line. With 3 items, positions 0 and 1 show the line and position 2 hides
        // it.
        super.bindViewHolder(holder, item)
        // 最后一行隐藏分隔线
        holder.binding.viewLine.visibility = if (holder.absoluteAdapterPosition == data.size - 1) View.GONE else View.VISIBLE
    }
}
