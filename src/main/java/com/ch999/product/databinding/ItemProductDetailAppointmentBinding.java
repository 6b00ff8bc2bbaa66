/*
 * Binds item_product_detail_appointment, a LinearLayout root holding nine required children: four
 * LinearLayouts, four TextViews and a RecyclerView. The inflate overloads create the tree and pass
 * it to bind, which resolves each id in a fixed order and returns a holder only after all nine are
 * found. Otherwise it throws a NullPointerException that names the first missing id. The holder
 * keeps direct references, so callers read the children through its public fields instead of
 * repeated findViewById calls.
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

/** View binding of R.layout.item_product_detail_appointment, written by hand in the generated classes' form. */
public final class ItemProductDetailAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAppointmentHeader;

  @NonNull
  public final TextView tvAppointmentTag;

  @NonNull
  public final TextView tvAppointmentInfo;

  /**
   * layoutDepositBar and depositBarLayout come from two distinct ids, layout_deposit_bar and
   * deposit_bar_layout, and each is looked up and required on its own.
   */
  @NonNull
  public final LinearLayout layoutDepositBar;

  @NonNull
  public final LinearLayout depositBarLayout;

  @NonNull
  public final TextView tvDepositTime;

  @NonNull
  public final LinearLayout layoutDepositSaleTime;

  @NonNull
  public final TextView tvDepositSaleTime;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvDepositTags;

  private ItemProductDetailAppointmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutAppointmentHeader, @NonNull TextView tvAppointmentTag, @NonNull TextView tvAppointmentInfo, @NonNull LinearLayout layoutDepositBar, @NonNull LinearLayout depositBarLayout, @NonNull TextView tvDepositTime, @NonNull LinearLayout layoutDepositSaleTime, @NonNull TextView tvDepositSaleTime, @NonNull RecyclerView rvDepositTags) {
    this.rootView = rootView;
    this.layoutAppointmentHeader = layoutAppointmentHeader;
    this.tvAppointmentTag = tvAppointmentTag;
    this.tvAppointmentInfo = tvAppointmentInfo;
    this.layoutDepositBar = layoutDepositBar;
    this.depositBarLayout = depositBarLayout;
    this.tvDepositTime = tvDepositTime;
    this.layoutDepositSaleTime = layoutDepositSaleTime;
    this.tvDepositSaleTime = tvDepositSaleTime;
    this.rvDepositTags = rvDepositTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding to it is a separate step,
    // so bind gets the same inflated root whether or not attachToParent is set.
    View root = inflater.inflate(R.layout.item_product_detail_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on break it holds the id that failed. For
    // example, if tv_deposit_time is absent, the five earlier lookups succeed, the remaining three
    // are skipped, and the exception names tv_deposit_time.
    missingId: {
      id = R.id.layout_appointment_header;
      LinearLayout layoutAppointmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppointmentHeader == null) {
        break missingId;
      }
      id = R.id.tv_appointment_tag;
      TextView tvAppointmentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentTag == null) {
        break missingId;
      }
      id = R.id.tv_appointment_info;
      TextView tvAppointmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentInfo == null) {
        break missingId;
      }
      id = R.id.layout_deposit_bar;
      LinearLayout layoutDepositBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepositBar == null) {
        break missingId;
      }
      id = R.id.deposit_bar_layout;
      LinearLayout depositBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositBarLayout == null) {
        break missingId;
      }
      id = R.id.tv_deposit_time;
      TextView tvDepositTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTime == null) {
        break missingId;
      }
      id = R.id.layout_deposit_sale_time;
      LinearLayout layoutDepositSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepositSaleTime == null) {
        break missingId;
      }
      id = R.id.tv_deposit_sale_time;
      TextView tvDepositSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositSaleTime == null) {
        break missingId;
      }
      id = R.id.rv_deposit_tags;
      RecyclerView rvDepositTags = ViewBindings.findChildViewById(rootView, id);
      if (rvDepositTags == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException here even when all nine children exist.
      return new ItemProductDetailAppointmentBinding((LinearLayout) rootView, layoutAppointmentHeader, tvAppointmentTag, tvAppointmentInfo, layoutDepositBar, depositBarLayout, tvDepositTime, layoutDepositSaleTime, tvDepositSaleTime, rvDepositTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
