/*
 * Item provider that inflates ItemRecommendPackageProductBinding for GoodsItem rows. The only
 * thing it binds is the product picture.
 */
package com.ch999.product.adapter.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.adapter.GoodsItem
import com.ch999.product.databinding.ItemRecommendPackageProductBinding
import com.scorpio.mylib.utils.IntentUtils

class RecommendPackageProductProvider :
    BindingItemProvider<ItemRecommendPackageProductBinding, GoodsItem>(
        0
    ){
    override val itemDataClass: Class<GoodsItem>
        get() {
            return GoodsItem::class.java
        }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRecommendPackageProductBinding {
       return ItemRecommendPackageProductBinding.inflate(inflater, parent, false)
    }

    override fun onBind(
        binding: ItemRecommendPackageProductBinding,
        item: GoodsItem
    ) {
       // When goodsBean is null, the safe call passes a null URL to loadImage.
       IntentUtils.loadImage(item.goodsBean?.picUrl, binding.ivProduct)
    }

}
