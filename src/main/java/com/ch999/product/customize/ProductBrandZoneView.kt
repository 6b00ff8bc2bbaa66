package com.ch999.product.customize

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ch999.product.data.DetailStaticEntity

/** The brand-zone (品牌馆) floor: the brand's name and how many of its products the zone holds. */
class ProductBrandZoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var brandStoreLink: String? = null
        private set

    fun setData(data: DetailStaticEntity.MonopolyBean, ppid: String?) {
        brandStoreLink = data.brandStoreLink
        text = "${data.brandName ?: ""}品牌馆  ${data.productList?.size ?: 0}件商品 >"
    }
}
