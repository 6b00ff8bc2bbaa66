package com.ch999.cart.model

import com.google.gson.JsonObject

/** The government-subsidy price of the order: the price, the store subsidy, the ratio and cap, and how to show it. */
class GovInfoSubsidyData {
    var haveGov: Boolean = false
    var price: String? = null
    var govPrice: String? = null
    var totalShopSubsidyAmount: String? = null
    var priceType: Int = 1
    var subsidyRatio: String? = null
    var maxSubsidyPrice: String? = null
    var textColor: String? = null
    var onlinePay: Boolean = false
    var canOnlineGov: Boolean = false
    var shopPayTips: String? = null
    var onlinePayTips: String? = null
    var needToShopBtn: Boolean = false
    var buttonText: String? = null
    var buttonTextColor: String? = null
    var buttonBgColor: String? = null
    var productDiscountDescription: JsonObject? = null
}
