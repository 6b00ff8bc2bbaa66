package com.ch999.jiujibase.data

/** A hint tag on a product (e.g. a delivery time): its text and kind. */
class HintTag {
    var text: String? = null
    var type: Int = 0
}
