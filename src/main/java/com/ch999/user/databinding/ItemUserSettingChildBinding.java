/*
 * Inflates a settings child row and keeps typed references to its icon, title, description, arrow,
 * switch and red dot. inflate is the only way to build it: it inflates the layout and then passes
 * the root to the constructor, which looks each child up once.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.user.R;

/** Typed references to the views with an id in R.layout.item_user_setting_child. */
public final class ItemUserSettingChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserSettingChildIcon;

  @NonNull
  public final TextView tvUserSettingChildTitle;

  @NonNull
  public final TextView tvUserSettingChildDesc;

  /**
   * Typed as View rather than ImageView, so only View methods such as visibility apply without a
   * cast.
   */
  @NonNull
  public final View ivUserSettingChildArrow;

  /**
   * Held as CompoundButton, so any checkable subclass declared in the layout fits, and callers use
   * isChecked, setChecked and the checked-change listener through this type.
   */
  @NonNull
  public final CompoundButton switchUserSettingChild;

  @NonNull
  public final View viewRedDot;

  private ItemUserSettingChildBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivUserSettingChildIcon = rootView.findViewById(R.id.iv_user_setting_child_icon);
    this.tvUserSettingChildTitle = rootView.findViewById(R.id.tv_user_setting_child_title);
    this.tvUserSettingChildDesc = rootView.findViewById(R.id.tv_user_setting_child_desc);
    this.ivUserSettingChildArrow = rootView.findViewById(R.id.iv_user_setting_child_arrow);
    this.switchUserSettingChild = rootView.findViewById(R.id.switch_user_setting_child);
    this.viewRedDot = rootView.findViewById(R.id.view_red_dot);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserSettingChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflated LinearLayout itself is returned and wrapped, and
    // parent only supplies its layout params. A null parent gives no parent layout params.
    return new ItemUserSettingChildBinding((LinearLayout) inflater.inflate(R.layout.item_user_setting_child, parent, attachToParent));
  }
}
