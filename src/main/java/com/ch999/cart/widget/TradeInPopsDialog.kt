package com.ch999.cart.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.model.CartConfirmOrderEntity

/**
 * Asks how the trade-in subsidy is taken. A tap previews a choice (confirmed false); the button
 * confirms the one tapped last, or the first.
 */
class TradeInPopsDialog(
    private val context: Context,
    private val onResult: (CartConfirmOrderEntity.TradeInTheOldPops.ItemBean, Boolean) -> Unit
) {
    fun showIfNeeded(pops: CartConfirmOrderEntity.TradeInTheOldPops?): Boolean {
        val items = pops?.items
        if (items.isNullOrEmpty()) return false
        var chosen = items[0]
        AlertDialog.Builder(context).setTitle(pops.title ?: "以旧换新")
            .setSingleChoiceItems(items.map { it.text }.toTypedArray(), 0) { _, which ->
                chosen = items[which]
                onResult(chosen, false)
            }
            .setCancelable(false)
            .setPositiveButton("确定") { _, _ -> onResult(chosen, true) }
            .show()
        return true
    }
}
