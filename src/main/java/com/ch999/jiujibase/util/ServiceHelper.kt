package com.ch999.jiujibase.util

import android.content.Context
import android.os.Bundle
import app.im.helper.ImHelper

/**
 * The way into the online customer service.
 */
object ServiceHelper {
    /**
     * Opens the customer-service chat for [scene] (0 default, 1 product, 2 order); [id] is the product's
     * or order's id, [extras] the scene's other data (productType, orderType, fromType, ...).
     */
    @JvmStatic
    fun startCustomerService(context: Context, id: String?, extras: Bundle?, scene: Int) {
        val bundle = if (extras != null) Bundle(extras) else Bundle()
        if (!id.isNullOrEmpty()) bundle.putString("id", id)
        ImHelper.openScene(bundle, scene)
    }
}
