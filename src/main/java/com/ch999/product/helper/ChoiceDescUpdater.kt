/*
 * Shows the given selection text in the TextView, but hides the view when the text is exactly the
 * bare prefix "已选：" with nothing after it.
 */
package com.ch999.product.helper

import android.view.View
import android.widget.TextView

/**
 * SKU 选择说明更新回调
 */
class ChoiceDescUpdater(private val tvChoiceDsc: TextView) : (String) -> Unit {
    override fun invoke(desc: String) {
        if (desc == "已选：") {
            tvChoiceDsc.visibility = View.GONE
        } else {
            tvChoiceDsc.visibility = View.VISIBLE
            tvChoiceDsc.text = desc
        }
    }
}
