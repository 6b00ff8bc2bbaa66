/*
 * Binds one entry of the hot-rank list: a product image, a rank image, a product TextView and a
 * buy-count TextView under a LinearLayout root. Both inflate overloads pass the inflated root to
 * bind. bind looks up all four children, then checks them together and throws one message naming
 * the layout if any is absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for item_search_hot_rank_pro: one product of the hot-rank board. */
public final class ItemSearchHotRankProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Shares the ImageView type with ivProduct, so swapped IDs in the layout would bind without
   * error.
   */
  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvBuyNum;

  @NonNull
  public final TextView tvProduct;

  private ItemSearchHotRankProBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct, @NonNull ImageView ivRank, @NonNull TextView tvBuyNum, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.ivRank = ivRank;
    this.tvBuyNum = tvBuyNum;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotRankProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotRankProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the entry's root. Attaching, if asked for, is done
    // afterwards with addView.
    View root = inflater.inflate(R.layout.item_search_hot_rank_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotRankProBinding bind(@NonNull View rootView) {
    // All four lookups run unconditionally; none short-circuits, even when an earlier one returned
    // null.
    ImageView ivProduct = ViewBindings.findChildViewById(rootView, R.id.iv_product);
    ImageView ivRank = ViewBindings.findChildViewById(rootView, R.id.iv_rank);
    TextView tvBuyNum = ViewBindings.findChildViewById(rootView, R.id.tv_buy_num);
    TextView tvProduct = ViewBindings.findChildViewById(rootView, R.id.tv_product);
    // One combined check, so a failure names only the layout and not which ID was missing.
    if (ivProduct == null || ivRank == null || tvBuyNum == null || tvProduct == null) {
      throw new NullPointerException("Missing required view in item_search_hot_rank_pro");
    }
    return new ItemSearchHotRankProBinding((LinearLayout) rootView, ivProduct, ivRank, tvBuyNum, tvProduct);
  }
}
