/*
 * Binds one staff stock row of the product detail. Its FrameLayout root holds name, price, stock
 * state and tip texts, two RecyclerViews, an expand control and a plain View mask. bind looks the
 * eight children up in a fixed order and builds the binding only when every lookup succeeds; the
 * first missing id stops the checks and is named in the thrown exception. Both inflate overloads
 * reach bind, the one-argument form inflating with no parent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

/** View binding of R.layout.item_pro_detail_for_staff_stock, written by hand in the generated classes' form. */
public final class ItemProDetailForStaffStockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvProName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStockState;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final RecyclerView rvStockIng;

  @NonNull
  public final RecyclerView rvOtherStock;

  @NonNull
  public final TextImageView expand;

  /**
   * Typed as a plain View, so a view of any type under no_stock_mask satisfies the lookup.
   */
  @NonNull
  public final View noStockMask;

  private ItemProDetailForStaffStockBinding(@NonNull FrameLayout rootView, @NonNull TextView tvProName, @NonNull TextView tvPrice, @NonNull TextView tvStockState, @NonNull TextView tvTips, @NonNull RecyclerView rvStockIng, @NonNull RecyclerView rvOtherStock, @NonNull TextImageView expand, @NonNull View noStockMask) {
    this.rootView = rootView;
    this.tvProName = tvProName;
    this.tvPrice = tvPrice;
    this.tvStockState = tvStockState;
    this.tvTips = tvTips;
    this.rvStockIng = rvStockIng;
    this.rvOtherStock = rvOtherStock;
    this.expand = expand;
    this.noStockMask = noStockMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProDetailForStaffStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProDetailForStaffStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params from the parent.
    // Attaching, when asked for, happens by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pro_detail_for_staff_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProDetailForStaffStockBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores its id before the lookup, so at a break id names exactly the view that
    // failed. If rv_other_stock is missing, tv_pro_name through rv_stock_ing were found and the
    // message names rv_other_stock, while expand and no_stock_mask are never checked.
    missingId: {
      id = R.id.tv_pro_name;
      TextView tvProName = ViewBindings.findChildViewById(rootView, id);
      if (tvProName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_state;
      TextView tvStockState = ViewBindings.findChildViewById(rootView, id);
      if (tvStockState == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.rv_stock_ing;
      RecyclerView rvStockIng = ViewBindings.findChildViewById(rootView, id);
      if (rvStockIng == null) {
        break missingId;
      }

      id = R.id.rv_other_stock;
      RecyclerView rvOtherStock = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherStock == null) {
        break missingId;
      }

      id = R.id.expand;
      TextImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.no_stock_mask;
      View noStockMask = ViewBindings.findChildViewById(rootView, id);
      if (noStockMask == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ItemProDetailForStaffStockBinding((FrameLayout) rootView, tvProName, tvPrice, tvStockState, tvTips, rvStockIng, rvOtherStock, expand, noStockMask);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, which names
    // the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
