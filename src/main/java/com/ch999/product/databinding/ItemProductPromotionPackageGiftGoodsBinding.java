/*
 * Binds item_product_promotion_package_gift_goods, a FrameLayout holding a RoundButton, a gift
 * image, a description text and a CheckBox, all required. inflate builds the view and calls bind.
 * bind finds the four children by id in turn and throws, naming the first one missing; otherwise
 * it casts the root and builds the binding.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

/** View binding of R.layout.item_product_promotion_package_gift_goods, written by hand in the generated classes' form. */
public final class ItemProductPromotionPackageGiftGoodsBinding implements ViewBinding {
  /**
   * getRoot returns this field with its FrameLayout type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton giftCard;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvGiftDesc;

  /**
   * The field's CheckBox type lets callers read or set the checked state directly.
   */
  @NonNull
  public final CheckBox stageCheckbox;

  private ItemProductPromotionPackageGiftGoodsBinding(@NonNull FrameLayout rootView, @NonNull RoundButton giftCard, @NonNull ImageView ivGift, @NonNull TextView tvGiftDesc, @NonNull CheckBox stageCheckbox) {
    this.rootView = rootView;
    this.giftCard = giftCard;
    this.ivGift = ivGift;
    this.tvGiftDesc = tvGiftDesc;
    this.stageCheckbox = stageCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionPackageGiftGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromotionPackageGiftGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and addView does the attaching. Passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.item_product_promotion_package_gift_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromotionPackageGiftGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_card;
      // A view with this id of a class other than RoundButton fails this assignment with
      // ClassCastException.
      RoundButton giftCard = ViewBindings.findChildViewById(rootView, id);
      if (giftCard == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = R.id.stage_checkbox;
      CheckBox stageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stageCheckbox == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a FrameLayout
      // throws ClassCastException here even when every child exists.
      return new ItemProductPromotionPackageGiftGoodsBinding((FrameLayout) rootView, giftCard, ivGift, tvGiftDesc, stageCheckbox);
    }
    // Example: if iv_gift is missing, the gift_card lookup has already passed and id holds
    // R.id.iv_gift, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
