/*
 * Holds typed references to the views of the activity_scan_cart layout, so a screen can use them
 * without its own id lookups. inflate builds the layout and hands the tree to bind. bind looks up
 * all nine child views by id, throws if any is missing, and only then creates the binding through
 * the private constructor. The root must be a FrameLayout because bind casts it.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.cart.R;

/** View binding for activity_scan_cart, the staff-assisted scan cart. */
public final class ActivityScanCartBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot for setContentView or for adding to a parent.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final View bgTop;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView btnScan;
  @NonNull
  public final TextView tvSettle;
  @NonNull
  public final ImageView ivAvatar;
  @NonNull
  public final TextView tvStaffName;
  @NonNull
  public final LinearLayout layoutBottom;
  @NonNull
  public final RecyclerView rvCart;
  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityScanCartBinding(@NonNull FrameLayout rootView, @NonNull View bgTop, @NonNull ImageView ivBack,
      @NonNull TextView btnScan, @NonNull TextView tvSettle, @NonNull ImageView ivAvatar,
      @NonNull TextView tvStaffName, @NonNull LinearLayout layoutBottom, @NonNull RecyclerView rvCart,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.ivBack = ivBack;
    this.btnScan = btnScan;
    this.tvSettle = tvSettle;
    this.ivAvatar = ivAvatar;
    this.tvStaffName = tvStaffName;
    this.layoutBottom = layoutBottom;
    this.rvCart = rvCart;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to apply to, and the
    // caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind receives the layout's own root
    // rather than the parent. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCartBinding bind(@NonNull View rootView) {
    // findChildViewById searches the views below rootView and returns null when no view matches;
    // the check below turns a null into an exception.
    View bgTop = ViewBindings.findChildViewById(rootView, R.id.bg_top);
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
    TextView btnScan = ViewBindings.findChildViewById(rootView, R.id.btn_scan);
    TextView tvSettle = ViewBindings.findChildViewById(rootView, R.id.tv_settle);
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
    TextView tvStaffName = ViewBindings.findChildViewById(rootView, R.id.tv_staff_name);
    LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, R.id.layout_bottom);
    RecyclerView rvCart = ViewBindings.findChildViewById(rootView, R.id.rv_cart);
    TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, R.id.tv_total_price);
    // Every view is required. If any id is absent from the tree, binding fails with one message
    // that does not say which view was absent.
    if (bgTop == null || ivBack == null || btnScan == null || tvSettle == null || ivAvatar == null
        || tvStaffName == null || layoutBottom == null || rvCart == null || tvTotalPrice == null) {
      throw new NullPointerException("Missing required view in activity_scan_cart");
    }
    return new ActivityScanCartBinding((FrameLayout) rootView, bgTop, ivBack, btnScan, tvSettle, ivAvatar,
        tvStaffName, layoutBottom, rvCart, tvTotalPrice);
  }
}
