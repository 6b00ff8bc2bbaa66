/*
 * Defines the callback that fills the bottom cart-confirmation bar: bindItem puts suspension data
 * into its binding, and updateTips sets the tip image from JSON.
 */
package com.ch999.cart

import android.view.View
import android.widget.ImageView
import com.ch999.jiujibase.data.BottomSuspensionData
import com.ch999.jiujibase.databinding.BottomSuspensionCartConfirmBinding
import com.google.gson.JsonObject

interface CartSuspensionCallback {
    fun bindItem(item: BottomSuspensionData?, binding: BottomSuspensionCartConfirmBinding?)


    /**
     * view defaults to null, so callers may pass only the JSON and image view.
     */
    fun updateTips(
        json: JsonObject?,
        ivTips: ImageView,
        view: View? = null,
    )
}
