/*
 * Binds the hot-rank block: a header LinearLayout, a rank-name TextView, a TextView used as a more
 * button, and a RecyclerView of entries, all under a LinearLayout root. Both inflate overloads
 * pass the inflated root to bind. bind looks up all four children before checking any of them,
 * then throws one layout-level message if any lookup failed.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for item_search_hot_rank: the hot-rank board of the search list. */
public final class ItemSearchHotRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMoreRank;

  /**
   * Bound as a LinearLayout separately from the title and button fields. Those views are still
   * found by searching the whole tree from the root, so their placement inside the header does not
   * matter to bind.
   */
  @NonNull
  public final LinearLayout layoutRankHeader;

  /**
   * Typed as RecyclerView. A view of another type under rv_rank makes bind fail with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvRankName;

  private ItemSearchHotRankBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMoreRank, @NonNull LinearLayout layoutRankHeader, @NonNull RecyclerView rvRank, @NonNull TextView tvRankName) {
    this.rootView = rootView;
    this.btnMoreRank = btnMoreRank;
    this.layoutRankHeader = layoutRankHeader;
    this.rvRank = rvRank;
    this.tvRankName = tvRankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the block's own root reaches bind. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.item_search_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotRankBinding bind(@NonNull View rootView) {
    TextView btnMoreRank = ViewBindings.findChildViewById(rootView, R.id.btn_more_rank);
    LinearLayout layoutRankHeader = ViewBindings.findChildViewById(rootView, R.id.layout_rank_header);
    RecyclerView rvRank = ViewBindings.findChildViewById(rootView, R.id.rv_rank);
    TextView tvRankName = ViewBindings.findChildViewById(rootView, R.id.tv_rank_name);
    // The four lookups finish first and are checked together. The exception tells the layout but
    // not which of the four IDs was missing.
    if (btnMoreRank == null || layoutRankHeader == null || rvRank == null || tvRankName == null) {
      throw new NullPointerException("Missing required view in item_search_hot_rank");
    }
    // Casts the root to LinearLayout, which throws ClassCastException if the layout's root is
    // another type.
    return new ItemSearchHotRankBinding((LinearLayout) rootView, btnMoreRank, layoutRankHeader, rvRank, tvRankName);
  }
}
