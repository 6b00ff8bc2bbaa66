/*
 * Shows recommended parts as a list of checkboxes built in code, one per part. Each box's state
 * comes from the part's count. Ticking or unticking writes count back as 1 or 0, adds or removes
 * the part in the host BaseCartConfirmOrderActivity's recommendSelection map keyed by ppid, and
 * asks that page to recalculate its totals. setList, resetState and updateState each redraw every
 * row.
 */
package com.ch999.cart.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.ch999.cart.BaseCartConfirmOrderActivity
import com.ch999.cart.model.StockStateTimeData
import com.ch999.cart.presenter.CartConfirmPresenter

/** Parts recommended with the order; ticking one adds it (count 1) to the page's totals. */
class OrderRecommendPatrsAdapter(
    private var list: List<StockStateTimeData.OrderRecommendPartsBean.ListBean>,
    private val statsKey: String,
    private val presenter: CartConfirmPresenter?,
    private val activity: Activity
) : RecyclerView.Adapter<OrderRecommendPatrsAdapter.Holder>() {

    /**
     * The holder's view is the checkbox itself, so there are no child views to look up.
     */
    class Holder(val view: CheckBox) : RecyclerView.ViewHolder(view)

    fun setList(parts: List<StockStateTimeData.OrderRecommendPartsBean.ListBean>) {
        list = parts
        notifyDataSetChanged()
    }

    fun resetState() = notifyDataSetChanged()

    fun updateState(warnCount: String?) = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CheckBox(parent.context)
        // RecyclerView.LayoutParams are set by hand because the checkbox is created in code rather
        // than inflated into the parent. It fills the width and wraps its height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val part = list[position]
        // The old listener is cleared before isChecked is set, so rebinding a recycled checkbox
        // doesn't fire the previous part's listener and change that part's count or the selection.
        holder.view.setOnCheckedChangeListener(null)
        // A null name or price shows as empty text; for example, name X and price 99 give "X
        // ¥99".
        holder.view.text = "${part.name.orEmpty()}  ¥${part.totalPrice.orEmpty()}"
        // Any count above 0 shows as ticked; a count of 2 shows ticked, and unticking it then sets
        // the count to 0.
        holder.view.isChecked = part.count > 0
        // The selection map and the totals are updated only when the activity is a
        // BaseCartConfirmOrderActivity. Otherwise the tick changes only part.count.
        holder.view.setOnCheckedChangeListener { _, checked ->
            part.count = if (checked) 1 else 0
            (activity as? BaseCartConfirmOrderActivity)?.let { page ->
                if (checked) page.recommendSelection[part.ppid] = part else page.recommendSelection.remove(part.ppid)
                // Runs after the map changes, so the totals include the part just added or drop
                // the one just removed.
                page.recalculateTotals()
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
