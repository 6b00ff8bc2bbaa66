/*
 * Binds the layout_order_bottom_tip tree, a LinearLayout root with one TextView. Here bind only
 * casts the root. The constructor resolves the child through require, whose error message names
 * the missing view's resource.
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
import com.ch999.cart.R;

/** View binding for layout_order_bottom_tip, a tip under a product of the confirm page. */
public final class LayoutOrderBottomTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  private LayoutOrderBottomTipBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Looking the child up in the constructor means no instance can exist without tvTip.
    this.tvTip = require(rootView, R.id.tv_tip);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root's layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderBottomTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_bottom_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated layout_order_bottom_tip tree; a missing view throws, naming its id. */
  @NonNull
  public static LayoutOrderBottomTipBinding bind(@NonNull View rootView) {
    return new LayoutOrderBottomTipBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    // Searches the root and all its descendants. Because the cast to T is unchecked, a view of the
    // wrong type fails with ClassCastException where the caller assigns it, not here.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
