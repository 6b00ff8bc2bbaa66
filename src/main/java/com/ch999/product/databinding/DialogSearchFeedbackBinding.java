/*
 * Holds direct references to the views of the search feedback dialog layout, created either by
 * inflating that layout or by binding a root that was already inflated. Both inflate methods end
 * in bind, which looks up eight children in order and builds the binding only if none is missing.
 * If one is missing, bind throws with that view's resource name.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class DialogSearchFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RoundButton btnCommit;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvRewardTips;

  /**
   * Declared as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTop;

  /**
   * Called only from bind, with every view non-null. The root ConstraintLayout comes first, then
   * the children in the same order as the fields.
   */
  private DialogSearchFeedbackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bgTop, @NonNull ImageView btnClose, @NonNull RoundButton btnCommit,
      @NonNull LinearLayout layoutBottom, @NonNull RecyclerView rvReason,
      @NonNull TextView tvRewardTips, @NonNull View viewBg, @NonNull View viewTop) {
    this.rootLayout = rootLayout;
    this.bgTop = bgTop;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.layoutBottom = layoutBottom;
    this.rvReason = rvReason;
    this.tvRewardTips = tvRewardTips;
    this.viewBg = viewBg;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Otherwise
   * it is used only to supply layout params during inflation.
   */
  @NonNull
  public static DialogSearchFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because it is cast without a check. That cast runs only
   * after all eight lookups succeed, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static DialogSearchFeedbackBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.bgTop;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      RoundButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rvReason;
      RecyclerView rvReason = ViewBindings.findChildViewById(rootView, id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tvRewardTips;
      TextView tvRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTips == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogSearchFeedbackBinding((ConstraintLayout) rootView, bgTop, btnClose,
          btnCommit, layoutBottom, rvReason, tvRewardTips, viewBg, viewTop);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a layout
    // without rvReason passes the first four checks and reports rvReason here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
