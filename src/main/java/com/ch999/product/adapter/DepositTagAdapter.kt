/*
 * Shows each string of tags as its own 12sp TextView built in code in the color_fe6316 colour; the
 * list is set once at construction.
 */
package com.ch999.product.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R

/** The deposit sale's tags ("订金可抵…"), one line each. */
class DepositTagAdapter(
    private val context: Context,
    private val tags: List<String>,
) : RecyclerView.Adapter<DepositTagAdapter.Holder>() {

    /**
     * The holder's view is the TextView itself, so binding only sets its text.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        textSize = 12f
        setTextColor(ContextCompat.getColor(context, R.color.color_fe6316))
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = tags[position]
    }

    override fun getItemCount(): Int = tags.size
}
