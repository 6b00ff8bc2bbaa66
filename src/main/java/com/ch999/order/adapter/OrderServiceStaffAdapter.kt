/*
 * Lists the staff of one order in a RecyclerView, one row per StaffInfo. Each row is filled
 * through its view binding. Its button starts FragmentHelperActivity with StaffChartsFragment's
 * class name and the order and staff data as extras. The adapter holds the order id and the list
 * it was given, and offers no way to change either.
 */
package com.ch999.order.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.lib.helper.fragment.FragmentHelperIntent
import com.ch999.order.R
import com.ch999.order.databinding.ItemStaffInfoBinding
import com.ch999.order.model.bean.OrderData
import com.ch999.order.model.bean.StaffInfo
import com.ch999.order.view.StaffChartsFragment

/** The staff who served an order; "排行榜" opens the staff member's rankings. */
class OrderServiceStaffAdapter(private val orderId: String, private val staffs: List<StaffInfo>) :
    RecyclerView.Adapter<OrderServiceStaffAdapter.Holder>() {

    /**
     * Keeps the generated binding so that rows reach their views without looking them up.
     */
    class Holder(val binding: ItemStaffInfoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates against the parent for layout params but leaves attaching to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemStaffInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = staffs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val staff = staffs[position]
        // bindStaffInfo fills the row's other views from the staff member.
        holder.binding.bindStaffInfo(staff)
        holder.binding.btnSelect.setText(R.string.order_staff_rank)
        // Set again on every bind, so a recycled row opens the staff member it now shows and not
        // the one it showed before.
        holder.binding.btnSelect.setOnClickListener { view ->
            val intent = Intent(view.context, FragmentHelperActivity::class.java)
                .putExtra(FragmentHelperIntent.KEY_FRAGMENT_CLASS_NAME, StaffChartsFragment::class.java.name)
                .putExtra("type", staff.jobName)
                .putExtra("orderId", orderId)
                .putExtra("data", OrderData.SubCh999UserListBean(staff.ch999Id, staff.job))
            // The extra keys "type", "orderId" and "data" must match what the opened screen reads.
            // The data extra pairs the staff member's ch999Id with job.
            view.context.startActivity(intent)
        }
    }
}
