/*
 * Binds layout_product_special_price_tag, a LinearLayout root holding one ImageView,
 * iv_special_price_tag. It works standalone through inflate and is also nested inside
 * LayoutProductPriceAndTagBinding, whose bind passes it the layout_special_price child view. That
 * view must then meet the same root and child requirements as a freshly inflated tree.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.layout_product_special_price_tag, written by hand in the generated classes' form. */
public final class LayoutProductSpecialPriceTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpecialPriceTag;

  private LayoutProductSpecialPriceTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSpecialPriceTag) {
    this.rootView = rootView;
    this.ivSpecialPriceTag = ivSpecialPriceTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductSpecialPriceTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductSpecialPriceTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the view, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_special_price_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductSpecialPriceTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so if the block breaks, id can only be iv_special_price_tag.
      id = R.id.iv_special_price_tag;
      ImageView ivSpecialPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialPriceTag == null) {
        break missingId;
      }

      // Whatever view is passed in, including the layout_special_price child from the price
      // layout, must itself be a LinearLayout or this cast throws.
      return new LayoutProductSpecialPriceTagBinding((LinearLayout) rootView, ivSpecialPriceTag);
    }
    // The numeric id is resolved to its package:id/name form so the thrown message names the
    // missing image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
