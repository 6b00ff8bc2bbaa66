/*
 * Binds item_product_detail_used_product: a root LinearLayout holding a title TextView and a
 * products container, both required. inflate passes the new view to bind, which finds each child
 * by id in turn and throws, naming the first one absent, before any binding is built.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_used_product, written by hand in the generated classes' form. */
public final class ItemProductDetailUsedProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout layoutProducts;

  private ItemProductDetailUsedProductBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout layoutProducts) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.layoutProducts = layoutProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailUsedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailUsedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and attaching happens through addView. A null
    // parent with attachToParent true therefore fails there.
    View root = inflater.inflate(R.layout.item_product_detail_used_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailUsedProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: tv_title is checked first, so if both views are
      // absent the message names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.layout_products;
      // The type is not checked by the lookup. If a view with this id is not a LinearLayout, this
      // assignment throws ClassCastException instead of the missing-view error.
      LinearLayout layoutProducts = ViewBindings.findChildViewById(rootView, id);
      if (layoutProducts == null) {
        break missingId;
      }

      return new ItemProductDetailUsedProductBinding((LinearLayout) rootView, tvTitle, layoutProducts);
    }
    // Example: with the title present but layout_products absent, id holds R.id.layout_products,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
