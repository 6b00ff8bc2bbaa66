/*
 * Pairs a popup payload with a priority level, one of the LEVEL constants ranging from notice (1)
 * to store coupon (4).
 */
package com.ch999.home.model.bean

/*
首页弹窗优先级
* */
data class HomePopupWindowPool(
    val level: Int = 0,
    private val data: Any? = null
) {
    companion object {
        const val LEVEL_EVALUATE = 2
        const val LEVEL_NOTICE = 1
        const val LEVEL_NEW_COMER = 3
        const val LEVEL_STORE_COUPON = 4
    }

    fun <T> getData(): T? = data as? T
}
