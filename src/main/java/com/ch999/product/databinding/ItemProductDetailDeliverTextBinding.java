/*
 * Binds item_product_detail_deliver_text, a LinearLayout root holding one required TextView. The
 * inflate overloads inflate the layout and call bind, which either finds deliver_info_tv and
 * builds the holder or throws a NullPointerException naming that id.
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

/** View binding of R.layout.item_product_detail_deliver_text, written by hand in the generated classes' form. */
public final class ItemProductDetailDeliverTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliverInfoTv;

  private ItemProductDetailDeliverTextBinding(@NonNull LinearLayout rootView, @NonNull TextView deliverInfoTv) {
    this.rootView = rootView;
    this.deliverInfoTv = deliverInfoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDeliverTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDeliverTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root parent's layout params without attaching it.
    // Attaching happens only below, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_product_detail_deliver_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDeliverTextBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means deliver_info_tv was not found below
    // rootView.
    missingId: {
      id = R.id.deliver_info_tv;
      TextView deliverInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (deliverInfoTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout unchecked; another root type throws ClassCastException.
      return new ItemProductDetailDeliverTextBinding((LinearLayout) rootView, deliverInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
