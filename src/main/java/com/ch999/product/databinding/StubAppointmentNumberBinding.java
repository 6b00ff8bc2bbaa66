/*
 * Binds stub_appointment_number, a LinearLayout root holding a background image, deposit title and
 * price texts, a tips image, activity price, appointment count and on-sale time texts, a deposit
 * image, a save-money RoundButton, a tag area, count-down day, hour, minute and second texts, and
 * a bottom row. inflate creates the root and hands it to bind, which resolves fifteen children in
 * declaration order. The first absent child aborts binding with a NullPointerException carrying
 * its resource name. On success, every child is kept in a final public field, so callers never
 * search the tree again.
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

/** View binding of R.layout.stub_appointment_number, written by hand in the generated classes' form. */
public final class StubAppointmentNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView tvDepositTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvActivityPrice;

  @NonNull
  public final TextView numberAppointmentsTv;

  @NonNull
  public final TextView tvOnSaleTime;

  @NonNull
  public final ImageView depositBookIv;

  @NonNull
  public final RoundButton tvProductSaveMoney;

  @NonNull
  public final LinearLayout flAppointmentTagArea;

  @NonNull
  public final TextView numberDaysTv;

  @NonNull
  public final TextView tvCountDownHour;

  @NonNull
  public final TextView tvCountDownMinute;

  @NonNull
  public final TextView tvCountDownSecond;

  @NonNull
  public final LinearLayout layoutBottom;

  private StubAppointmentNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg, @NonNull TextView tvDepositTitle, @NonNull TextView tvPrice, @NonNull ImageView ivTips, @NonNull TextView tvActivityPrice, @NonNull TextView numberAppointmentsTv, @NonNull TextView tvOnSaleTime, @NonNull ImageView depositBookIv, @NonNull RoundButton tvProductSaveMoney, @NonNull LinearLayout flAppointmentTagArea, @NonNull TextView numberDaysTv, @NonNull TextView tvCountDownHour, @NonNull TextView tvCountDownMinute, @NonNull TextView tvCountDownSecond, @NonNull LinearLayout layoutBottom) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.tvDepositTitle = tvDepositTitle;
    this.tvPrice = tvPrice;
    this.ivTips = ivTips;
    this.tvActivityPrice = tvActivityPrice;
    this.numberAppointmentsTv = numberAppointmentsTv;
    this.tvOnSaleTime = tvOnSaleTime;
    this.depositBookIv = depositBookIv;
    this.tvProductSaveMoney = tvProductSaveMoney;
    this.flAppointmentTagArea = flAppointmentTagArea;
    this.numberDaysTv = numberDaysTv;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownMinute = tvCountDownMinute;
    this.tvCountDownSecond = tvCountDownSecond;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAppointmentNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent for layout params only. attachToParent
    // true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.stub_appointment_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubAppointmentNumberBinding bind(@NonNull View rootView) {
    int id;
    // All fifteen lookups share one labeled block. id is set before each search, so a break leaves
    // it on the first missing view. For example, if tv_on_sale_time is absent, deposit_book_iv and
    // the eight lookups after it never run.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }
      id = R.id.tv_deposit_title;
      TextView tvDepositTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTitle == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }
      id = R.id.tv_activity_price;
      TextView tvActivityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPrice == null) {
        break missingId;
      }
      id = R.id.number_appointments_tv;
      TextView numberAppointmentsTv = ViewBindings.findChildViewById(rootView, id);
      if (numberAppointmentsTv == null) {
        break missingId;
      }
      id = R.id.tv_on_sale_time;
      TextView tvOnSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOnSaleTime == null) {
        break missingId;
      }
      id = R.id.deposit_book_iv;
      ImageView depositBookIv = ViewBindings.findChildViewById(rootView, id);
      if (depositBookIv == null) {
        break missingId;
      }
      // tv_product_save_money also appears in LayoutProductRushBuyBinding. Each binding searches
      // only below its own root, so the two lookups do not interfere.
      id = R.id.tv_product_save_money;
      RoundButton tvProductSaveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSaveMoney == null) {
        break missingId;
      }
      // This view is typed LinearLayout, so the view carrying fl_appointment_tag_area must be a
      // LinearLayout, or the assignment throws ClassCastException.
      id = R.id.fl_appointment_tag_area;
      LinearLayout flAppointmentTagArea = ViewBindings.findChildViewById(rootView, id);
      if (flAppointmentTagArea == null) {
        break missingId;
      }
      // The count-down texts are searched from rootView rather than from a container, so they are
      // found wherever they sit below the root.
      id = R.id.number_days_tv;
      TextView numberDaysTv = ViewBindings.findChildViewById(rootView, id);
      if (numberDaysTv == null) {
        break missingId;
      }
      id = R.id.tv_count_down_hour;
      TextView tvCountDownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownHour == null) {
        break missingId;
      }
      id = R.id.tv_count_down_minute;
      TextView tvCountDownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownMinute == null) {
        break missingId;
      }
      id = R.id.tv_count_down_second;
      TextView tvCountDownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownSecond == null) {
        break missingId;
      }
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // This point is reached only when all fifteen children exist. The cast still requires the
      // root itself to be a LinearLayout.
      return new StubAppointmentNumberBinding((LinearLayout) rootView, backImg, tvDepositTitle, tvPrice, ivTips, tvActivityPrice, numberAppointmentsTv, tvOnSaleTime, depositBookIv, tvProductSaveMoney, flAppointmentTagArea, numberDaysTv, tvCountDownHour, tvCountDownMinute, tvCountDownSecond, layoutBottom);
    }
    // Only a break reaches here. The stored id becomes a package:id/name string, so the message
    // names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
