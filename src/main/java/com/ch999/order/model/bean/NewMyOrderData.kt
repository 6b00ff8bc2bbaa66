package com.ch999.order.model.bean

/** A page of the user's orders. */
class NewMyOrderData(val list: List<OrderDataBean> = emptyList()) {
    /** One order as a row of the "my orders" list. */
    class OrderDataBean(
        val id: Long = 0,
        val textField: String? = null,
        val status: StatusBean = StatusBean(),
        val orderTimeOut: OrderTimeOutBean? = null,
        val business: String? = null,
        val productCount: Int = 0,
        val payText: String = "",
        val pay: String = "",
        val products: List<NewOrderData.ProductListBean> = emptyList(),
        val shop: ShopBean? = null,
        val buttons: List<ButtonsBean> = emptyList(),
        val subDate: String? = null,
        val serviceStaffs: List<StaffInfo> = emptyList(),
    ) {
        /** When the list was fetched (elapsed realtime), for the countdown. */
        var localRequestedTime: Long = 0
        var isUnfold: Boolean = false

        class StatusBean(val image: String? = null, val fontColor: String? = null, val text: String? = null)

        /** Seconds left to pay and the texts around the countdown. */
        class OrderTimeOutBean(val timeout: Long = 0, val tip1: String? = null, val tip2: String? = null)

        class ShopBean(val name: String? = null, val link: String? = null)
    }
}
