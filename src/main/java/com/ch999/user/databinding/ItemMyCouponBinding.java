/*
 * Wraps an already-inflated coupon list item. bind takes its root view, and the private
 * constructor looks up each child with an id once and stores it in a final field. Callers then
 * reach the views through those fields and through getRoot. There is no inflate here, so the
 * item's view must already exist before bind is called.
 */
package com.ch999.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;
import com.ch999.user.widget.DashLineView;

/** Typed references to the views with an id in R.layout.item_my_coupon. */
public final class ItemMyCouponBinding implements ViewBinding {
  /**
   * The view given to bind, kept as the cast LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView tvRecommendTitle;
  /**
   * A CardView, so it keeps the card's corner and elevation styling from the layout; the other
   * coupon views are reached through their own fields, not through this card.
   */
  @NonNull public final CardView cardCoupon;
  /**
   * Typed as a plain View, so only View methods such as background or visibility apply without a
   * cast.
   */
  @NonNull public final View bgLeft;
  @NonNull public final TextView tvLargeCategory;
  @NonNull public final ImageView ivLabel;
  @NonNull public final TextView tvPriceUnit;
  @NonNull public final TextView tvCouponPrice;
  @NonNull public final TextView tvCouponUseDesc;
  @NonNull public final DashLineView dividerView;
  /**
   * rbCouponTag and btnAction are RoundButton views from the base module, not framework buttons.
   */
  @NonNull public final RoundButton rbCouponTag;
  @NonNull public final LinearLayout layoutCouponInfo;
  @NonNull public final TextView tvLimit;
  @NonNull public final TextView tvValidTime;
  @NonNull public final ImageView ivImageLabel;
  @NonNull public final RoundButton btnAction;
  @NonNull public final TextView cancelExchange;

  /**
   * Each findViewById searches the whole tree under rootView, so nested children are found too;
   * the lookups run once per binding, so later field reads cost no search.
   */
  private ItemMyCouponBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvRecommendTitle = rootView.findViewById(R.id.tv_recommend_title);
    this.cardCoupon = rootView.findViewById(R.id.card_coupon);
    this.bgLeft = rootView.findViewById(R.id.bg_left);
    this.tvLargeCategory = rootView.findViewById(R.id.tv_large_category);
    this.ivLabel = rootView.findViewById(R.id.iv_label);
    this.tvPriceUnit = rootView.findViewById(R.id.tv_price_unit);
    this.tvCouponPrice = rootView.findViewById(R.id.tv_coupon_price);
    this.tvCouponUseDesc = rootView.findViewById(R.id.tv_coupon_use_desc);
    this.dividerView = rootView.findViewById(R.id.divider_view);
    this.rbCouponTag = rootView.findViewById(R.id.rb_coupon_tag);
    this.layoutCouponInfo = rootView.findViewById(R.id.layout_coupon_info);
    this.tvLimit = rootView.findViewById(R.id.tv_limit);
    this.tvValidTime = rootView.findViewById(R.id.tv_valid_time);
    this.ivImageLabel = rootView.findViewById(R.id.iv_image_label);
    this.btnAction = rootView.findViewById(R.id.btn_action);
    this.cancelExchange = rootView.findViewById(R.id.cancel_exchange);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCouponBinding bind(@NonNull View rootView) {
    // rootView must be a LinearLayout, or the cast throws ClassCastException before any view is
    // looked up.
    return new ItemMyCouponBinding((LinearLayout) rootView);
  }
}
