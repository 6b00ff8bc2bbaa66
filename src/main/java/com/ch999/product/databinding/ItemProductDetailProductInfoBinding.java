/*
 * Wraps the root LinearLayout of the item_product_detail_product_info layout, either by inflating
 * it or by adopting a view already inflated. No child views are looked up, so the root is all this
 * binding holds.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_product_info, written by hand in the generated classes' form. */
public final class ItemProductDetailProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProductDetailProductInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailProductInfoBinding bind(@NonNull View rootView) {
    // This cast is the only check on the view; anything other than a LinearLayout throws
    // ClassCastException here.
    return new ItemProductDetailProductInfoBinding((LinearLayout) rootView);
  }
}
