/*
 * Gives typed access to the views of the layout_cart_confirm_distribution card: thirty found by
 * id, plus one second name for an already-found view. bind casts the root to LinearLayout, and the
 * private constructor fills each field through require, which throws at the first missing id. The
 * express-time view is handed to LayoutCartConfirmDistributionExpressTimeBinding.bind, which in
 * turn binds two ItemCartConfirmDistributionExpressTimeBinding rows. A missing view at any of
 * these three levels therefore stops binding of the whole card.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.cart.R;

/** View binding for layout_cart_confirm_distribution, the delivery card; llDistributionSelector is the tab row under the name the subsidy block uses. */
public final class LayoutCartConfirmDistributionBinding implements ViewBinding {
  /**
   * The card's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * llDistributionSelector is set to this same object, so a change made through either field shows
   * through both.
   */
  @NonNull
  public final LinearLayout llDistribution;

  @NonNull
  public final ImageView ivDistributionIndicator;

  @NonNull
  public final View vDistributionBg;

  @NonNull
  public final View vDistributionMask;

  @NonNull
  public final TextView tvDistributionEmpty;

  /**
   * Typed as a LinearLayout, so require's cast needs the view with id clDistributionInfo to be
   * one.
   */
  @NonNull
  public final LinearLayout clDistributionInfo;

  @NonNull
  public final TextView tvCartConfirmDistributionName;

  @NonNull
  public final TextView tvCartConfirmDistributionDefault;

  @NonNull
  public final TextView tvCartConfirmDistributionDistance;

  @NonNull
  public final TextView tvCartConfirmDistributionAddress;

  @NonNull
  public final TextView tvCartConfirmStoreState;

  @NonNull
  public final TextView tvCartConfirmStoreTips;

  @NonNull
  public final LinearLayout llShippingStore;

  @NonNull
  public final View bgShippingStoreTop;

  @NonNull
  public final TextView tvSendStockName;

  @NonNull
  public final LinearLayout llPickupPerson;

  /**
   * tvAppointPersonName and tvAppointPhone are EditText fields rather than plain TextViews, so
   * their text can be typed in and read back through getText.
   */
  @NonNull
  public final EditText tvAppointPersonName;

  @NonNull
  public final EditText tvAppointPhone;

  @NonNull
  public final LinearLayout llAppointToShopTime;

  @NonNull
  public final TextView tvAppointTime;

  @NonNull
  public final LinearLayout llDeliverTime;

  @NonNull
  public final TextView tvDeliverTimeTag;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvDeliverTimeTips;

  /**
   * A nested binding rather than a view; its own fields reach the two express-time rows inside
   * this card.
   */
  @NonNull
  public final LayoutCartConfirmDistributionExpressTimeBinding layoutExpressTime;

  @NonNull
  public final LinearLayout llWeatherWarning;

  @NonNull
  public final ImageView ivWeatherWarning;

  @NonNull
  public final TextView tvWeatherWarning;

  @NonNull
  public final TextView tvAreaPriceTips;

  @NonNull
  public final TextView tvWarmTips;

  /** The tab row, as the subsidy block names it. */
  @NonNull
  public final LinearLayout llDistributionSelector;

  private LayoutCartConfirmDistributionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Lookups run in field order, and the first id that can't be found throws and names that id.
    this.llDistribution = require(rootView, R.id.llDistribution);
    this.ivDistributionIndicator = require(rootView, R.id.ivDistributionIndicator);
    this.vDistributionBg = require(rootView, R.id.vDistributionBg);
    this.vDistributionMask = require(rootView, R.id.vDistributionMask);
    this.tvDistributionEmpty = require(rootView, R.id.tvDistributionEmpty);
    this.clDistributionInfo = require(rootView, R.id.clDistributionInfo);
    this.tvCartConfirmDistributionName = require(rootView, R.id.tvCartConfirmDistributionName);
    this.tvCartConfirmDistributionDefault = require(rootView, R.id.tvCartConfirmDistributionDefault);
    this.tvCartConfirmDistributionDistance = require(rootView, R.id.tvCartConfirmDistributionDistance);
    this.tvCartConfirmDistributionAddress = require(rootView, R.id.tvCartConfirmDistributionAddress);
    this.tvCartConfirmStoreState = require(rootView, R.id.tvCartConfirmStoreState);
    this.tvCartConfirmStoreTips = require(rootView, R.id.tvCartConfirmStoreTips);
    this.llShippingStore = require(rootView, R.id.llShippingStore);
    this.bgShippingStoreTop = require(rootView, R.id.bgShippingStoreTop);
    this.tvSendStockName = require(rootView, R.id.tvSendStockName);
    this.llPickupPerson = require(rootView, R.id.llPickupPerson);
    this.tvAppointPersonName = require(rootView, R.id.tvAppointPersonName);
    this.tvAppointPhone = require(rootView, R.id.tvAppointPhone);
    this.llAppointToShopTime = require(rootView, R.id.llAppointToShopTime);
    this.tvAppointTime = require(rootView, R.id.tvAppointTime);
    this.llDeliverTime = require(rootView, R.id.llDeliverTime);
    this.tvDeliverTimeTag = require(rootView, R.id.tvDeliverTimeTag);
    this.tvDeliverTime = require(rootView, R.id.tvDeliverTime);
    this.tvDeliverTimeTips = require(rootView, R.id.tvDeliverTimeTips);
    // The view with id layoutExpressTime is found here and then bound as its own tree. The nested
    // bind casts it to LinearLayout and requires llDeliverNow and llDeliverAppointment under it.
    this.layoutExpressTime = LayoutCartConfirmDistributionExpressTimeBinding.bind(require(rootView, R.id.layoutExpressTime));
    this.llWeatherWarning = require(rootView, R.id.llWeatherWarning);
    this.ivWeatherWarning = require(rootView, R.id.ivWeatherWarning);
    this.tvWeatherWarning = require(rootView, R.id.tvWeatherWarning);
    this.tvAreaPriceTips = require(rootView, R.id.tvAreaPriceTips);
    this.tvWarmTips = require(rootView, R.id.tvWarmTips);
    // Assigned from the already-bound llDistribution rather than looked up again, so it is the
    // same object and needs no id of its own in the layout.
    this.llDistributionSelector = llDistribution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartConfirmDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartConfirmDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets its own root.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_confirm_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated layout_cart_confirm_distribution tree; a missing view throws, naming its id. */
  @NonNull
  public static LayoutCartConfirmDistributionBinding bind(@NonNull View rootView) {
    return new LayoutCartConfirmDistributionBinding((LinearLayout) rootView);
  }

  /**
   * findViewById searches rootView and its descendants. The result is cast unchecked to the
   * field's type, so a type mismatch fails at the assignment.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the id into its readable name for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
