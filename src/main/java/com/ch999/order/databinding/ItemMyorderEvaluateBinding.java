/*
 * Holds the twenty child views of an order row and its root. inflate builds the layout and passes
 * the root to bind, which finds each child by id in a fixed order. The first absent id stops bind
 * with an exception that names that id, so a built binding has every field set. Callers use the
 * public fields to fill and wire the row, and getRoot to place it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.commonUI.MyListView;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;

/** View binding of item_myorder_evaluate.xml (written by hand: the build generates no bindings). */
public final class ItemMyorderEvaluateBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTimeoutTip;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final LinearLayout llPayInfo;

  @NonNull
  public final TextView tvProductCount;

  @NonNull
  public final TextView tvProductTotal;

  @NonNull
  public final TextView tvPay;

  /**
   * Typed as MyListView from the common UI module, so the view with id mlv_evaluate must be of
   * that class.
   */
  @NonNull
  public final MyListView mlvEvaluate;

  /**
   * Typed as TextImageView from jiujibase, not ImageView, so callers get that class's own methods.
   */
  @NonNull
  public final TextImageView ivUnfold;

  @NonNull
  public final LinearLayout llUnfold;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final ImageView ivShopArrow;

  @NonNull
  public final LinearLayout llShop;

  @NonNull
  public final LinearLayout llHandleButton;

  @NonNull
  public final TextView tvSubDate;

  @NonNull
  public final LinearLayout layoutLookMore;

  /**
   * The only RecyclerView among the fields; no adapter is set on it here.
   */
  @NonNull
  public final RecyclerView rvServiceStaff;

  /**
   * Parameter order matches the call at the end of bind; each argument is stored in the field of
   * the same name.
   */
  private ItemMyorderEvaluateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrderNo, @NonNull LinearLayout llCountdown, @NonNull TextView tvStatus, @NonNull ImageView ivStatus, @NonNull TextView tvTimeoutTip, @NonNull TextView tvCountdown, @NonNull LinearLayout llPayInfo, @NonNull TextView tvProductCount, @NonNull TextView tvProductTotal, @NonNull TextView tvPay, @NonNull MyListView mlvEvaluate, @NonNull TextImageView ivUnfold, @NonNull LinearLayout llUnfold, @NonNull TextView tvShopName, @NonNull ImageView ivShopArrow, @NonNull LinearLayout llShop, @NonNull LinearLayout llHandleButton, @NonNull TextView tvSubDate, @NonNull LinearLayout layoutLookMore, @NonNull RecyclerView rvServiceStaff) {
    this.rootView = rootView;
    this.tvOrderNo = tvOrderNo;
    this.llCountdown = llCountdown;
    this.tvStatus = tvStatus;
    this.ivStatus = ivStatus;
    this.tvTimeoutTip = tvTimeoutTip;
    this.tvCountdown = tvCountdown;
    this.llPayInfo = llPayInfo;
    this.tvProductCount = tvProductCount;
    this.tvProductTotal = tvProductTotal;
    this.tvPay = tvPay;
    this.mlvEvaluate = mlvEvaluate;
    this.ivUnfold = ivUnfold;
    this.llUnfold = llUnfold;
    this.tvShopName = tvShopName;
    this.ivShopArrow = ivShopArrow;
    this.llShop = llShop;
    this.llHandleButton = llHandleButton;
    this.tvSubDate = tvSubDate;
    this.layoutLookMore = layoutLookMore;
    this.rvServiceStaff = rvServiceStaff;
  }

  /**
   * Returns the inflated root, which is what callers add to a parent or hand to a list.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root gets default layout params and stays detached.
   */
  @NonNull
  public static ItemMyorderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent informs layout params only. addView runs only when attachToParent is true, and then
   * the parent must not be null.
   */
  @NonNull
  public static ItemMyorderEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_myorder_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyorderEvaluateBinding bind(@NonNull View view) {
    // findViewById searches the root and its descendants. Its result is cast to the declared type
    // on assignment, so an id on a view of another class throws ClassCastException here rather
    // than the null check below.
    TextView tvOrderNo = view.findViewById(R.id.tv_order_no);
    if (tvOrderNo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_order_no)));
    }
    LinearLayout llCountdown = view.findViewById(R.id.ll_countdown);
    if (llCountdown == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_countdown)));
    }
    TextView tvStatus = view.findViewById(R.id.tv_status);
    if (tvStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_status)));
    }
    ImageView ivStatus = view.findViewById(R.id.iv_status);
    if (ivStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_status)));
    }
    TextView tvTimeoutTip = view.findViewById(R.id.tv_timeout_tip);
    if (tvTimeoutTip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_timeout_tip)));
    }
    TextView tvCountdown = view.findViewById(R.id.tv_countdown);
    if (tvCountdown == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_countdown)));
    }
    LinearLayout llPayInfo = view.findViewById(R.id.ll_pay_info);
    if (llPayInfo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_pay_info)));
    }
    TextView tvProductCount = view.findViewById(R.id.tv_product_count);
    if (tvProductCount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_product_count)));
    }
    TextView tvProductTotal = view.findViewById(R.id.tv_product_total);
    if (tvProductTotal == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_product_total)));
    }
    TextView tvPay = view.findViewById(R.id.tv_pay);
    if (tvPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_pay)));
    }
    // This and the next lookup rely on the generic cast in findViewById to give their
    // module-specific types.
    MyListView mlvEvaluate = view.findViewById(R.id.mlv_evaluate);
    if (mlvEvaluate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mlv_evaluate)));
    }
    TextImageView ivUnfold = view.findViewById(R.id.iv_unfold);
    if (ivUnfold == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_unfold)));
    }
    LinearLayout llUnfold = view.findViewById(R.id.ll_unfold);
    if (llUnfold == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_unfold)));
    }
    TextView tvShopName = view.findViewById(R.id.tv_shop_name);
    if (tvShopName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_shop_name)));
    }
    ImageView ivShopArrow = view.findViewById(R.id.iv_shop_arrow);
    if (ivShopArrow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_shop_arrow)));
    }
    // If only ll_shop were absent, the fifteen lookups before it would succeed and this check
    // would throw, naming ll_shop.
    LinearLayout llShop = view.findViewById(R.id.ll_shop);
    if (llShop == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_shop)));
    }
    LinearLayout llHandleButton = view.findViewById(R.id.ll_handle_button);
    if (llHandleButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_handle_button)));
    }
    TextView tvSubDate = view.findViewById(R.id.tv_sub_date);
    if (tvSubDate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_sub_date)));
    }
    LinearLayout layoutLookMore = view.findViewById(R.id.layout_look_more);
    if (layoutLookMore == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_look_more)));
    }
    // This is the last of the twenty lookups; reaching the return below means all of them were
    // found.
    RecyclerView rvServiceStaff = view.findViewById(R.id.rv_service_staff);
    if (rvServiceStaff == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rv_service_staff)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
    // have passed.
    return new ItemMyorderEvaluateBinding((LinearLayout) view, tvOrderNo, llCountdown, tvStatus, ivStatus, tvTimeoutTip, tvCountdown, llPayInfo, tvProductCount, tvProductTotal, tvPay, mlvEvaluate, ivUnfold, llUnfold, tvShopName, ivShopArrow, llShop, llHandleButton, tvSubDate, layoutLookMore, rvServiceStaff);
  }
}
