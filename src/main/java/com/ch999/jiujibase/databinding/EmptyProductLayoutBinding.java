/*
 * Binds only the root LinearLayout; no child view gets a field, so any child has to be looked up
 * from getRoot.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.R;

/** View binding for empty_product_layout: the empty result's picture and text. */
public final class EmptyProductLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyProductLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyProductLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so the view is added once, by addView below; a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.empty_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyProductLayoutBinding bind(@NonNull View rootView) {
    return new EmptyProductLayoutBinding((LinearLayout) rootView);
  }
}
