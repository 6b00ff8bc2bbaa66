package com.ch999.product.adapter

import com.ch999.jiujibase.data.ProductSkusBean

/** Stock state of the SKU chips of the chosen dialog. */
class ItemSpecSkuColorAdapter {
    companion object {
        /** Stock status of a SKU that can be ordered now and comes later. */
        const val STOCK_BACK_ORDER = 5

        @JvmStatic
        fun isSkuBackOrder(skus: List<ProductSkusBean>?, ppid: Int): Boolean =
            skus?.any { it.ppid == ppid && it.stockStatus == STOCK_BACK_ORDER } == true

        /**
         * The state of a colour chip from the SKUs of the colour: back order when each of them is,
         * enabled when any is known, its first tip shown beside it.
         */
        @JvmStatic
        fun getColorSkuState(
            cityId: Int,
            storeId: Int,
            skus: List<ProductSkusBean>?,
            standId: String?,
            detailId: String?,
            tipsList: List<String>?,
        ): Map<String, Any> {
            val list = skus.orEmpty()
            return mapOf(
                "isBackOrder" to (list.isNotEmpty() && list.all { it.stockStatus == STOCK_BACK_ORDER }),
                "isEnable" to list.isNotEmpty(),
                "tips" to tipsList?.firstOrNull().orEmpty(),
            )
        }
    }
}
