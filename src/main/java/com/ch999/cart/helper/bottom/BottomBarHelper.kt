/*
 * Rebuilds the flAboveConfirm area from each stock answer. It clears the area, then either shows
 * one TextView with bottomTips or hides the area when the text is null or empty.
 */
package com.ch999.cart.helper.bottom

import android.view.View
import android.widget.TextView
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding
import com.ch999.cart.model.StockStateTimeData

/** The tip above the confirm page's bottom bar, shown while the stock answer carries one. */
class BottomBarHelper {
    fun update(data: StockStateTimeData, binding: ActivityCartConfirmOrder2Binding) {
        val bar = binding.flAboveConfirm
        // Clearing first keeps repeated updates from stacking tips.
        bar.removeAllViews()
        val tips = data.bottomTips
        bar.visibility = if (tips.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!tips.isNullOrEmpty()) {
            bar.addView(TextView(bar.context).apply {
                text = tips
                textSize = 12f
                setPadding(24, 12, 24, 12)
                // The hex literal is a Long in Kotlin, so toInt() keeps its 32 ARGB bits for
                // setBackgroundColor.
                setBackgroundColor(0xFFFFF4E5.toInt())
            })
        }
    }
}
