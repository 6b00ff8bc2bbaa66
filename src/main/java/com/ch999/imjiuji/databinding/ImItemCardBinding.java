/*
 * Gives typed access to the card item layout: its root and its title, content and action-row
 * views. The inflate methods create the views, optionally add them to a parent, and then hand the
 * root to bind. bind finds each child by id once and stores it in a final field, so holders read
 * the fields instead of searching the tree each time.
 */
package com.ch999.imjiuji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.imjiuji.R;

/**
 * Typed references to the views with an id in R.layout.im_item_card.
 */
public final class ImItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvCardTitle;
  @NonNull
  public final TextView tvCardContent;
  @NonNull
  public final LinearLayout layoutCardActions;

  private ImItemCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardTitle, @NonNull TextView tvCardContent, @NonNull LinearLayout layoutCardActions) {
    this.rootView = rootView;
    this.tvCardTitle = tvCardTitle;
    this.tvCardContent = tvCardContent;
    this.layoutCardActions = layoutCardActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout params.
    // When attachToParent is true the root is added by hand just below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.im_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemCardBinding bind(@NonNull View rootView) {
    // The root must be this layout's LinearLayout, or the cast throws; each child is looked up
    // under that root by its id.
    return new ImItemCardBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_card_title), rootView.findViewById(R.id.tv_card_content), rootView.findViewById(R.id.layout_card_actions));
  }
}
