/*
 * Binds the brand store zone floor of the product detail list. The exposure tag is set once when
 * the holder is built. Each bind hides the floor unless the MonopolyBean has both a store link and
 * products, and otherwise passes the bean and ppid to the root view's setData.
 */
package com.ch999.product.adapter.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.jiujibase.exposure.bindExposureData
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.databinding.ItemProductDetailBrandBinding

class ProDetailBrandZoneHolder(parent: ViewGroup) :
    ProDetailBaseHolder<ItemProductDetailBrandBinding>(
        ItemProductDetailBrandBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) {

    init {
        binding.root.bindExposureData("商详品牌馆曝光")

    }

    override fun bindFloor(item: ProDetailFloorBean) {
        val data = item.data as DetailStaticEntity.MonopolyBean
        // The early return skips setData, so a hidden recycled row keeps its previous content
        // until valid data is bound.
        if (TextUtils.isEmpty(data.brandStoreLink) || data.productList.isNullOrEmpty()) {
            applyVisibility(View.GONE)
            return
        }
        applyVisibility(View.VISIBLE)
        binding.root.setData(data, item.ppid)
    }

}
