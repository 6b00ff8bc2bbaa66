/*
 * Shows each PayBean as a checkable text row. The selection lives in the beans' isSelected flags,
 * not in the adapter. A tap marks that bean selected and every other bean unselected, redraws all
 * rows, then calls onSelect. onSelect can read the new choice through getSelectedPayId.
 */
package com.ch999.cart.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.cart.model.StockStateTimeData

/** The ways to pay of the confirm page, one checked; a tap checks it and tells onSelect. */
class CartConfirmPaymentAdapter(private val onSelect: () -> Unit) :
    RecyclerView.Adapter<CartConfirmPaymentAdapter.Holder>() {
    private var list: List<StockStateTimeData.PayBean> = emptyList()

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Returns the id of the first selected pay, or 0 when none is selected or the list is empty.
     */
    fun getSelectedPayId(): Int = list.firstOrNull { it.isSelected }?.id ?: 0

    fun setList(payments: List<StockStateTimeData.PayBean>) {
        // The caller's list itself is kept, so taps change the caller's beans.
        list = payments
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = CheckedTextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setPadding(36, 24, 36, 24)
        view.textSize = 14f
        view.setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val pay = list[position]
        // A null tips shows the name alone; otherwise two spaces separate the name from the tips.
        holder.view.text = pay.name + (pay.tips?.let { "  $it" } ?: "")
        holder.view.isChecked = pay.isSelected
        // mutated, so that the rows do not share one alpha
        holder.view.checkMarkDrawable?.mutate()?.alpha = if (pay.isSelected) 255 else 60
        holder.view.setOnClickListener {
            // An identity comparison, so only this exact bean is selected even if another bean is
            // equal to it.
            list.forEach { it.isSelected = it === pay }
            notifyDataSetChanged()
            onSelect()
        }
    }

    override fun getItemCount(): Int = list.size
}
