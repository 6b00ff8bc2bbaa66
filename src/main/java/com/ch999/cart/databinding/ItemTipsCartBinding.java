/*
 * Gives typed access to item_tips_cart's five views: title and backorder texts, two chosen-remark
 * icons and one more icon. inflate builds the layout unattached and passes it to bind. bind looks
 * up every view first, throws if any is missing, and only then calls the private constructor with
 * them. The root has to be a FrameLayout because bind casts it.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

/** View binding for item_tips_cart, one tag of the spec chooser. */
public final class ItemTipsCartBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemBackorder;

  @NonNull
  public final ImageView ivChosenRemarkLeft;

  @NonNull
  public final ImageView ivChosenRemarkRight;

  @NonNull
  public final ImageView ivMoreSpecName;

  /**
   * Private, so instances come only through bind, after all five views have been found.
   */
  private ItemTipsCartBinding(@NonNull FrameLayout rootView, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemBackorder, @NonNull ImageView ivChosenRemarkLeft,
      @NonNull ImageView ivChosenRemarkRight, @NonNull ImageView ivMoreSpecName) {
    this.rootView = rootView;
    this.tvItemTitle = tvItemTitle;
    this.tvItemBackorder = tvItemBackorder;
    this.ivChosenRemarkLeft = ivChosenRemarkLeft;
    this.ivChosenRemarkRight = ivChosenRemarkRight;
    this.ivMoreSpecName = ivMoreSpecName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root isn't attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind gets its own root.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tips_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsCartBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView and returns null rather than throwing; the check
    // after the lookups handles the nulls.
    TextView tvItemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_item_title);
    TextView tvItemBackorder = ViewBindings.findChildViewById(rootView, R.id.tv_item_backorder);
    ImageView ivChosenRemarkLeft = ViewBindings.findChildViewById(rootView, R.id.iv_chosen_remark_left);
    ImageView ivChosenRemarkRight = ViewBindings.findChildViewById(rootView, R.id.iv_chosen_remark_right);
    // This id appears as ivMoreSpecName in R.id, unlike the snake_case ids above, and is used as
    // it stands.
    ImageView ivMoreSpecName = ViewBindings.findChildViewById(rootView, R.id.ivMoreSpecName);
    // All five views are required. The exception doesn't say which one was absent.
    if (tvItemTitle == null || tvItemBackorder == null || ivChosenRemarkLeft == null
        || ivChosenRemarkRight == null || ivMoreSpecName == null) {
      throw new NullPointerException("Missing required view in item_tips_cart");
    }
    return new ItemTipsCartBinding((FrameLayout) rootView, tvItemTitle, tvItemBackorder,
        ivChosenRemarkLeft, ivChosenRemarkRight, ivMoreSpecName);
  }
}
