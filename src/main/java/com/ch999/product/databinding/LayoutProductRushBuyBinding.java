/*
 * Binds layout_product_rush_buy, a LinearLayout root with a background image, the rush price and
 * market price texts, a save-money RoundButton, a network-buy image, and a count-down row split
 * into separate day, hour, minute and second TextViews. inflate creates the root and bind resolves
 * ten children in declaration order. The first absent child stops binding with a
 * NullPointerException that carries its resource name. On success, callers reach every view
 * through the final public fields, without any later searching.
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

/** View binding of R.layout.layout_product_rush_buy, written by hand in the generated classes' form. */
public final class LayoutProductRushBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView tvRushPrice;

  @NonNull
  public final TextView tvRushMarketPrice;

  @NonNull
  public final RoundButton tvProductSaveMoney;

  @NonNull
  public final ImageView ivWholeNetworkBuy;

  @NonNull
  public final LinearLayout layoutRushCountDown;

  @NonNull
  public final TextView numberDaysTv;

  @NonNull
  public final TextView tvRushCountDownHour;

  @NonNull
  public final TextView tvRushCountDownMinute;

  @NonNull
  public final TextView tvRushCountDownSecond;

  private LayoutProductRushBuyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv, @NonNull TextView tvRushPrice, @NonNull TextView tvRushMarketPrice, @NonNull RoundButton tvProductSaveMoney, @NonNull ImageView ivWholeNetworkBuy, @NonNull LinearLayout layoutRushCountDown, @NonNull TextView numberDaysTv, @NonNull TextView tvRushCountDownHour, @NonNull TextView tvRushCountDownMinute, @NonNull TextView tvRushCountDownSecond) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.tvRushPrice = tvRushPrice;
    this.tvRushMarketPrice = tvRushMarketPrice;
    this.tvProductSaveMoney = tvProductSaveMoney;
    this.ivWholeNetworkBuy = ivWholeNetworkBuy;
    this.layoutRushCountDown = layoutRushCountDown;
    this.numberDaysTv = numberDaysTv;
    this.tvRushCountDownHour = tvRushCountDownHour;
    this.tvRushCountDownMinute = tvRushCountDownMinute;
    this.tvRushCountDownSecond = tvRushCountDownSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductRushBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductRushBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout params only. The explicit
    // addView then attaches it, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_product_rush_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductRushBuyBinding bind(@NonNull View rootView) {
    int id;
    // All ten lookups share one labeled block. id is updated before each search, so a break leaves
    // id on the first missing view, and lookups after it never run.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }
      id = R.id.tv_rush_price;
      TextView tvRushPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRushPrice == null) {
        break missingId;
      }
      id = R.id.tv_rush_market_price;
      TextView tvRushMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRushMarketPrice == null) {
        break missingId;
      }
      id = R.id.tv_product_save_money;
      RoundButton tvProductSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSaveMoney == null) {
        break missingId;
      }
      id = R.id.iv_whole_network_buy;
      ImageView ivWholeNetworkBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeNetworkBuy == null) {
        break missingId;
      }
      id = R.id.layout_rush_count_down;
      LinearLayout layoutRushCountDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutRushCountDown == null) {
        break missingId;
      }
      // The count-down texts are searched from rootView, not from layout_rush_count_down, so they
      // are found wherever they sit below the root.
      id = R.id.number_days_tv;
      TextView numberDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (numberDaysTv == null) {
        break missingId;
      }
      id = R.id.tv_rush_count_down_hour;
      TextView tvRushCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvRushCountDownHour == null) {
        break missingId;
      }
      id = R.id.tv_rush_count_down_minute;
      TextView tvRushCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvRushCountDownMinute == null) {
        break missingId;
      }
      id = R.id.tv_rush_count_down_second;
      TextView tvRushCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvRushCountDownSecond == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, matching the type that getRoot
      // returns.
      return new LayoutProductRushBuyBinding((LinearLayout) rootView, backIv, tvRushPrice, tvRushMarketPrice, tvProductSaveMoney, ivWholeNetworkBuy, layoutRushCountDown, numberDaysTv, tvRushCountDownHour, tvRushCountDownMinute, tvRushCountDownSecond);
    }
    // Only a break reaches this line. The stored id is resolved to its package:id/name form so the
    // message identifies which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
