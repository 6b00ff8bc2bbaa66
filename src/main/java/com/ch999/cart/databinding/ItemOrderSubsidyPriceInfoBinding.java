/*
 * Gives typed access to the eleven views of item_order_subsidy_price_info: two sets of
 * style-numbered views and a RoundButton. Both sets are bound together whichever style is shown,
 * so every view of both sets must be in the layout. inflate passes the built tree to bind, which
 * casts the root to LinearLayout. The private constructor then fills each field through require,
 * which throws at the first missing id.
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
import com.ch999.jiujibase.view.RoundButton;

/** View binding for item_order_subsidy_price_info, the government-subsidy price block in its two styles. */
public final class ItemOrderSubsidyPriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first style set: container, subsidy price text, tips container with its text and icon, and
   * original price text.
   */
  @NonNull
  public final LinearLayout llStyle1;

  @NonNull
  public final TextView govPriceStyle1Text;

  @NonNull
  public final LinearLayout tipsContainer1;

  @NonNull
  public final TextView tipsStyle1Text;

  @NonNull
  public final ImageView ivPriceTips1;

  @NonNull
  public final TextView originalPriceStyle1Text;

  /**
   * The second style set: container, price text, subsidy price text and tips icon. Unlike the
   * first set, it has no tips text view.
   */
  @NonNull
  public final LinearLayout llStyle2;

  @NonNull
  public final TextView priceStyle2Text;

  @NonNull
  public final TextView govPriceStyle2Text;

  @NonNull
  public final ImageView ivPriceTips2;

  /**
   * storeButton's type is RoundButton from com.ch999.jiujibase.view, so the cast in require needs
   * the layout to declare that class for store_button.
   */
  @NonNull
  public final RoundButton storeButton;

  /**
   * Views are looked up in declaration order, and lookup stops at the first missing one. For
   * example, a layout without ll_style2 fails after the first set's six views are found.
   */
  private ItemOrderSubsidyPriceInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.llStyle1 = require(rootView, R.id.ll_style1);
    this.govPriceStyle1Text = require(rootView, R.id.gov_price_style1_text);
    this.tipsContainer1 = require(rootView, R.id.tips_container1);
    this.tipsStyle1Text = require(rootView, R.id.tips_style1_text);
    this.ivPriceTips1 = require(rootView, R.id.iv_price_tips1);
    this.originalPriceStyle1Text = require(rootView, R.id.original_price_style1_text);
    this.llStyle2 = require(rootView, R.id.ll_style2);
    this.priceStyle2Text = require(rootView, R.id.price_style2_text);
    this.govPriceStyle2Text = require(rootView, R.id.gov_price_style2_text);
    this.ivPriceTips2 = require(rootView, R.id.iv_price_tips2);
    this.storeButton = require(rootView, R.id.store_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSubsidyPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSubsidyPriceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets its own root.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_subsidy_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated item_order_subsidy_price_info tree; a missing view throws, naming its id. */
  @NonNull
  public static ItemOrderSubsidyPriceInfoBinding bind(@NonNull View rootView) {
    return new ItemOrderSubsidyPriceInfoBinding((LinearLayout) rootView);
  }

  /**
   * findViewById searches rootView and its descendants. The result is cast unchecked to the
   * field's type.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // The message names the missing id through getResourceName.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
