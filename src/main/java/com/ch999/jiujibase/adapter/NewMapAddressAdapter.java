/*
 * Shows map places in one list that switches between two modes according to the mode string.
 * setData replaces the list and the mode together and redraws. setKeyword and setSelectedPosition
 * only store their value, so they take effect on the next bind. Each row's title, snippet, tick
 * and click are set in onBindViewHolder from the current mode.
 */
package com.ch999.jiujibase.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.R;
import com.ch999.lib.map.core.data.PoiItem;

import java.util.List;

/**
 * The places of the map address picker. Mode "map": the places near the map's centre, one of them
 * chosen; a row reports its position. Mode "search": keyword tips with the keyword marked; a row
 * reports position -1.
 */
public class NewMapAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<PoiItem> data;
    private String mode;
    private final OnAddressClickListener listener;
    private String keyword;
    /**
     * Defaults to 0, so before any selection the first row shows the tick in map mode.
     */
    private int selectedPosition;

    public NewMapAddressAdapter(Context context, List<PoiItem> data, String mode, OnAddressClickListener listener) {
        this.context = context;
        this.data = data;
        this.mode = mode;
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<PoiItem> getData() {
        return data;
    }

    public void setData(List<PoiItem> data, String mode) {
        this.data = data;
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because each bind looks up its views by id on
        // itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_map_address, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PoiItem item = data.get(position);
        View view = holder.itemView;
        boolean search = "search".equals(mode);
        SpannableString title = new SpannableString(item.getTitle());
        // Applies only in search mode with a non-empty keyword. For example, title "Central Park"
        // with keyword "Park" gives start 8, so characters 8 to 11 turn red. A title without the
        // keyword gives -1 and no span.
        int start = TextUtils.isEmpty(keyword) || !search ? -1 : item.getTitle().indexOf(keyword);
        if (start >= 0) {
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.es_red1)),
                    start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) view.findViewById(R.id.tv_address_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_address_snippet)).setText(item.getSnippet());
        // The tick is never shown in search mode, even on the stored selected position.
        view.findViewById(R.id.iv_address_selected).setVisibility(!search && position == selectedPosition ? View.VISIBLE : View.GONE);
        // The binding position is read at click time rather than taken from position, so it stays
        // correct after rows move without a rebind.
        view.setOnClickListener(v -> listener.onAddressClick(search ? -1 : holder.getBindingAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return data == null ? 0 : data.size();
    }

    public interface OnAddressClickListener {
        void onAddressClick(int position, PoiItem item);
    }
}
