/*
 * Binds item_product_search_list_adv_img: a ConstraintLayout root with one required ImageView.
 * inflate builds the view, and bind checks for the image before wrapping both.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding for item_product_search_list_adv_img: an advert row of the search list. */
public final class ItemProductSearchListAdvImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdv;

  private ItemProductSearchListAdvImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdv) {
    this.rootView = rootView;
    this.ivAdv = ivAdv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListAdvImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListAdvImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params, and addView attaches the view when asked. A null
    // parent then fails.
    View root = inflater.inflate(R.layout.item_product_search_list_adv_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListAdvImgBinding bind(@NonNull View rootView) {
    // The id is passed directly, and no id variable is kept for the error path.
    ImageView ivAdv = ViewBindings.findChildViewById(rootView, R.id.iv_adv);
    if (ivAdv == null) {
      // The message names the layout rather than the resource name of the id. With a single child
      // it can only mean iv_adv.
      throw new NullPointerException("Missing required view in item_product_search_list_adv_img");
    }
    return new ItemProductSearchListAdvImgBinding((ConstraintLayout) rootView, ivAdv);
  }
}
