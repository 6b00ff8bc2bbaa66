/*
 * Adds one small grey TextView with the product's spec under its row, or nothing when the spec is
 * null or empty.
 */
package com.ch999.cart.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ch999.cart.R
import com.ch999.cart.model.OrderProductBean

/** The product's chosen spec, shown under its row. */
class ProductExtrasHelper(
    private val activity: Activity,
    private val parent: ViewGroup,
    private val product: OrderProductBean.ProductBean
) {
    fun attach() {
        val spec = product.spec
        if (spec.isNullOrEmpty()) return
        parent.addView(TextView(activity).apply {
            text = "规格：$spec"
            textSize = 12f
            setTextColor(ContextCompat.getColor(activity, R.color.color_999))
            // Padding is in pixels, so it looks larger or smaller with screen density. Each call
            // to attach adds another view.
            setPadding(24, 0, 24, 8)
        })
    }
}
