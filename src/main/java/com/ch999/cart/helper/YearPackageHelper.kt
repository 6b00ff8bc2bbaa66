/*
 * Adds a CheckBox for the year package bound in the cart and reports each tick change through the
 * callback set with setOnUseChangedListener.
 */
package com.ch999.cart.helper

import android.app.Activity
import android.view.ViewGroup
import android.widget.CheckBox
import com.ch999.cart.model.OrderProductBean

/** The year-package row under a product: whether the order uses the package bound in the cart. */
class YearPackageHelper(
    private val activity: Activity,
    private val parent: ViewGroup,
    private val yearPackage: OrderProductBean.ProductBean.YearPackageInCart
) {
    private var onUseChanged: ((Boolean) -> Unit)? = null

    fun setOnUseChangedListener(listener: (Boolean) -> Unit) {
        onUseChanged = listener
    }

    fun attach() {
        val row = CheckBox(activity)
        // A null name shows as empty, and the price part appears only when price is non-null.
        row.text = "使用年包：${yearPackage.name.orEmpty()}" + (yearPackage.price?.let { " ¥$it" } ?: "")
        row.isChecked = yearPackage.isUseYearPackage
        row.isEnabled = yearPackage.isCanUse
        row.setPadding(24, 0, 24, 0)
        // The listener goes on after isChecked is set, so the initial state does not fire it. The
        // callback is read on each change, so it may be set before or after attach.
        row.setOnCheckedChangeListener { _, checked -> onUseChanged?.invoke(checked) }
        parent.addView(row)
    }
}
