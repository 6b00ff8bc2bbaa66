/*
 * Gives typed access to the six views of one item_cart_confirm_distribution_express_time row:
 * title and time texts, a tag LinearLayout with its text and icon, and a selected icon. inflate
 * builds the row and passes it to bind. The private constructor fills each field through require,
 * which throws at the first id it can't find. LayoutCartConfirmDistributionExpressTimeBinding
 * binds two of these rows from views inside its own layout, so bind also works on trees this class
 * did not inflate.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.cart.R;

/** View binding for item_cart_confirm_distribution_express_time, one delivery-time choice (ship now or by appointment). */
public final class ItemCartConfirmDistributionExpressTimeBinding implements ViewBinding {
  /**
   * The row's root, cast from the view given to bind, so that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout llExpressTag;

  @NonNull
  public final TextView tvExpressTag;

  @NonNull
  public final ImageView ivExpressTag;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Lookups run in field order, so a missing id stops binding at that field.
   */
  private ItemCartConfirmDistributionExpressTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTitle = require(rootView, R.id.tv_title);
    this.tvTime = require(rootView, R.id.tv_time);
    this.llExpressTag = require(rootView, R.id.ll_express_tag);
    this.tvExpressTag = require(rootView, R.id.tv_express_tag);
    this.ivExpressTag = require(rootView, R.id.iv_express_tag);
    this.ivSelected = require(rootView, R.id.iv_selected);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartConfirmDistributionExpressTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartConfirmDistributionExpressTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand, so bind gets the row's own root.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_confirm_distribution_express_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated item_cart_confirm_distribution_express_time tree; a missing view throws, naming its id. */
  @NonNull
  public static ItemCartConfirmDistributionExpressTimeBinding bind(@NonNull View rootView) {
    return new ItemCartConfirmDistributionExpressTimeBinding((LinearLayout) rootView);
  }

  /**
   * findViewById covers rootView and all its descendants. The cast to T is unchecked, so a wrong
   * view type in the layout fails with ClassCastException at the assignment.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message carries the resource name of the missing id, not just its number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
