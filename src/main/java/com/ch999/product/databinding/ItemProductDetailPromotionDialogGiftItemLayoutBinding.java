/*
 * Binds item_product_detail_promotion_dialog_gift_item_layout, whose root LinearLayout holds one
 * required child container for the gift list. inflate creates the view, and bind checks for that
 * child before building the binding.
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
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_promotion_dialog_gift_item_layout, written by hand in the generated classes' form. */
public final class ItemProductDetailPromotionDialogGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGiftList;

  /**
   * The constructor is private, so bind is the only way in, and it supplies both views only after
   * finding them.
   */
  private ItemProductDetailPromotionDialogGiftItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGiftList) {
    this.rootView = rootView;
    this.llGiftList = llGiftList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and addView attaches the view when asked. That
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is looked up, so any missing-view message from this class names
      // ll_gift_list.
      id = R.id.ll_gift_list;
      LinearLayout llGiftList = ViewBindings.findChildViewById(rootView, id);
      if (llGiftList == null) {
        break missingId;
      }

      return new ItemProductDetailPromotionDialogGiftItemLayoutBinding((LinearLayout) rootView, llGiftList);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
