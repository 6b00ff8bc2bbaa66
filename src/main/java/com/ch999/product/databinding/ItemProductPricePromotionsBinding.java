/*
 * Binds item_product_price_promotions, a LinearLayout that includes three sub-layouts, each
 * wrapped in its own binding class. bind finds each included root by id and hands it to that
 * class's bind, so each nested binding resolves its own children. A missing included root stops
 * the method with its id in the message. The fields expose the nested bindings, not raw views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_product_price_promotions, written by hand in the generated classes' form. */
public final class ItemProductPricePromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding; the included views are reached through its own fields and getRoot.
   */
  @NonNull
  public final StubAppointmentNumberBinding appointment;

  @NonNull
  public final LayoutProductRushBuyBinding rushBuy;

  @NonNull
  public final LayoutProductPriceAndTagBinding modulePriceAndTag;

  private ItemProductPricePromotionsBinding(@NonNull LinearLayout rootView, @NonNull StubAppointmentNumberBinding appointment, @NonNull LayoutProductRushBuyBinding rushBuy, @NonNull LayoutProductPriceAndTagBinding modulePriceAndTag) {
    this.rootView = rootView;
    this.appointment = appointment;
    this.rushBuy = rushBuy;
    this.modulePriceAndTag = modulePriceAndTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPricePromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPricePromotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and the explicit addView attaches the view. A non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_price_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPricePromotionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appointment;
      // Only the existence of the included root is checked here; the views inside it are left to
      // StubAppointmentNumberBinding.bind on the next line.
      View appointmentView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentView == null) {
        break missingId;
      }
      // This runs before rush_buy is looked up, so anything this call throws ends bind before the
      // later includes are searched.
      StubAppointmentNumberBinding appointment = StubAppointmentNumberBinding.bind(appointmentView);
      id = R.id.rush_buy;
      View rushBuyView = ViewBindings.findChildViewById(rootView, id);
      if (rushBuyView == null) {
        break missingId;
      }
      // The same pattern applies: the rush-buy include is bound before module_price_and_tag is
      // looked for.
      LayoutProductRushBuyBinding rushBuy = LayoutProductRushBuyBinding.bind(rushBuyView);
      id = R.id.module_price_and_tag;
      View modulePriceAndTagView = ViewBindings.findChildViewById(rootView, id);
      if (modulePriceAndTagView == null) {
        break missingId;
      }
      LayoutProductPriceAndTagBinding modulePriceAndTag = LayoutProductPriceAndTagBinding.bind(modulePriceAndTagView);

      return new ItemProductPricePromotionsBinding((LinearLayout) rootView, appointment, rushBuy, modulePriceAndTag);
    }
    // Example: if the rush_buy include is absent, id holds R.id.rush_buy, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
