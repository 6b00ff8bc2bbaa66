/*
 * A store's id, name, address and coordinates; the coordinates are 0.0 until set.
 */
package com.ch999.topic.model

/** Where a store is. */
class ShopLocationInfoBean {
    var storeId: String? = null
    var name: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
