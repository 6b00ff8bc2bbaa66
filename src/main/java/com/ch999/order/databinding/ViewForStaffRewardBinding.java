/*
 * Holds typed references to one reward-record row: an avatar image and texts for the user name,
 * the reward time and the reward. Both inflate overloads inflate the row and hand its root to
 * bind. bind resolves the four children by id once and fails at once if any is absent. bind alone
 * suits a row that was already inflated, for example by an adapter.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.order.R;

/** View binding of view_for_staff_reward.xml (written by hand: the build generates no bindings). */
public final class ViewForStaffRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvRewardTime;

  @NonNull
  public final TextView tvReward;

  /**
   * Private: only bind creates instances, and only after checking every view.
   */
  private ViewForStaffRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvUserName, @NonNull TextView tvRewardTime, @NonNull TextView tvReward) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvRewardTime = tvRewardTime;
    this.tvReward = tvReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForStaffRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForStaffRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching was requested; the root is added below, after its
    // layout params have been taken from the parent.
    View root = inflater.inflate(R.layout.view_for_staff_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForStaffRewardBinding bind(@NonNull View view) {
    // Lookups run in field order. The first null throws a NullPointerException naming that id's
    // resource, so a missing view is reported here rather than on first use.
    ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_avatar)));
    }
    TextView tvUserName = view.findViewById(R.id.tv_user_name);
    if (tvUserName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_user_name)));
    }
    TextView tvRewardTime = view.findViewById(R.id.tv_reward_time);
    if (tvRewardTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_reward_time)));
    }
    TextView tvReward = view.findViewById(R.id.tv_reward);
    if (tvReward == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_reward)));
    }
    // The root must be a LinearLayout; otherwise the cast throws.
    return new ViewForStaffRewardBinding((LinearLayout) view, ivAvatar, tvUserName, tvRewardTime, tvReward);
  }
}
