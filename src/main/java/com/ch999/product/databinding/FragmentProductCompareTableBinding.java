/*
 * Binds the compare table fragment: a LinearLayout root with a RecyclerView of tabs and a
 * LinearLayout of rows. bind requires both, checking rv_tabs first, and returns the binding from
 * inside its labeled block. Falling out of that block means one view was missing, and its resource
 * name is put in the thrown exception.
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
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.product.R;

/** View binding of R.layout.fragment_product_compare_table, written by hand in the generated classes' form. */
public final class FragmentProductCompareTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final LinearLayout llRows;

  private FragmentProductCompareTableBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTabs, @NonNull LinearLayout llRows) {
    this.rootView = rootView;
    this.rvTabs = rvTabs;
    this.llRows = llRows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCompareTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCompareTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_compare_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCompareTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.ll_rows;
      LinearLayout llRows = ViewBindings.findChildViewById(rootView, id);
      if (llRows == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new FragmentProductCompareTableBinding((LinearLayout) rootView, rvTabs, llRows);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
