package com.ch999.jiujibase.data

/** A store's business state as the server sends it: coloured status text and opening hours. */
class StoreOpenState {
    var statusText: String? = null
    var statusColor: String? = null
    var openTime: String? = null

    fun isDataEmpty(): Boolean = statusText.isNullOrEmpty() && openTime.isNullOrEmpty()
}
