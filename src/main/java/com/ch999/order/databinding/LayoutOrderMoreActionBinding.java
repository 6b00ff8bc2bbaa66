/*
 * Holds typed references to a layout whose FrameLayout root wraps a bubble layout and a
 * LinearLayout of action rows. Inflating goes through bind, which resolves both children by id up
 * front. Callers can then fill llActions without further lookups.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.order.R;
import com.cpiz.android.bubbleview.BubbleLayout;

/** View binding of layout_order_more_action.xml (written by hand: the build generates no bindings). */
public final class LayoutOrderMoreActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final LinearLayout llActions;

  private LayoutOrderMoreActionBinding(@NonNull FrameLayout rootView, @NonNull BubbleLayout bubbleLayout, @NonNull LinearLayout llActions) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.llActions = llActions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the FrameLayout root has no container layout params until it is
    // placed in a window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMoreActionBinding bind(@NonNull View view) {
    // The bubble is checked before the action list. Either one missing throws a
    // NullPointerException naming that id's resource, so a layout edit that drops or renames a
    // view fails here.
    BubbleLayout bubbleLayout = view.findViewById(R.id.bubble_layout);
    if (bubbleLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bubble_layout)));
    }
    LinearLayout llActions = view.findViewById(R.id.ll_actions);
    if (llActions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_actions)));
    }
    // Throws ClassCastException when bind is handed a view whose root is not a FrameLayout.
    return new LayoutOrderMoreActionBinding((FrameLayout) view, bubbleLayout, llActions);
  }
}
