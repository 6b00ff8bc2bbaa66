package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ch999.View.MDToolbar;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.activity_clipboard_setting. */
public final class ActivityClipboardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final Switch switchClipBoard;

  private ActivityClipboardSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.switchClipBoard = rootView.findViewById(R.id.switch_clip_board);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipboardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityClipboardSettingBinding((LinearLayout) inflater.inflate(R.layout.activity_clipboard_setting, null, false));
  }
}
