/*
 * Holds the five views of a staff info row and its root. inflate builds the layout and passes it
 * to bind, which finds each view by id and throws a NullPointerException naming the first absent
 * id. Only bind reaches the private constructor, so each public field holds a found view.
 * OrderServiceStaffAdapter creates one of these per row and uses btnSelect for its button.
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
import com.ch999.order.widget.StarRatingBar;

/** View binding of item_staff_info.xml (written by hand: the build generates no bindings). */
public final class ItemStaffInfoBinding implements ViewBinding {
  /**
   * Handed out only by getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadImg;

  @NonNull
  public final TextView tvStaffName;

  /**
   * A StarRatingBar from the order module's widget package; the view with id rating_bar must be of
   * that class.
   */
  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final TextView tvAreaName;

  /**
   * A TextView, not a Button; OrderServiceStaffAdapter sets its text and click listener.
   */
  @NonNull
  public final TextView btnSelect;

  /**
   * Private: bind is the only caller, after each view has been found.
   */
  private ItemStaffInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadImg, @NonNull TextView tvStaffName, @NonNull StarRatingBar ratingBar, @NonNull TextView tvAreaName, @NonNull TextView btnSelect) {
    this.rootView = rootView;
    this.ivHeadImg = ivHeadImg;
    this.tvStaffName = tvStaffName;
    this.ratingBar = ratingBar;
    this.tvAreaName = tvAreaName;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the row root gets default layout params and is not attached.
   */
  @NonNull
  public static ItemStaffInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only for layout params. Attaching happens by hand when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemStaffInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_staff_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffInfoBinding bind(@NonNull View view) {
    // Views are looked up in field order; the first one missing throws, with getResourceName
    // giving the id's full name for the message.
    ImageView ivHeadImg = view.findViewById(R.id.iv_head_img);
    if (ivHeadImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_head_img)));
    }
    TextView tvStaffName = view.findViewById(R.id.tv_staff_name);
    if (tvStaffName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_staff_name)));
    }
    // The generic findViewById casts on assignment, so a rating_bar that is not a StarRatingBar
    // fails here with ClassCastException.
    StarRatingBar ratingBar = view.findViewById(R.id.rating_bar);
    if (ratingBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rating_bar)));
    }
    TextView tvAreaName = view.findViewById(R.id.tv_area_name);
    if (tvAreaName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_area_name)));
    }
    TextView btnSelect = view.findViewById(R.id.btn_select);
    if (btnSelect == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_select)));
    }
    // Builds the binding only after all five views were found; the root must be a LinearLayout, or
    // the cast throws.
    return new ItemStaffInfoBinding((LinearLayout) view, ivHeadImg, tvStaffName, ratingBar, tvAreaName, btnSelect);
  }
}
