package com.ch999.jiujibase.data

/** A recommended package of the detail page: its goods, their original total and what it saves. */
class ProductPackageBean {
    var id: Int = 0
    var name: String? = null
    var tag: String? = null
    var reducedPrice: String = ""
    var originalPrice: String = ""
    var goodsList: List<ProductNewPackageBean.GoodsBean> = emptyList()

    val idCompact: Int
        get() = id

    /** The ppids bought when the package is bought. */
    val goodsPPidList: List<String>
        get() = goodsList.map { it.ppid.toString() }
}
