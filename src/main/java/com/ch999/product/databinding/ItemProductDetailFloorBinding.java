/*
 * Binds item_product_detail_floor, a LinearLayout root with a title TextView and a content
 * TextView, both required. inflate creates the view tree and calls bind, which resolves
 * tv_floor_title then tv_floor_content. It returns the holder, or throws a NullPointerException
 * naming the first id it could not find.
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

/** View binding of R.layout.item_product_detail_floor, written by hand in the generated classes' form. */
public final class ItemProductDetailFloorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFloorTitle;

  @NonNull
  public final TextView tvFloorContent;

  private ItemProductDetailFloorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFloorTitle, @NonNull TextView tvFloorContent) {
    this.rootView = rootView;
    this.tvFloorTitle = tvFloorTitle;
    this.tvFloorContent = tvFloorContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailFloorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_product_detail_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailFloorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_floor_title;
      TextView tvFloorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorTitle == null) {
        break missingId;
      }
      // If tv_floor_title is found but tv_floor_content is not, id now names tv_floor_content and
      // the break reports it.
      id = R.id.tv_floor_content;
      TextView tvFloorContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorContent == null) {
        break missingId;
      }

      // The unchecked cast to LinearLayout throws ClassCastException when the bound root is some
      // other view type.
      return new ItemProductDetailFloorBinding((LinearLayout) rootView, tvFloorTitle, tvFloorContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
