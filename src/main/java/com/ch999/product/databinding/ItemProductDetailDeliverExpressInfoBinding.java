/*
 * Binds item_product_detail_deliver_express_info, a LinearLayout root with six required children:
 * a plain View, a LinearLayout, an ImageView and three TextViews. inflate builds the tree and
 * hands it to bind, which looks the ids up one after another and creates the holder only if all
 * six are found. The first missing id ends the search and is reported by name in a
 * NullPointerException.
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

/** View binding of R.layout.item_product_detail_deliver_express_info, written by hand in the generated classes' form. */
public final class ItemProductDetailDeliverExpressInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under view_express_bg satisfies the lookup.
   */
  @NonNull
  public final View viewExpressBg;

  /**
   * view_express_label must resolve to a LinearLayout. findChildViewById's generic result is
   * assigned to a LinearLayout variable, so another view type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout viewExpressLabel;

  @NonNull
  public final TextView tvExpressLabel;

  @NonNull
  public final ImageView ivExpressMark;

  @NonNull
  public final TextView tvExpressText1;

  @NonNull
  public final TextView tvExpressText2;

  private ItemProductDetailDeliverExpressInfoBinding(@NonNull LinearLayout rootView, @NonNull View viewExpressBg, @NonNull LinearLayout viewExpressLabel, @NonNull TextView tvExpressLabel, @NonNull ImageView ivExpressMark, @NonNull TextView tvExpressText1, @NonNull TextView tvExpressText2) {
    this.rootView = rootView;
    this.viewExpressBg = viewExpressBg;
    this.viewExpressLabel = viewExpressLabel;
    this.tvExpressLabel = tvExpressLabel;
    this.ivExpressMark = ivExpressMark;
    this.tvExpressText1 = tvExpressText1;
    this.tvExpressText2 = tvExpressText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailDeliverExpressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailDeliverExpressInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachment is a separate addView, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.item_product_detail_deliver_express_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailDeliverExpressInfoBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_express_mark is missing, the first three lookups pass, id becomes
    // iv_express_mark, the break skips tv_express_text1 and tv_express_text2, and the message
    // names iv_express_mark.
    missingId: {
      id = R.id.view_express_bg;
      View viewExpressBg = ViewBindings.findChildViewById(rootView, id);
      if (viewExpressBg == null) {
        break missingId;
      }
      id = R.id.view_express_label;
      LinearLayout viewExpressLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewExpressLabel == null) {
        break missingId;
      }
      id = R.id.tv_express_label;
      TextView tvExpressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressLabel == null) {
        break missingId;
      }
      id = R.id.iv_express_mark;
      ImageView ivExpressMark = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressMark == null) {
        break missingId;
      }
      id = R.id.tv_express_text1;
      TextView tvExpressText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressText1 == null) {
        break missingId;
      }
      id = R.id.tv_express_text2;
      TextView tvExpressText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressText2 == null) {
        break missingId;
      }

      // Construction happens only once all six references are non-null, so every public field of a
      // returned holder is set.
      return new ItemProductDetailDeliverExpressInfoBinding((LinearLayout) rootView, viewExpressBg, viewExpressLabel, tvExpressLabel, ivExpressMark, tvExpressText1, tvExpressText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
