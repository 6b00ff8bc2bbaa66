package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ch999.View.MDToolbar;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.activity_select_update_pwd. */
public final class ActivitySelectUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View layoutFirstOption;

  @NonNull
  public final View layoutSecondOption;

  private ActivitySelectUpdatePwdBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.layoutFirstOption = rootView.findViewById(R.id.layout_first_option);
    this.layoutSecondOption = rootView.findViewById(R.id.layout_second_option);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivitySelectUpdatePwdBinding((LinearLayout) inflater.inflate(R.layout.activity_select_update_pwd, null, false));
  }
}
