/*
 * Reports whether first-screen data has a non-empty profile, rank list or after-sale warranty;
 * null data counts as empty.
 */
package com.ch999.product.data

data class ProDetailSellPointFloorData(
    var firstScreenData: ProductFirstScreenData? = null,
) {

    val isNotEmpty: Boolean
        get() {
            return firstScreenData?.profile?.isDataEmpty == false || !firstScreenData?.rankList.isNullOrEmpty() || !firstScreenData?.afterSaleWarranty.isNullOrEmpty()
        }
}
