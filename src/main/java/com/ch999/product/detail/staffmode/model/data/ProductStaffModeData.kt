package com.ch999.product.detail.staffmode.model.data

import com.ch999.jiujibase.data.ProductPackageBean

/** A tab of the staff's product search: its name. */
open class SimpleHomeSearchTagData(val name: String?) : HomeSearchTagData

/** The packages a staff member can recommend with the product. */
class ProductPackageData {
    var packages: List<ProductPackageBean>? = null
}

/** A reason why a customer left without buying (客户流失). */
class ProductLostTagData {
    var id: Int = 0
    var name: String? = null
}

class ProductLostTagListData(val tags: List<ProductLostTagData>)
