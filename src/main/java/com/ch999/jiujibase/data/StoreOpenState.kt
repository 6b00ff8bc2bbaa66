package com.ch999.jiujibase.data

/** A store's business state as the server sends it: coloured status text and opening hours. */
class StoreOpenState {
    var statusText: String? = null
    var statusColor: String? = null
    var openTime: String? = null

    fun isDataEmpty(): Boolean = statusText.isNullOrEmpty() && openTime.isNullOrEmpty()
}

/** Writes the state (in its colour) and the opening hours into the views; an empty state leaves them empty. */
fun StoreOpenState?.fill(stateView: android.widget.TextView, tipsView: android.widget.TextView, dotView: android.view.View?, container: android.view.View?) {
    stateView.text = this?.statusText.orEmpty()
    this?.statusColor?.let { color -> runCatching { stateView.setTextColor(android.graphics.Color.parseColor(color)) } }
    tipsView.text = this?.openTime.orEmpty()
    container?.visibility = if (this == null || isDataEmpty()) android.view.View.GONE else android.view.View.VISIBLE
}
