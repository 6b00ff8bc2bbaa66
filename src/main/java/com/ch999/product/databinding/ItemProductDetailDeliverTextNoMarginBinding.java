/*
 * Binds item_product_detail_deliver_text_no_margin, a LinearLayout root with three required
 * TextViews. Both inflate overloads inflate the layout and pass it to bind, which finds
 * deliver_address_tv, express_tag_tv and stock_statue_tv in that order. It builds the holder only
 * if all three exist, and otherwise throws a NullPointerException naming the first missing id.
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

/** View binding of R.layout.item_product_detail_deliver_text_no_margin, written by hand in the generated classes' form. */
public final class ItemProductDetailDeliverTextNoMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliverAddressTv;

  @NonNull
  public final TextView expressTagTv;

  @NonNull
  public final TextView stockStatueTv;

  private ItemProductDetailDeliverTextNoMarginBinding(@NonNull LinearLayout rootView, @NonNull TextView deliverAddressTv, @NonNull TextView expressTagTv, @NonNull TextView stockStatueTv) {
    this.rootView = rootView;
    this.deliverAddressTv = deliverAddressTv;
    this.expressTagTv = expressTagTv;
    this.stockStatueTv = stockStatueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_deliver_text_no_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDeliverTextNoMarginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deliver_address_tv;
      TextView deliverAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverAddressTv == null) {
        break missingId;
      }
      // Reached only after deliver_address_tv was found; if express_tag_tv is missing,
      // stock_statue_tv is never looked up and the message names express_tag_tv.
      id = R.id.express_tag_tv;
      TextView expressTagTv = ViewBindings.findChildViewById(rootView, id);
      if (expressTagTv == null) {
        break missingId;
      }
      id = R.id.stock_statue_tv;
      TextView stockStatueTv = ViewBindings.findChildViewById(rootView, id);
      if (stockStatueTv == null) {
        break missingId;
      }

      // All three references are non-null when the holder is built.
      return new ItemProductDetailDeliverTextNoMarginBinding((LinearLayout) rootView, deliverAddressTv, expressTagTv, stockStatueTv);
    }
    // id still holds the failing lookup's id here; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
