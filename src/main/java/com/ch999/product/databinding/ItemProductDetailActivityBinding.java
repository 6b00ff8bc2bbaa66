/*
 * Binds item_product_detail_activity, whose LinearLayout root holds a nested LinearLayout and four
 * TextViews, all required. inflate creates the view tree and delegates to bind, which looks up the
 * five ids one after another and builds the holder only when every lookup succeeds, so a returned
 * holder never carries a null child. A missing id stops the lookup at the first gap and raises a
 * NullPointerException naming that id.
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

/** View binding of R.layout.item_product_detail_activity, written by hand in the generated classes' form. */
public final class ItemProductDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOldForNew;

  @NonNull
  public final TextView tvOldForNewTitle;

  @NonNull
  public final TextView tvOldForNewContent;

  @NonNull
  public final TextView tvOldForNewDesc;

  @NonNull
  public final TextView tvOldForNewPrice;

  private ItemProductDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOldForNew, @NonNull TextView tvOldForNewTitle, @NonNull TextView tvOldForNewContent, @NonNull TextView tvOldForNewDesc, @NonNull TextView tvOldForNewPrice) {
    this.rootView = rootView;
    this.layoutOldForNew = layoutOldForNew;
    this.tvOldForNewTitle = tvOldForNewTitle;
    this.tvOldForNewContent = tvOldForNewContent;
    this.tvOldForNewDesc = tvOldForNewDesc;
    this.tvOldForNewPrice = tvOldForNewPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params; with
    // attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_product_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's argument order. For example, if tv_old_for_new_desc is
    // absent, the title and content lookups succeed, id is set to tv_old_for_new_desc, the break
    // skips the price lookup, and the message names tv_old_for_new_desc.
    missingId: {
      id = R.id.layout_old_for_new;
      LinearLayout layoutOldForNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutOldForNew == null) {
        break missingId;
      }
      id = R.id.tv_old_for_new_title;
      TextView tvOldForNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldForNewTitle == null) {
        break missingId;
      }
      id = R.id.tv_old_for_new_content;
      TextView tvOldForNewContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOldForNewContent == null) {
        break missingId;
      }
      id = R.id.tv_old_for_new_desc;
      TextView tvOldForNewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOldForNewDesc == null) {
        break missingId;
      }
      id = R.id.tv_old_for_new_price;
      TextView tvOldForNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldForNewPrice == null) {
        break missingId;
      }

      return new ItemProductDetailActivityBinding((LinearLayout) rootView, layoutOldForNew, tvOldForNewTitle, tvOldForNewContent, tvOldForNewDesc, tvOldForNewPrice);
    }
    // getResourceName turns the int id into its package:type/entry form for the message; it throws
    // Resources.NotFoundException itself if the id is not in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
