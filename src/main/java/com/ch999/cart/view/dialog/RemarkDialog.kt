/*
 * Shows an AlertDialog holding one EditText prefilled with the current remark; only the confirm
 * button calls onConfirm, and cancel just closes.
 */
package com.ch999.cart.view.dialog

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Edits the order's remark; the text confirmed goes to onConfirm. */
class RemarkDialog(private val context: Context, private val onConfirm: (String) -> Unit) {
    fun showWithRemark(remark: String?) {
        val input = EditText(context).apply {
            hint = "选填，请先和商家协商一致"
            // A null remark starts the field empty.
            setText(remark.orEmpty())
        }
        AlertDialog.Builder(context).setTitle("订单备注").setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm(input.text.toString()) }
            .show()
    }
}
