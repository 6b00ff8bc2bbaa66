package com.ch999.cart.model

/** The services a product on the confirm page may take (order/confirm/getSpec/v1), with the chosen one marked. */
class ProductServiceEntity {
    var title: String? = null
    var list: MutableList<ServiceBean> = mutableListOf()

    class ServiceBean {
        var ppid: Int = 0
        var name: String? = null
        var price: String? = null
        var selected: Boolean = false
    }
}
