package com.ch999.product.data

import android.view.View
import android.widget.TextView

/**
 * Staff mode: one spec (ppid) of the product with its stock in the staff's store, the stock of the
 * other stores of the city (or of the warehouse, once asked for) and what is in transit.
 */
class ProDetailStockStore {
    var ppid: String? = null
    var priceText: String? = null
    var isMobile: Boolean = false
    var isGbProduct: Boolean = false
    var noSpecification: Boolean = false
    var specifications: List<String>? = null
    var storeCount: Int = 0
    var inStockCount: Int = 0
    var displayCount: Int = 0
    var ingCount: Int = 0
    var stockList: MutableList<ProDetailOtherStock>? = null
    var purchaseEstimateText: String? = null
    var ing: List<ProDetailStockIng>? = null
    var isOtherStockExpand: Boolean = false
    var isIngExpand: Boolean = false
    var isWholeStockRequested: Boolean = false

    val isOutOfStock: Boolean
        get() = inStockCount <= 0 && ingCount <= 0

    /** Two other stores while folded, all of them when expanded. */
    val otherStockWithExpandState: MutableList<ProDetailOtherStock>
        get() = stockList.orEmpty().let { if (isOtherStockExpand) it else it.take(2) }.toMutableList()

    /** Mobiles count in "台", other goods in "件"; a group-buy product shows its display stock too. */
    fun getStockText(isMobile: Boolean, isGbProduct: Boolean): String {
        val unit = if (isMobile) "台" else "件"
        val text = "库存$inStockCount$unit"
        return if (isGbProduct) "$text 样机$displayCount$unit" else text
    }

    /** Writes the stock text, with the in-transit count as a tappable part when there is one. */
    fun setStockState(textView: TextView, isMobile: Boolean, isGbProduct: Boolean, onClick: (View) -> Unit) {
        val stock = getStockText(isMobile, isGbProduct)
        if (ingCount > 0) {
            textView.text = "$stock 在途$ingCount"
            textView.setOnClickListener(onClick)
        } else {
            textView.text = stock
            textView.setOnClickListener(null)
        }
    }
}

/** Stock of one other store or warehouse. */
class ProDetailOtherStock {
    var areaId: String? = null
    var areaName: String? = null
    var count: Int = 0
    var ingCount: Int = 0
}

class ProDetailWholeStock {
    var purchaseEstimateText: String? = null
    var stockList: List<ProDetailOtherStock>? = null
}

/** One transfer in transit to a store. */
class ProDetailStockIng {
    var fromArea: String? = null
    var toArea: String? = null
    var count: Int = 0
    var time: String? = null
}

class ProDetailGiftStock {
    var ppid: String? = null
    var name: String? = null
    var count: Int = 0
}

class ProDetailCostPrice {
    var costPrice: String? = null
    var areaId: String? = null
}

class ProDetailStaffModeBean {
    var isStaff: Boolean = false
    var areaId: String? = null
    var areaName: String? = null
}

class DepositRemindBean {
    var isRemind: Boolean = false
    var message: String? = null
}

class ProductCheckQualifyResult {
    var isQualified: Boolean = false
    var message: String? = null
}

class ProductCollectResultBean {
    var isCollect: Boolean = false
    var count: Int = 0
}

class ProductDetailBarCodeItem {
    var barCode: String? = null
}

class ProductDetailDetailEntity {
    var ppid: String? = null
    var introduction: String? = null
}

class ProductLiveAddress {
    var liveUrl: String? = null
}

class ProductPartsAndServices {
    var parts: List<ProCityDetailEntity.RecommendBean.ListBeanX>? = null
}

class ProductRecommendCoupon {
    var name: String? = null
    var price: String? = null
}

class ProductWaterFallResult {
    var currentPage: Int = 0
    var totalPage: Int = 0
    var list: List<ProCityDetailEntity.RecommendBean.ListBeanX>? = null
}

class ShopListData {
    var list: List<DetailNoCacheEntity.ShopStockBean.ShopListBean>? = null
}
