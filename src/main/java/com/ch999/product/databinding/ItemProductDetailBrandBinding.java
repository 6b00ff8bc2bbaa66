/*
 * Binds item_product_detail_brand, whose root view is itself a ProductBrandZoneView and which
 * exposes no child references. inflate creates the view and passes it to bind, which only checks
 * for null and casts the root.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;
import com.ch999.product.customize.ProductBrandZoneView;

/** View binding of R.layout.item_product_detail_brand, written by hand in the generated classes' form. */
public final class ItemProductDetailBrandBinding implements ViewBinding {
  @NonNull
  private final ProductBrandZoneView rootView;


  private ItemProductDetailBrandBinding(@NonNull ProductBrandZoneView rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public ProductBrandZoneView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailBrandBinding bind(@NonNull View rootView) {
    // With no ids to look up, this explicit null check is the only validation; a non-null view of
    // another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemProductDetailBrandBinding((ProductBrandZoneView) rootView);
  }
}
