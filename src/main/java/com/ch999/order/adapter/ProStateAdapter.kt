/*
 * Lists a product's nodes, one row each, with a title and a time. The time row is hidden when it
 * is empty. The title is coloured by whether the node is finished. setNodes swaps the whole list
 * and redraws every row.
 */
package com.ch999.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.R
import com.ch999.order.model.bean.NewOrderData

/** A product's stock and logistics nodes; reached nodes stand out. */
class ProStateAdapter : RecyclerView.Adapter<ProStateAdapter.Holder>() {
    /**
     * Starts empty, so the list shows no rows until setNodes is called.
     */
    private var nodes: List<NewOrderData.MkcNodeBean> = emptyList()
    private var isSingle = false

    /**
     * Looks up both text views once per row holder instead of on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_node_title)
        val time: TextView = view.findViewById(R.id.tv_node_time)
    }

    /**
     * A null list becomes empty, and a null flag counts as false.
     */
    fun setNodes(mkcNodes: List<NewOrderData.MkcNodeBean>?, isSingle: Boolean?) {
        nodes = mkcNodes.orEmpty()
        this.isSingle = isSingle == true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pro_state, parent, false))

    override fun getItemCount() = nodes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val node = nodes[position]
        holder.title.text = node.title
        holder.time.text = node.time
        // An empty time takes no space in the row rather than leaving a blank line.
        holder.time.visibility = if (node.time.isEmpty()) View.GONE else View.VISIBLE
        // Finished nodes use es_red1, and all others use color_999.
        val color = if (node.finished) R.color.es_red1 else R.color.color_999
        holder.title.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
    }
}
