/*
 * Wraps the root FrameLayout of R.layout.im_message_notification and its content TextView. Either
 * inflate method inflates the layout and goes through bind, which finds the views.
 */
package com.torvinor.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torvinor.imkit.R;

/**
 * Typed references to the views with an id in R.layout.im_message_notification.
 */
public final class ImMessageNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final TextView imNotificationContent;

  private ImMessageNotificationBinding(@NonNull FrameLayout rootView, @NonNull TextView imNotificationContent) {
    this.rootView = rootView;
    this.imNotificationContent = imNotificationContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent's layout parameters still apply; the root
    // is added by hand below when asked.
    View root = inflater.inflate(R.layout.im_message_notification, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMessageNotificationBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ImMessageNotificationBinding((FrameLayout) rootView, rootView.findViewById(R.id.im_notification_content));
  }
}
