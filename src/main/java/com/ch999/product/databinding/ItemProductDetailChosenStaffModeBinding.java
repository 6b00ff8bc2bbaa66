package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_chosen_staff_mode, written by hand in the generated classes' form. */
public final class ItemProductDetailChosenStaffModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProductDetailChosenStaffModeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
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
    View root = inflater.inflate(R.layout.item_product_detail_chosen_staff_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailChosenStaffModeBinding bind(@NonNull View rootView) {
    return new ItemProductDetailChosenStaffModeBinding((LinearLayout) rootView);
  }
}
