package com.ch999.im.util

/**
 * What a chat was opened for: its scene, the product or order it came from, and the page before it.
 */
data class ChatRouteInfo(
    val scene: Int?,
    val type: String?,
    val id: String?,
    val isNewSession: Boolean,
    var lastPagePath: String?,
    val orderInfo: OrderInfo?,
    val productInfo: ProductInfo?,
) {
    data class OrderInfo(val orderId: String, val orderType: String)

    /** The route sent with the welcome request, e.g. "scene=1&type=product&id=1001". */
    fun getRoute(): String = "scene=${scene ?: ""}&type=${type ?: ""}&id=${id ?: ""}&lastPagePath=${lastPagePath ?: ""}"
}
