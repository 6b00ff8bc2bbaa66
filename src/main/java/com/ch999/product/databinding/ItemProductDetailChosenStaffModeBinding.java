/*
 * Binds item_product_detail_chosen_staff_mode, a LinearLayout root with four required TextViews
 * and a RecyclerView. Both inflate overloads inflate the layout and route through bind, which
 * finds the five children in order. It constructs the holder only when all of them exist, and
 * otherwise throws a NullPointerException that names the first id not found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_chosen_staff_mode, written by hand in the generated classes' form. */
public final class ItemProductDetailChosenStaffModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStaffArea;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvFilterTags;

  @NonNull
  public final TextView tvLostRegister;

  /**
   * Declared after tvLostRegister but passed to the constructor before it. The constructor assigns
   * by name, so field order does not matter, but any new argument must be placed to match the call
   * in bind.
   */
  @NonNull
  public final RecyclerView rvStaffStock;

  private ItemProductDetailChosenStaffModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStaffArea, @NonNull TextView tvCostPrice, @NonNull TextView tvFilterTags, @NonNull RecyclerView rvStaffStock, @NonNull TextView tvLostRegister) {
    this.rootView = rootView;
    this.tvStaffArea = tvStaffArea;
    this.tvCostPrice = tvCostPrice;
    this.tvFilterTags = tvFilterTags;
    this.rvStaffStock = rvStaffStock;
    this.tvLostRegister = tvLostRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailChosenStaffModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailChosenStaffModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. When attachToParent is true the view is added
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_product_detail_chosen_staff_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailChosenStaffModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_staff_area;
      TextView tvStaffArea = ViewBindings.findChildViewById(rootView, id);
      if (tvStaffArea == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_filter_tags;
      TextView tvFilterTags = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTags == null) {
        break missingId;
      }

      // rv_staff_stock is checked before tv_lost_register, so if both are missing the error names
      // rv_staff_stock.
      id = R.id.rv_staff_stock;
      RecyclerView rvStaffStock = ViewBindings.findChildViewById(rootView, id);
      if (rvStaffStock == null) {
        break missingId;
      }

      id = R.id.tv_lost_register;
      TextView tvLostRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLostRegister == null) {
        break missingId;
      }

      return new ItemProductDetailChosenStaffModeBinding((LinearLayout) rootView, tvStaffArea, tvCostPrice, tvFilterTags, rvStaffStock, tvLostRegister);
    }
    // Reached only through a break; id then holds the failing lookup's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
