/*
 * Gives typed access to the chat's waiting-in-queue row: the queue content container, the
 * cancel-queue button and the queue tips text. Callers either inflate it, which creates the views
 * and calls bind on the new root, or bind a view that is already inflated. Both paths end in one
 * object whose fields hold the children found in that root.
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
 * Typed references to the views with an id in R.layout.item_chat_view_wait.
 */
public final class ItemChatViewWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout layoutQueueContent;
  @NonNull
  public final TextView btnCancelQueue;
  @NonNull
  public final TextView tvQueueTips;

  private ItemChatViewWaitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutQueueContent, @NonNull TextView btnCancelQueue, @NonNull TextView tvQueueTips) {
    this.rootView = rootView;
    this.layoutQueueContent = layoutQueueContent;
    this.btnCancelQueue = btnCancelQueue;
    this.tvQueueTips = tvQueueTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatViewWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatViewWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. The root is added
    // only when attachToParent is true, and that case then requires a parent.
    View root = inflater.inflate(R.layout.item_chat_view_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatViewWaitBinding bind(@NonNull View rootView) {
    // The lookups are scoped to rootView, so the ids resolve within this row only.
    return new ItemChatViewWaitBinding((LinearLayout) rootView, rootView.findViewById(R.id.layout_queue_content), rootView.findViewById(R.id.btn_cancel_queue), rootView.findViewById(R.id.tv_queue_tips));
  }
}
