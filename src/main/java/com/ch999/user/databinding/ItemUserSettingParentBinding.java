/*
 * Inflates a settings group row, made of a title and a nested RecyclerView for that group's rows,
 * and keeps typed references to both. The constructor finds them once after inflate builds the
 * view.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.item_user_setting_parent. */
public final class ItemUserSettingParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserSettingParentTitle;

  /**
   * A RecyclerView inside a list row; its adapter and layout manager are not set here, so the
   * caller must supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView rvUserSettingChild;

  private ItemUserSettingParentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvUserSettingParentTitle = rootView.findViewById(R.id.tv_user_setting_parent_title);
    this.rvUserSettingChild = rootView.findViewById(R.id.rv_user_setting_child);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSettingParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the new LinearLayout is what gets wrapped; parent, if given, only
    // supplies layout params.
    return new ItemUserSettingParentBinding((LinearLayout) inflater.inflate(R.layout.item_user_setting_parent, parent, attachToParent));
  }
}
