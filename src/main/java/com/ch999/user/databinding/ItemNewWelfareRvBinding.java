/*
 * Wraps an already-inflated welfare tile whose root is a FrameLayout holding one id'd ImageView.
 * bind stores the root and looks that image up once.
 */
package com.ch999.user.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.item_new_welfare_rv. */
public final class ItemNewWelfareRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemNewWelfareRvBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.ivIcon = rootView.findViewById(R.id.iv_icon);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewWelfareRvBinding bind(@NonNull View rootView) {
    // rootView must be a FrameLayout, or the cast throws ClassCastException.
    return new ItemNewWelfareRvBinding((FrameLayout) rootView);
  }
}
