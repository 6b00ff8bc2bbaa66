/*
 * Binds item_product_detail_promotion. inflate builds the layout under an optional parent, then
 * bind looks up three required children by id and fails on the first one absent. The result gives
 * direct access to the promotion container, the coupon tip text and the more icon alongside the
 * root LinearLayout.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_product_detail_promotion, written by hand in the generated classes' form. */
public final class ItemProductDetailPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final TextView tvCouponTip;

  @NonNull
  public final ImageView moreIcon;

  private ItemProductDetailPromotionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPromotion, @NonNull TextView tvCouponTip, @NonNull ImageView moreIcon) {
    this.rootView = rootView;
    this.llPromotion = llPromotion;
    this.tvCouponTip = tvCouponTip;
    this.moreIcon = moreIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent supplies layout params while the caller decides
    // whether to add the view. addView below attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each failed check breaks out of this labeled block to the error code after it. A successful
    // run returns inside the block, so that code runs only on failure.
    missingId: {
      id = R.id.ll_promotion;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches. Its generic result is cast to the local's type at assignment.
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }
      id = R.id.tv_coupon_tip;
      TextView tvCouponTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTip == null) {
        break missingId;
      }
      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      return new ItemProductDetailPromotionBinding((LinearLayout) rootView, llPromotion, tvCouponTip, moreIcon);
    }
    // Example: if tv_coupon_tip is absent, id still holds R.id.tv_coupon_tip, so the exception
    // text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
