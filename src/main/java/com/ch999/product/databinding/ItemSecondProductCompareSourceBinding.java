/*
 * Binds a comparison card under a ConstraintLayout root with twelve children: two images, five
 * RoundButtons, three text views and two RecyclerViews. Both inflate overloads pass the inflated
 * root to bind. bind looks the children up one by one in a labelled block, recording the current
 * ID before each lookup. The first lookup that returns null breaks out, and the code after the
 * block throws naming that ID. When all twelve are found, it casts the root and builds the
 * binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/** View binding of R.layout.item_second_product_compare_source, written by hand in the generated classes' form. */
public final class ItemSecondProductCompareSourceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, which throws
   * ClassCastException if the layout root is another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * First of five fields typed RoundButton. bind checks only that each ID resolves and fits that
   * type, so swapped IDs among these five would still bind without error.
   */
  @NonNull
  public final RoundButton rbInvalid;

  @NonNull
  public final RoundButton rbLevel;

  @NonNull
  public final RoundButton rbFinalPrice;

  @NonNull
  public final RoundButton rbStatus;

  @NonNull
  public final RoundButton rbParams;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * One of two RecyclerViews with the same type; each is tied to its field only by the ID bind
   * uses for it.
   */
  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final RecyclerView rvParams;

  /**
   * Twelve positional arguments with repeated types. The order in bind's call is the only thing
   * pairing each field with its view, so it must match this parameter list.
   */
  private ItemSecondProductCompareSourceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivProductImage, @NonNull RoundButton rbInvalid, @NonNull RoundButton rbLevel, @NonNull RoundButton rbFinalPrice, @NonNull RoundButton rbStatus, @NonNull RoundButton rbParams, @NonNull TextView tvProductName, @NonNull TextView tvPrice, @NonNull TextView tvOriginalPrice, @NonNull RecyclerView rvStatus, @NonNull RecyclerView rvParams) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivProductImage = ivProductImage;
    this.rbInvalid = rbInvalid;
    this.rbLevel = rbLevel;
    this.rbFinalPrice = rbFinalPrice;
    this.rbStatus = rbStatus;
    this.rbParams = rbParams;
    this.tvProductName = tvProductName;
    this.tvPrice = tvPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.rvStatus = rvStatus;
    this.rvParams = rvParams;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondProductCompareSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondProductCompareSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams suit it, but attachToRoot is false so bind
    // gets the card's root. Attaching, when asked, follows via addView.
    View root = inflater.inflate(R.layout.item_second_product_compare_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondProductCompareSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it names the view that was not found.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported. A layout missing both rb_invalid and
      // rv_params reports rb_invalid.
      id = R.id.rb_invalid;
      RoundButton rbInvalid = ViewBindings.findChildViewById(rootView, id);
      if (rbInvalid == null) {
        break missingId;
      }

      id = R.id.rb_level;
      RoundButton rbLevel = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel == null) {
        break missingId;
      }

      id = R.id.rb_final_price;
      RoundButton rbFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbFinalPrice == null) {
        break missingId;
      }

      id = R.id.rb_status;
      RoundButton rbStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbStatus == null) {
        break missingId;
      }

      id = R.id.rb_params;
      RoundButton rbParams = ViewBindings.findChildViewById(rootView, id);
      if (rbParams == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      // The last lookup. Passing this check means all twelve children were found.
      id = R.id.rv_params;
      RecyclerView rvParams = ViewBindings.findChildViewById(rootView, id);
      if (rvParams == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new ItemSecondProductCompareSourceBinding((ConstraintLayout) rootView, ivCheck, ivProductImage, rbInvalid, rbLevel, rbFinalPrice, rbStatus, rbParams, tvProductName, tvPrice, tvOriginalPrice, rvStatus, rvParams);
    }
    // Reached only by a break, with id holding the failed lookup's ID. getResourceName expands it
    // to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
