/*
 * Binds a purchase-package row under a LinearLayout root: a name, a LinearLayout holding product
 * entries, a total price, a buy button and a divider. Both inflate overloads feed the inflated
 * root to bind. bind resolves the five children in a fixed order inside a labelled block. It
 * either builds the binding with all of them or throws naming the first ID it could not find.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/** View binding of R.layout.item_purchase_package, written by hand in the generated classes' form. */
public final class ItemPurchasePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  /**
   * Typed as LinearLayout. If the view with this ID is another type, the assignment in bind fails
   * with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LinearLayout purchaseProductLayout;

  @NonNull
  public final TextView totalPriceView;

  /**
   * Bound as a TextView, so only the TextView API is available on it without a further cast.
   */
  @NonNull
  public final TextView buyButton;

  /**
   * Bound as a plain View, so whatever view type carries this ID is accepted.
   */
  @NonNull
  public final View divider;

  private ItemPurchasePackageBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView, @NonNull LinearLayout purchaseProductLayout, @NonNull TextView totalPriceView, @NonNull TextView buyButton, @NonNull View divider) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.purchaseProductLayout = purchaseProductLayout;
    this.totalPriceView = totalPriceView;
    this.buyButton = buyButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the row's own root. Passing the parent
    // still lets its LayoutParams be built correctly.
    View root = inflater.inflate(R.layout.item_purchase_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePackageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it set to the ID that returned null.
    missingId: {
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.purchase_product_layout;
      LinearLayout purchaseProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProductLayout == null) {
        break missingId;
      }
      id = R.id.total_price_view;
      TextView totalPriceView = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceView == null) {
        break missingId;
      }
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }
      // Checked last. A layout missing both buy_button and divider reports buy_button, because the
      // first failed lookup ends the block.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemPurchasePackageBinding((LinearLayout) rootView, nameView, purchaseProductLayout, totalPriceView, buyButton, divider);
    }
    // Turns the numeric ID left in id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
