package com.ch999.jiujibase.page

import com.ch999.jiujibase.data.AddressBean

/** A screen that takes the address the user picked in the address list. */
object AddressSelectCallback {
    interface Listener {
        fun selectAddress(addressBean: AddressBean?, sendStockName: String?)
    }
}
