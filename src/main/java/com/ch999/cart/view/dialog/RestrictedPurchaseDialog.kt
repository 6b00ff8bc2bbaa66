package com.ch999.cart.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.model.OrderProductBean

/**
 * Tells which products may not be bought. With only restricted products the page can only be left
 * (onResult gets ""); otherwise they can be taken out of the order (onResult gets their basket ids).
 */
class RestrictedPurchaseDialog(private val context: Context, private val onResult: (String) -> Unit) {
    fun showIfNeeded(isAllRestricted: Boolean, products: List<OrderProductBean.ProductBean>): Boolean {
        if (products.isEmpty()) return false
        val names = products.joinToString("\n") { "· " + it.name + (it.restrictedPurchaseTip?.let { tip -> "（$tip）" } ?: "") }
        val builder = AlertDialog.Builder(context).setTitle("以下商品限购").setMessage(names).setCancelable(false)
        if (isAllRestricted) {
            builder.setPositiveButton("返回购物车") { _, _ -> onResult("") }
        } else {
            builder.setNegativeButton("取消", null)
            builder.setPositiveButton("移除并继续") { _, _ -> onResult(products.joinToString(",") { it.basketId.toString() }) }
        }
        builder.show()
        return true
    }
}
