/*
 * Gives typed access to the four views of the dialog_expedited_delivery_explain layout: a
 * FrameLayout card, two ImageViews and a TextView. inflate builds the layout and passes it to
 * bind. bind's private constructor looks up each view through require as it assigns the fields, so
 * a missing view stops construction before any binding exists. The root has to be a
 * ConstraintLayout because bind casts it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.cart.R;

/** View binding for dialog_expedited_delivery_explain, the picture that explains expedited delivery. */
public final class DialogExpeditedDeliveryExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cardExplain;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvKnow;

  /**
   * Fields are filled in declaration order. The first missing id throws, and the views after it
   * are never looked up.
   */
  private DialogExpeditedDeliveryExplainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.cardExplain = require(rootView, R.id.card_explain);
    this.ivExplain = require(rootView, R.id.iv_explain);
    this.ivClose = require(rootView, R.id.iv_close);
    this.tvKnow = require(rootView, R.id.tv_know);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpeditedDeliveryExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpeditedDeliveryExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand only if asked, so bind gets the
    // layout's own root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_expedited_delivery_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated dialog_expedited_delivery_explain tree; a missing view throws, naming its id. */
  @NonNull
  public static DialogExpeditedDeliveryExplainBinding bind(@NonNull View rootView) {
    return new DialogExpeditedDeliveryExplainBinding((ConstraintLayout) rootView);
  }

  /**
   * findViewById searches rootView and everything under it. The cast to T is unchecked, so if a
   * view's type doesn't match its field, a ClassCastException is thrown where the result is
   * assigned.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/name form, so the message names
      // the missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
