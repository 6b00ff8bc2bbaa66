/*
 * Item provider for RecommendDividerItem rows. Each row gets a background in the item's colour
 * with separate top and bottom radii, and its width is set from the item when the root is inside a
 * RecyclerView.
 */
package com.ch999.product.adapter.provider

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.adapter.RecommendDividerItem
import com.ch999.product.databinding.ItemRecommendPackageDividerBinding

class RecommendPackageDividerProvider :
    BindingItemProvider<ItemRecommendPackageDividerBinding, RecommendDividerItem>(4){
    override val itemDataClass: Class<RecommendDividerItem>
        get() {
            return RecommendDividerItem::class.java
        }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRecommendPackageDividerBinding {
        return ItemRecommendPackageDividerBinding.inflate(inflater, parent, false)
    }

    override fun onBind(
        binding: ItemRecommendPackageDividerBinding,
        item: RecommendDividerItem
    ) {
        // GradientDrawable takes eight values, an x,y pair for each corner. Here topRadius goes on
        // the first and last corners and bottomRadius on the middle two. For example, topRadius 8
        // with bottomRadius 0 rounds the pairs labelled 左上 and 左下 by 8 and leaves the other two
        // square.
        binding.root.background = GradientDrawable().apply {
            setColor(item.color)
            cornerRadii = floatArrayOf(
                item.topRadius, item.topRadius,  // 左上
                item.bottomRadius, item.bottomRadius,  // 右上
                item.bottomRadius, item.bottomRadius, // 右下
                item.topRadius, item.topRadius   // 左下
            )
        }
        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.let { lp ->
            lp.width = item.width
            // Runs only when the params are RecyclerView.LayoutParams, otherwise the width is left
            // unchanged. Assigning the params back asks the view to lay out again, so the new
            // width takes effect.
            binding.root.layoutParams = lp
        }
    }

}
