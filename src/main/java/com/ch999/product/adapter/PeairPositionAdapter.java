/*
 * Fills item_repair_position rows from a list of BrandsPeirPositionEntity repair points, inflating
 * with the parent's context so no Context is needed up front. The call button opens the dialer
 * prefilled through ACTION_DIAL, which needs no call permission and places no call; the navigate
 * button hands the point to ProductRepairListActivity.openMapNavigation.
 */
package com.ch999.product.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.view.activity.ProductRepairListActivity;

import java.util.ArrayList;

/** Rows of the repair points: name, address, opening hours, call and navigate. */
public class PeairPositionAdapter extends RecyclerView.Adapter<PeairPositionAdapter.Holder> {
    private ArrayList<BrandsPeirPositionEntity> data;

    public PeairPositionAdapter(ArrayList<BrandsPeirPositionEntity> data) {
        this.data = data;
    }

    /** Lets go of the screen's rows when the screen closes. */
    public void release() {
        // A fresh empty list replaces the old one, after which getItemCount reports 0.
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_position, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // point is captured per bind, so both click lambdas act on the row's entity as of its last
        // bind.
        BrandsPeirPositionEntity point = data.get(position);
        holder.name.setText(point.getName());
        holder.address.setText(point.getAddress());
        holder.hours.setText(point.getHours());
        holder.call.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + point.getPhone()))));
        holder.navigate.setOnClickListener(v -> ProductRepairListActivity.openMapNavigation(
                point.getId(), point.getLng(), point.getLat(), point.getName(), v.getContext()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, address, hours;
        final View call, navigate;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_repair_name);
            address = itemView.findViewById(R.id.tv_repair_address);
            hours = itemView.findViewById(R.id.tv_repair_hours);
            call = itemView.findViewById(R.id.tv_repair_call);
            navigate = itemView.findViewById(R.id.tv_repair_navigate);
        }
    }
}
