package com.ch999.product.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** The gaps between the search result cards in grid style; rows in list style get none. */
public class ProductSearchItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;

    public ProductSearchItemDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) return;
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) return;
        int gap = (int) (5 * view.getResources().getDisplayMetrics().density);
        int column = params.getSpanIndex();
        outRect.left = column == 0 ? 2 * gap : gap;
        outRect.right = column == spanCount - 1 ? 2 * gap : gap;
        outRect.bottom = 2 * gap;
    }
}
