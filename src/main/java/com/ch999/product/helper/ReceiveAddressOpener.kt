/*
 * On true, opens the "ReceiveAddress" page through PageRouter with isAddNewAddress set to true,
 * using the helper's context. False does nothing.
 */
package com.ch999.product.helper

import android.os.Bundle
import com.ch999.jiujibase.util.PageRouter

/**
 * 开启收货地址页面
 */
class ReceiveAddressOpener(private val helper: ProductChosenDialogHelper) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            val bundle = Bundle()
            bundle.putBoolean("isAddNewAddress", true)
            PageRouter.open(helper.context, "ReceiveAddress", bundle)
        }
    }
}
