/*
 * Binds one product entry of a purchase package: a picture, a name and a price under a
 * LinearLayout root. The inflate overloads pass the inflated root to bind. bind looks the three
 * children up in order and, on the first one not found, throws naming its resource ID.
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
import com.ch999.product.R;

/** View binding of R.layout.item_purchase_product, written by hand in the generated classes' form. */
public final class ItemPurchaseProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  /**
   * Private, so instances exist only after bind has found every child and cast the root.
   */
  private ItemPurchaseProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView picView, @NonNull TextView nameView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.picView = picView;
    this.nameView = nameView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row's root comes back for bind. Attachment, if requested,
    // follows by addView, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_purchase_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which ID is reported. For example, a layout lacking both pic_view
      // and price_view reports pic_view.
      id = R.id.pic_view;
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }
      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      return new ItemPurchaseProductBinding((LinearLayout) rootView, picView, nameView, priceView);
    }
    // Reached only by break. id still names the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
