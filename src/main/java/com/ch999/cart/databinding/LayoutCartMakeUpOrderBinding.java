/*
 * Holds typed references to the root and the three text views of the layout_cart_make_up_order
 * tree. A caller gets an instance from inflate, which inflates the layout and hands it to bind, or
 * from bind on a tree it already has. bind looks each child up by id and throws if any is absent,
 * so a built instance never holds a null view.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

/** View binding for layout_cart_make_up_order, the cart's make-up-order bar. */
public final class LayoutCartMakeUpOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMakeUpOrder;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final TextView tvFilterTitle;

  private LayoutCartMakeUpOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActivityName,
      @NonNull TextView tvDiscountText, @NonNull TextView tvFilterTitle) {
    this.rootView = rootView;
    // The root is also the llMakeUpOrder view, so both fields point at one LinearLayout.
    this.llMakeUpOrder = rootView;
    this.tvActivityName = tvActivityName;
    this.tvDiscountText = tvDiscountText;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartMakeUpOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // without adding it. The view is added below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cart_make_up_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartMakeUpOrderBinding bind(@NonNull View rootView) {
    TextView tvActivityName = ViewBindings.findChildViewById(rootView, R.id.tv_activity_name);
    TextView tvDiscountText = ViewBindings.findChildViewById(rootView, R.id.tv_discount_text);
    TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, R.id.tv_filter_title);
    if (tvActivityName == null || tvDiscountText == null || tvFilterTitle == null) {
      throw new NullPointerException("Missing required view in layout_cart_make_up_order");
    }
    return new LayoutCartMakeUpOrderBinding((LinearLayout) rootView, tvActivityName, tvDiscountText, tvFilterTitle);
  }
}
