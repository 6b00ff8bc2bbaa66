package com.ch999.order.model.bean

/** One of an order's action buttons: its text, colours and the action it asks for. */
class ButtonsBean(
    val text: String = "",
    val fontColor: String? = null,
    val boardColor: String? = null,
    val action: String = "",
) {
    /** The order a button acts on. */
    class OrderExtraData(val orderId: String)
}
