package com.ch999.product.data

import com.scorpio.mylib.Tools.StringUtils

/**
 * Each read of dataList builds a new list for the sale-option cards in this order: integral
 * exchange, first-hand, second-hand. A null saleModel yields an empty list.
 */
data class ProSaleModel(
    var saleModel: DetailNoCacheEntity.SeleModel? = null,
) {

    val dataList: MutableList<DetailStaticEntity.ProTagBean>
        get() {
            val list = arrayListOf<DetailStaticEntity.ProTagBean>()
            saleModel ?: return list
            // Integral exchange is kept only when its priceText is non-empty, and the hand options
            // need a price above 0. Each kept bean has its proType (4, 1 or 2) set in place, and a
            // blank tag on a hand option is replaced with a default.
            saleModel?.integralExchange?.let {
                if (!it.priceText.isNullOrEmpty()) {
                    it.proType = 4
                    list.add(it)
                }
            }
            saleModel?.oneHand?.let {
                if (it.price > 0.0) {
                    if (StringUtils.isEmpty(it.tag)) {
                        it.tag = "一手优品"
                    }
                    it.proType = 1
                    list.add(it)
                }
            }

            saleModel?.secondHand?.let {
                if (it.price > 0.0) {
                    if (StringUtils.isEmpty(it.tag)) {
                        it.tag = "二手良品"
                    }
                    it.proType = 2
                    list.add(it)
                }
            }
            return list
        }
}
