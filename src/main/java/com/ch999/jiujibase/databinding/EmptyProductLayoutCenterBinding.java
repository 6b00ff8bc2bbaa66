/*
 * Binds the root together with its two required child views; bind looks up both by id and builds a
 * binding only when both are found, so tvEmpty and btnEmpty are never null afterwards.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/** View binding for empty_product_layout_center: an empty list's text and button. */
public final class EmptyProductLayoutCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView btnEmpty;

  private EmptyProductLayoutCenterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty,
      @NonNull TextView btnEmpty) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.btnEmpty = btnEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyProductLayoutCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyProductLayoutCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent can supply layout parameters; the view is added
    // once, by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_product_layout_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyProductLayoutCenterBinding bind(@NonNull View rootView) {
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_empty);
    TextView btnEmpty = ViewBindings.findChildViewById(rootView, R.id.btn_empty);
    // A missing id fails fast here instead of leaving a null field; the root must also be a
    // LinearLayout, or the cast below throws.
    if (tvEmpty == null || btnEmpty == null) {
      throw new NullPointerException("Missing required view in empty_product_layout_center");
    }
    return new EmptyProductLayoutCenterBinding((LinearLayout) rootView, tvEmpty, btnEmpty);
  }
}
