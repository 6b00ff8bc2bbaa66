/*
 * Puts a list of header views before the rows of a CartInfoAdapter and forwards everything else to
 * that adapter. A wrapper position is the inner position plus the header count: positions 0 to
 * headers.size()-1 are headers, and the rest map back by subtraction. The observer registered in
 * the constructor shifts the inner adapter's change notices by the same amount. Header view types
 * count up from TYPE_HEADER, so inner view types must stay below 100000 to be told apart.
 */
package com.ch999.cart.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Wraps the cart adapter with header views above its rows (the cart page adds none). */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base for header view types: header i gets type 100000 + i, and onCreateViewHolder maps that
     * back to headers.get(i).
     */
    private static final int TYPE_HEADER = 100000;
    private final CartInfoAdapter inner;
    private final List<View> headers = new ArrayList<>();

    public HeaderAndFooterWrapper(CartInfoAdapter inner) {
        this.inner = inner;
        // Re-sends each inner notification with positions moved past the headers. For example,
        // with 2 headers an inner insert at 3 becomes an insert at 5. Without this the list would
        // not redraw when the cart adapter's data changes.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }
        });
    }

    public int getHeadersCount() {
        return headers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 1 header: position 0 returns 100000, and position 3 asks the inner adapter
        // for the type at its position 2.
        return position < headers.size() ? TYPE_HEADER + position : inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type at or above 100000 is treated as a header, so an inner type in that range would
        // be misread.
        if (viewType >= TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headers.get(viewType - TYPE_HEADER)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            // Header holders wrap ready-made views and need no binding. Inner holders are cast to
            // CartInfoAdapter.Holder, so the inner adapter must create that holder type.
            inner.onBindViewHolder((CartInfoAdapter.Holder) holder, position - headers.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Lets the inner adapter see the RecyclerView it is shown in, as it would if it were
        // attached directly.
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The total is headers plus inner rows; for example, 0 headers and 4 cart items gives 4.
        return headers.size() + inner.getItemCount();
    }
}
