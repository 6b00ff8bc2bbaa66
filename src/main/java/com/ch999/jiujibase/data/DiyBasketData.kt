package com.ch999.jiujibase.data

/** How many items the cart holds. */
class DiyBasketData {
    var count: Int = 0
}
