/*
 * Shows a list of discount codes in a RecyclerView, one item_discount_code row per code. setData
 * copies the given codes into the adapter's own list and redraws everything. onBindViewHolder
 * fills each row's price, title, limit and reason texts from that list. A tap passes the row's
 * current adapter position to the registered listener, which is read at click time, so it may be
 * set before or after the data arrives.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.cart.model.DiscountCodeData;

import java.util.ArrayList;
import java.util.List;

/** The rows of one discount-code tab: amount, title, limit and, for unusable codes, the reason. */
public class DiscountCodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own list: setData empties it and adds the caller's elements, so later changes
     * to the caller's list don't show until setData is called again.
     */
    private final List<DiscountCodeData.DataBean.CodesBean> codes = new ArrayList<>();
    private OnItemClickListener listener;

    public DiscountCodeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list just clears the rows, giving zero items. The full-set notification is used
     * because any number of rows can change at once.
     */
    public void setData(List<DiscountCodeData.DataBean.CodesBean> data) {
        codes.clear();
        if (data != null) {
            codes.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed only because RecyclerView.ViewHolder is abstract.
        // Row views are found by id on each bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount_code, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscountCodeData.DataBean.CodesBean code = codes.get(position);
        // The price gets a "¥" prefix by string concatenation, so a price of 5 shows as "¥5".
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_code_price)).setText("¥" + code.getPrice());
        ((TextView) item.findViewById(R.id.tv_code_title)).setText(code.getTitle());
        ((TextView) item.findViewById(R.id.tv_code_limit)).setText(code.getLimit());
        TextView reason = item.findViewById(R.id.tv_code_reason);
        reason.setText(code.getReason());
        // GONE hides the reason when it is null or empty, and the line takes no space. It is set
        // back to VISIBLE in the other case because a recycled row may still carry GONE from an
        // earlier code.
        reason.setVisibility(code.getReason() == null || code.getReason().isEmpty() ? View.GONE : View.VISIBLE);
        item.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens rather than captured at bind, so the
                // listener gets the row's current place even after items shift. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
