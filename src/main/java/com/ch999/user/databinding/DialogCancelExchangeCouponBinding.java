package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.dialog_cancel_exchange_coupon. */
public final class DialogCancelExchangeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final TextView tvIntegral;
  @NonNull public final TextView tvCancel;
  @NonNull public final TextView tvConfirm;

  private DialogCancelExchangeCouponBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvIntegral = rootView.findViewById(R.id.tv_integral);
    this.tvCancel = rootView.findViewById(R.id.tv_cancel);
    this.tvConfirm = rootView.findViewById(R.id.tv_confirm);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return new DialogCancelExchangeCouponBinding((LinearLayout) inflater.inflate(R.layout.dialog_cancel_exchange_coupon, null, false));
  }
}
