/*
 * Shows a ranking list of staff, one row per item. Each row shows rank, avatar, name, area and
 * formatted points. The items come from the constructor and can be replaced wholesale by setData,
 * which redraws every row. Rows are inflated with the activity's inflater.
 */
package com.ch999.order.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.order.R
import com.ch999.order.model.bean.StaffListData
import imageloader.ImageLoader

/** The rows of a staff ranking: rank, avatar, name, area and points. */
class StaffAdapter(
    private val activity: Activity,
    private val job: Int,
    private var items: List<StaffListData.ItemsBean>,
) : RecyclerView.Adapter<StaffAdapter.Holder>() {

    /**
     * Looks up the five row views once per holder, so binding only sets their content.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val rank: TextView = view.findViewById(R.id.tv_rank)
        val head: ImageView = view.findViewById(R.id.iv_head)
        val name: TextView = view.findViewById(R.id.tv_name)
        val area: TextView = view.findViewById(R.id.tv_area)
        val points: TextView = view.findViewById(R.id.tv_points)
    }

    /**
     * Replaces the list itself rather than copying it, then redraws all rows.
     */
    fun setData(data: List<StaffListData.ItemsBean>) {
        items = data
        notifyDataSetChanged()
    }

    /**
     * Inflates from the activity, with the parent used only for layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_staff_rank, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // The rank is shown as its string form.
        holder.rank.text = item.ranks.toString()
        // The default avatar shows while the head image loads, or if it does not.
        ImageLoader.loadWithPlaceholder(holder.head, item.headImg, R.mipmap.ic_default_avator)
        holder.name.text = item.ch999_name
        holder.area.text = item.areaName
        // The points go through ImagePicker.formatNumber as a string before they are shown.
        holder.points.text = ImagePicker.formatNumber(item.points.toString())
    }
}
