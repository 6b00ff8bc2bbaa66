package com.ch999.cart.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ch999.cart.model.StockStateTimeData

/** Lists the days and time slots to pick from; setTimeList shows the list and the pick goes to onSelect. */
class CartConfirmAppointTimeDialog(
    private val context: Context,
    private val title: String,
    private val onSelect: (StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit
) {
    fun setTimeList(list: ArrayList<StockStateTimeData.AppointToShopTimeBean>) {
        val slots = list.flatMap { day -> day.getItem().map { day to it } }
        AlertDialog.Builder(context).setTitle(title)
            .setItems(slots.map { "${it.first.getLabel()} ${it.second.getLabel()}" }.toTypedArray()) { _, which ->
                onSelect(slots[which].first, slots[which].second)
            }
            .show()
    }
}
