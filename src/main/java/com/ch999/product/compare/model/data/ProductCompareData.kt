package com.ch999.product.compare.model.data

/** A second-hand product that may be compared, as the candidate list shows it. */
class ProductCompareSourceData {
    var id: String? = null
    var ppid: String? = null
    var selected: Boolean = false
    var imagePath: String? = null
    var isExpire: Boolean = false
    var nameTag: String? = null
    var name: String? = null
    var price: String? = null
    var originPrice: String? = null
    var secondProTag: List<String>? = null
    var newProTag: List<String>? = null

    companion object {
        /** The product the comparison starts from, known by its ppid and second-hand goods id. */
        fun simpleSecondProductData(ppid: String, salfGoodsId: String) = ProductCompareSourceData().apply {
            this.ppid = ppid
            this.id = salfGoodsId
            selected = true
        }
    }
}

/** A parameter group tab of the full comparison. */
class ProductCompareTabData(var title: String? = null, var selected: Boolean = false)

/** One named value of a compared product. */
class ProductCompareParam {
    var name: String? = null
    var value: String? = null
}

/** A group of parameters, as the full comparison's tabs show them. */
class ProductCompareParamGroup {
    var title: String? = null
    var list: List<ProductCompareParam>? = null
}

/** A compared product: its report (secondParams) and its generic parameters (params). */
class ProductCompareData {
    var id: String? = null
    var fixed: Boolean = false
    var params: List<ProductCompareParamGroup>? = null
    var secondParams: List<ProductCompareParamGroup>? = null
    var productInfo: ProductInfo? = null

    class ProductInfo {
        var ppid: String? = null
        var salfGoodsId: String? = null
        var salfGoodsCid: String? = null
        var cateId: String? = null
        var name: String? = null
        var price: String? = null
    }
}
