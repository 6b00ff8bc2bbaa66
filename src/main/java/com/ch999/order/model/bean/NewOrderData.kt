package com.ch999.order.model.bean

/** An order's detail: state, products, delivery, money and its buttons. */
class NewOrderData(
    val id: Long = 0,
    val type: String = "",
    val statusText: String = "",
    val subDate: String = "",
    val distributionType: String = "",
    val payType: String = "",
    val consignee: String = "",
    val phone: String = "",
    val address: String = "",
    val totalPrice: String = "",
    val expressFee: String = "",
    /** The full-reduction offer's saving and name, the coupons' saving, the points' and balance's ("0.00" for none). */
    val economize: String = "",
    val economizeLabel: String = "",
    val couponDiscount: String = "",
    val integralDiscount: String = "",
    val balanceDiscount: String = "",
    val paid: String = "",
    val unpaid: String = "",
    val remark: String = "",
    val latestLog: OrderDynamicsEntity.DynamicsNodesBean.LogsBean? = null,
    val products: List<ProductListBean> = emptyList(),
    val buttons: List<ButtonsBean> = emptyList(),
    val serviceStaffs: List<StaffInfo> = emptyList(),
) {
    /** A product of an order, with its stock and logistics state. */
    class ProductListBean(
        val ppid: Int = 0,
        val image: String? = null,
        val name: String = "",
        val specifications: String = "",
        val price: String = "",
        val count: Int = 0,
        val mkcInfoNew: MkcInfoBean? = null,
    )

    /** A product's stock state: its status line and the nodes it went through. */
    class MkcInfoBean(
        val singlePro: Boolean = false,
        val status: String = "",
        val mkcNodes: List<MkcNodeBean> = emptyList(),
    ) {
        fun isSinglePro(): Boolean = singlePro

        fun isNotEmpty(): Boolean = mkcNodes.isNotEmpty()
    }

    class MkcNodeBean(val title: String = "", val time: String = "", val finished: Boolean = false)
}
