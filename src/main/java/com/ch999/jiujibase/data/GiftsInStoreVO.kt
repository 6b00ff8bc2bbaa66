package com.ch999.jiujibase.data

/** The gifts a store hands out on a page. */
class GiftsInStoreVO {
    var title: String? = null
    var gifts: List<Gift>? = null

    class Gift {
        var id: String? = null
        var name: String? = null
        var image: String? = null
    }
}
