/*
 * Binds MyAppointmentEntity rows into item_my_appointment and reports taps to OnItemClickListener
 * by adapter position. The status and the arrival flag together pick the state label and which
 * action labels are visible; setData swaps the list reference and redraws every row.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.R;
import com.ch999.product.data.MyAppointmentEntity;
import com.scorpio.mylib.utils.ImageLoadUtils;

import java.util.List;

/** Rows of the appointment list: picture, name, price, and cancel / reserve again / buy. */
public class MyAppointmentAdapter extends RecyclerView.Adapter<MyAppointmentAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(int pos);

        void onCancelClick(int pos);

        void onReserveClick(int pos);

        void onRemindClick(int pos);
    }

    private final Context context;
    private List<MyAppointmentEntity> data;
    private OnItemClickListener listener;

    public MyAppointmentAdapter(Context context, List<MyAppointmentEntity> data) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes to it appear on the next
        // bind.
        this.data = data;
    }

    public void setData(List<MyAppointmentEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_appointment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MyAppointmentEntity entity = data.get(position);
        // Cancelled is the only status checked; every other status counts as active.
        boolean cancelled = entity.getStatus() == MyAppointmentEntity.STATUS_CANCELLED;
        ImageLoadUtils.loadImage(entity.getImg(), R.mipmap.default_log, 200, holder.image);
        holder.name.setText(entity.getName());
        holder.price.setText("¥" + entity.getPrice());
        // Cancelled wins over arrival: a cancelled entity reads "已取消" even when arrived; otherwise
        // arrival picks "已到货" over "预约中".
        holder.state.setText(cancelled ? "已取消" : entity.isArrived() ? "已到货" : "预约中");
        // Cancel and reserve-again never show together, and remind shows only for an active,
        // arrived appointment; e.g. active and arrived shows cancel and remind, while cancelled
        // shows reserve alone.
        holder.cancel.setVisibility(cancelled ? View.GONE : View.VISIBLE);
        holder.reserve.setVisibility(cancelled ? View.VISIBLE : View.GONE);
        holder.remind.setVisibility(!cancelled && entity.isArrived() ? View.VISIBLE : View.GONE);
        // Positions are read from the holder at tap time rather than captured at bind, so a moved
        // row reports its current index; it is RecyclerView.NO_POSITION (-1) while the row is
        // unbound or a layout is pending.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        holder.cancel.setOnClickListener(v -> listener.onCancelClick(holder.getAdapterPosition()));
        holder.reserve.setOnClickListener(v -> listener.onReserveClick(holder.getAdapterPosition()));
        holder.remind.setOnClickListener(v -> listener.onRemindClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, price, state, cancel, reserve, remind;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_appointment_img);
            name = itemView.findViewById(R.id.tv_appointment_name);
            price = itemView.findViewById(R.id.tv_appointment_price);
            state = itemView.findViewById(R.id.tv_appointment_state);
            cancel = itemView.findViewById(R.id.tv_appointment_cancel);
            reserve = itemView.findViewById(R.id.tv_appointment_reserve);
            remind = itemView.findViewById(R.id.tv_appointment_remind);
        }
    }
}
