/*
 * Wraps the bottom bar's root LinearLayout only; it binds no child views and offers only the
 * three-argument inflate.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.R;

/** View binding for bottom_suspension_cart_confirm, the confirm-order screen's floating bottom bar. */
public final class BottomSuspensionCartConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomSuspensionCartConfirmBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSuspensionCartConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout parameters apply, then
    // adds the view by hand; when attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.bottom_suspension_cart_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSuspensionCartConfirmBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the root is not a LinearLayout.
    return new BottomSuspensionCartConfirmBinding((LinearLayout) rootView);
  }
}
