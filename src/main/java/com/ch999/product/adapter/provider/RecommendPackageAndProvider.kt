/*
 * Item provider that inflates ItemRecommendPackageAndBinding for DividerItem rows. It binds no
 * data, so the row shows only its static layout. itemDataClass returns DividerItem's class.
 */
package com.ch999.product.adapter.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.adapter.DividerItem
import com.ch999.product.databinding.ItemRecommendPackageAndBinding

class RecommendPackageAndProvider :
    BindingItemProvider<ItemRecommendPackageAndBinding, DividerItem>(
        1
    ){
    override val itemDataClass: Class<DividerItem>
        get() {
            return DividerItem::class.java
        }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRecommendPackageAndBinding {
        return ItemRecommendPackageAndBinding.inflate(inflater, parent, false)
    }

    /**
     * Reads no field of item, so all the row's content comes from the layout.
     */
    override fun onBind(
        binding: ItemRecommendPackageAndBinding,
        item: DividerItem
    ) {

    }

}
