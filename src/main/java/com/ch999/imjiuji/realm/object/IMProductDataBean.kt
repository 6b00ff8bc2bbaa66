package com.ch999.imjiuji.realm.`object`

/**
 * A product card's data; the server names its id uqId.
 */
class IMProductDataBean {
    var ppid: String? = null
    var uqId: String? = null
    var name: String? = null
    var price: String? = null
    var imagePath: String? = null
}
