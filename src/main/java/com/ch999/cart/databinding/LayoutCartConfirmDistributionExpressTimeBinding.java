/*
 * Gives typed access to the two delivery-time rows of
 * layout_cart_confirm_distribution_express_time, each as a full
 * ItemCartConfirmDistributionExpressTimeBinding rather than a bare view. The private constructor
 * finds each row's root by id and binds it, so all six child views must be present under both
 * rows. layoutAppointTime is then set to the same binding as llDeliverAppointment.
 * LayoutCartConfirmDistributionBinding creates this class through bind on a view inside its own
 * tree.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.cart.R;

/** View binding for layout_cart_confirm_distribution_express_time; layoutAppointTime is the appointment row under the name the confirm page uses. */
public final class LayoutCartConfirmDistributionExpressTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row bound from llDeliverNow. Its fields, such as ivSelected, reach views inside that row
   * only.
   */
  @NonNull
  public final ItemCartConfirmDistributionExpressTimeBinding llDeliverNow;

  @NonNull
  public final ItemCartConfirmDistributionExpressTimeBinding llDeliverAppointment;

  /** The appointment row, as the confirm page names it. */
  @NonNull
  public final ItemCartConfirmDistributionExpressTimeBinding layoutAppointTime;

  /**
   * Each row is bound from the view found under its own id, and child lookups are limited to that
   * row. The two rows can therefore share child ids such as tv_title without one hiding the other.
   */
  private LayoutCartConfirmDistributionExpressTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.llDeliverNow = ItemCartConfirmDistributionExpressTimeBinding.bind(require(rootView, R.id.llDeliverNow));
    this.llDeliverAppointment = ItemCartConfirmDistributionExpressTimeBinding.bind(require(rootView, R.id.llDeliverAppointment));
    // Copies the reference, so layoutAppointTime and llDeliverAppointment are one object and no
    // third row is looked up.
    this.layoutAppointTime = llDeliverAppointment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartConfirmDistributionExpressTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartConfirmDistributionExpressTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets its own root.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_confirm_distribution_express_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated layout_cart_confirm_distribution_express_time tree; a missing view throws, naming its id. */
  @NonNull
  public static LayoutCartConfirmDistributionExpressTimeBinding bind(@NonNull View rootView) {
    return new LayoutCartConfirmDistributionExpressTimeBinding((LinearLayout) rootView);
  }

  /**
   * findViewById searches rootView and its descendants. The unchecked cast means a wrong view type
   * fails where the result is used.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message includes the missing id's resource name from getResourceName.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
