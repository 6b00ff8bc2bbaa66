/*
 * Gives typed access to the queue dialog's views: a tips line, a content line and a confirm
 * button, all TextViews under a LinearLayout root. inflate builds the view tree and delegates to
 * bind, which looks up the three children by id and keeps them. Dialog code then reads them as
 * fields instead of searching each time.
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
 * Typed references to the views with an id in R.layout.im_online_service_in_queue_dialog.
 */
public final class ImOnlineServiceInQueueDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTips;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView btnConfirm;

  private ImOnlineServiceInQueueDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull TextView tvContent, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImOnlineServiceInQueueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImOnlineServiceInQueueDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_online_service_in_queue_dialog, parent, false);
    // Adding happens here rather than in the inflate call, so a true attachToParent requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImOnlineServiceInQueueDialogBinding bind(@NonNull View rootView) {
    // The cast requires the dialog layout's root to be a LinearLayout.
    return new ImOnlineServiceInQueueDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_tips), rootView.findViewById(R.id.tv_content), rootView.findViewById(R.id.btn_confirm));
  }
}
