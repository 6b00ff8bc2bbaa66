/*
 * Holds one order card's fields: picture, name, price, link and the order's named type, all null
 * or zero until set.
 */
package com.ch999.imjiuji.realm.`object`

/**
 * An order card's data.
 */
class IMOrderDataBean {
    var id: Long = 0
    var imagePath: String? = null
    var name: String? = null
    var oderName: OrderName? = null
    var price: Double = 0.0
    var link: String? = null

    class OrderName {
        var type: String? = null
        var name: String? = null
    }
}
