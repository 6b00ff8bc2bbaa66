/*
 * Binds the layout_product_price_and_tag tree, whose LinearLayout root carries a price background
 * image, a price row with its texts, a tag row, a coupon hint RoundButton and a bottom line view.
 * inflate produces the root and hands it to bind, which resolves nine views in a fixed order. One
 * of them, the layout_special_price child, is wrapped in its own
 * LayoutProductSpecialPriceTagBinding, so its image is reached through
 * layoutSpecialPrice.ivSpecialPriceTag. The result holds final references to these views for as
 * long as the binding is kept.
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
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/** View binding of R.layout.layout_product_price_and_tag, written by hand in the generated classes' form. */
public final class LayoutProductPriceAndTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductPriceBg;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvSpecialPrice;

  @NonNull
  public final LayoutProductSpecialPriceTagBinding layoutSpecialPrice;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final LinearLayout layoutPriceTag;

  @NonNull
  public final RoundButton tvProductCouponHint;

  @NonNull
  public final View bottomWiterLine;

  private LayoutProductPriceAndTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProductPriceBg, @NonNull LinearLayout llPrice, @NonNull TextView tvSpecialPrice, @NonNull LayoutProductSpecialPriceTagBinding layoutSpecialPrice, @NonNull TextView tvProductPrice, @NonNull TextView tvMarketPrice, @NonNull LinearLayout layoutPriceTag, @NonNull RoundButton tvProductCouponHint, @NonNull View bottomWiterLine) {
    this.rootView = rootView;
    this.ivProductPriceBg = ivProductPriceBg;
    this.llPrice = llPrice;
    this.tvSpecialPrice = tvSpecialPrice;
    this.layoutSpecialPrice = layoutSpecialPrice;
    this.tvProductPrice = tvProductPrice;
    this.tvMarketPrice = tvMarketPrice;
    this.layoutPriceTag = layoutPriceTag;
    this.tvProductCouponHint = tvProductCouponHint;
    this.bottomWiterLine = bottomWiterLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductPriceAndTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductPriceAndTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_price_and_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductPriceAndTagBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so the first absent view ends the block and
    // later views are never looked up. For example, if tv_market_price is missing,
    // layout_price_tag, tv_product_coupon_hint and bottom_witer_line are skipped, and the message
    // names tv_market_price.
    missingId: {
      id = R.id.iv_product_price_bg;
      ImageView ivProductPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPriceBg == null) {
        break missingId;
      }
      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      id = R.id.tv_special_price;
      TextView tvSpecialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialPrice == null) {
        break missingId;
      }
      id = R.id.layout_special_price;
      // The special-price tag is fetched as a plain View and only then bound, because its own
      // children are exposed through a separate binding class.
      View layoutSpecialPriceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialPriceView == null) {
        break missingId;
      }
      // The nested bind casts this view to LinearLayout and needs iv_special_price_tag beneath it.
      // If that image is missing, the exception comes from the nested class and names
      // iv_special_price_tag, not an ID from this layout. The id variable here still holds
      // layout_special_price at that point.
      LayoutProductSpecialPriceTagBinding layoutSpecialPrice = LayoutProductSpecialPriceTagBinding.bind(layoutSpecialPriceView);
      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }
      id = R.id.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }
      id = R.id.layout_price_tag;
      LinearLayout layoutPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceTag == null) {
        break missingId;
      }
      id = R.id.tv_product_coupon_hint;
      RoundButton tvProductCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCouponHint == null) {
        break missingId;
      }
      id = R.id.bottom_witer_line;
      // bottom_witer_line is taken as a plain View, so any view class is accepted under this ID.
      View bottomWiterLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomWiterLine == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new LayoutProductPriceAndTagBinding((LinearLayout) rootView, ivProductPriceBg, llPrice, tvSpecialPrice, layoutSpecialPrice, tvProductPrice, tvMarketPrice, layoutPriceTag, tvProductCouponHint, bottomWiterLine);
    }
    // This path is reached only through break. getResourceName turns the last assigned id into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
