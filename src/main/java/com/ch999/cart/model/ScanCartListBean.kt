package com.ch999.cart.model

/** The staff-assisted scan cart: the staff member serving the customer, the scanned baskets and the cart's key. */
class ScanCartListBean {
    var staffInfo: StaffInfo = StaffInfo()
    var basketList: List<Basket> = ArrayList()
    var cartKey: String = ""

    class StaffInfo {
        var headImage: String = ""
        var userName: String = ""
    }

    class Basket {
        var id: Int = 0
        var ppid: Int = 0
        var name: String = ""
        var imagePath: String = ""
        var checked: Boolean = true
        var price: Float = 0f
        var count: Int = 0
    }
}
