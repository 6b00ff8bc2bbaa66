package com.ch999.cart.helper

import com.ch999.cart.model.CommitOrderEntity
import com.ch999.cart.model.StockStateTimeData

/** The government coupon's invoice on the confirm page: its dialog, its text and what it adds to the order. */
interface GovCouponController {
    val invoiceText: String
    val isEmptyRealName: Boolean
    fun fillCommitOrder(commitOrderEntity: CommitOrderEntity)
    fun showInvoiceDialog(data: StockStateTimeData?)
}
