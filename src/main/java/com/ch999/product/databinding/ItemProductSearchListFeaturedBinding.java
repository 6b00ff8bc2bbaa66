/*
 * Binds item_product_search_list_featured: a FrameLayout with one required RecyclerView. inflate
 * builds the layout, and bind checks that the list exists before wrapping it with the root.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for item_product_search_list_featured: the featured-parameter row of the search list. */
public final class ItemProductSearchListFeaturedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child exposed; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvFeatured;

  private ItemProductSearchListFeaturedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvFeatured) {
    this.rootView = rootView;
    this.rvFeatured = rvFeatured;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes the layout params, and the explicit addView attaches the view. That step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_search_list_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListFeaturedBinding bind(@NonNull View rootView) {
    RecyclerView rvFeatured = ViewBindings.findChildViewById(rootView, R.id.rv_featured);
    if (rvFeatured == null) {
      // The message names the layout, not the id. Only one child is looked up, so it can only
      // refer to rv_featured.
      throw new NullPointerException("Missing required view in item_product_search_list_featured");
    }
    return new ItemProductSearchListFeaturedBinding((FrameLayout) rootView, rvFeatured);
  }
}
