/*
 * Builds an object that holds direct references to a fixed set of views in the product detail
 * chosen dialog layout, so callers reach each child through a field instead of looking it up by
 * id. Callers get an instance by inflating the layout through one of the two inflate methods or by
 * passing an already inflated root to bind. Both paths end in bind, which looks up each child once
 * and hands three child views to nested bindings. It calls the private constructor only when every
 * lookup succeeds, and a missing view ends binding with an exception naming that view's resource
 * id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

/**
 * Instances cannot change after they are built: each field is final and assigned once by the
 * private constructor. The references therefore stay tied to the one view tree passed to bind for
 * as long as the binding lives. The only ways to get an instance are inflate and bind.
 */
public final class DialogProductDetailChosenBinding implements ViewBinding {
  /**
   * The view returned by getRoot. bind fills it with the same root object it also stores in
   * chosenRootLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextImageView btnBarcode;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout deliveryStoreLayout;

  @NonNull
  public final CustomBoldTextView config;

  @NonNull
  public final TextView configInfo;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView countAdd;

  @NonNull
  public final ImageView countReduce;

  @NonNull
  public final CustomBoldTextView deal;

  @NonNull
  public final CustomBoldTextView dealAddCart;

  @NonNull
  public final RelativeLayout dealWait;

  @NonNull
  public final TextView deliveryStoreAddress;

  @NonNull
  public final ImageView deliveryStoreAddressArrow;

  @NonNull
  public final TextView deliveryStoreDescribe;

  @NonNull
  public final TextView deliveryStoreName;

  @NonNull
  public final TextImageView deliveryStoreNameDistance;

  @NonNull
  public final RoundButton detailSubsidy;

  @NonNull
  public final CustomBoldTextView esmokeBt;

  @NonNull
  public final ConstraintLayout flDeal;

  @NonNull
  public final RCImageView ivChosenProImg;

  @NonNull
  public final ImageView ivTopSubsidy;

  /**
   * Holds the root view itself, not a child. bind casts rootView directly instead of searching for
   * it, so this is the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout chosenRootLayout;

  @NonNull
  public final RelativeLayout llChosenContent;

  @NonNull
  public final ConstraintLayout llChosenTop;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llDeliveryItems;

  @NonNull
  public final LinearLayout llPpidAndStock;

  /**
   * Nested binding built from the child view found under the ll_promotion id. Its own fields reach
   * into that child's subtree, and its lookups run inside that nested bind call.
   */
  @NonNull
  public final ItemProductDetailPromotionBinding promotionBinding;

  @NonNull
  public final LinearLayout llService;

  /**
   * Nested binding built the same way from the child found under llStaffMode.
   */
  @NonNull
  public final ItemProductDetailChosenStaffModeBinding staffModeBinding;

  @NonNull
  public final LinearLayout llTopContent;

  @NonNull
  public final LinearLayout price;

  /**
   * Nested binding built the same way from the child found under product_info.
   */
  @NonNull
  public final ItemProductDetailProductInfoBinding productInfoBinding;

  @NonNull
  public final CustomBoldTextView service;

  @NonNull
  public final TextImageView serviceExpand;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout skuLayout;

  @NonNull
  public final LinearLayout skuLayoutTrainOption;

  @NonNull
  public final TextImageView stock;

  @NonNull
  public final LinearLayout supplementLayout;

  @NonNull
  public final TextView tvBuyLimit;

  @NonNull
  public final RoundButton tvChoiceDsc;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final CustomBoldTextView tvDeliveryTitle;

  @NonNull
  public final RoundButton tvOpenTimeTag;

  @NonNull
  public final TextImageView tvPpid;

  @NonNull
  public final TextView tvPriceBefore;

  @NonNull
  public final RoundButton tvPriceTag;

  @NonNull
  public final TextView tvStoreOpenState;

  @NonNull
  public final TextView tvTopSubsidy;

  private DialogProductDetailChosenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout baseLayout, @NonNull TextImageView btnBarcode,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout deliveryStoreLayout,
      @NonNull CustomBoldTextView config, @NonNull TextView configInfo, @NonNull TextView count,
      @NonNull ImageView countAdd, @NonNull ImageView countReduce, @NonNull CustomBoldTextView deal,
      @NonNull CustomBoldTextView dealAddCart, @NonNull RelativeLayout dealWait,
      @NonNull TextView deliveryStoreAddress, @NonNull ImageView deliveryStoreAddressArrow,
      @NonNull TextView deliveryStoreDescribe, @NonNull TextView deliveryStoreName,
      @NonNull TextImageView deliveryStoreNameDistance, @NonNull RoundButton detailSubsidy,
      @NonNull CustomBoldTextView esmokeBt, @NonNull ConstraintLayout flDeal,
      @NonNull RCImageView ivChosenProImg, @NonNull ImageView ivTopSubsidy,
      @NonNull ConstraintLayout chosenRootLayout, @NonNull RelativeLayout llChosenContent,
      @NonNull ConstraintLayout llChosenTop, @NonNull LinearLayout llConfig,
      @NonNull LinearLayout llDelivery, @NonNull LinearLayout llDeliveryItems,
      @NonNull LinearLayout llPpidAndStock, @NonNull ItemProductDetailPromotionBinding promotionBinding,
      @NonNull LinearLayout llService,
      @NonNull ItemProductDetailChosenStaffModeBinding staffModeBinding,
      @NonNull LinearLayout llTopContent, @NonNull LinearLayout price,
      @NonNull ItemProductDetailProductInfoBinding productInfoBinding,
      @NonNull CustomBoldTextView service, @NonNull TextImageView serviceExpand,
      @NonNull LinearLayout serviceLayout, @NonNull LinearLayout skuLayout,
      @NonNull LinearLayout skuLayoutTrainOption, @NonNull TextImageView stock,
      @NonNull LinearLayout supplementLayout, @NonNull TextView tvBuyLimit,
      @NonNull RoundButton tvChoiceDsc, @NonNull TextView tvCurrentPrice,
      @NonNull CustomBoldTextView tvDeliveryTitle, @NonNull RoundButton tvOpenTimeTag,
      @NonNull TextImageView tvPpid, @NonNull TextView tvPriceBefore,
      @NonNull RoundButton tvPriceTag, @NonNull TextView tvStoreOpenState,
      @NonNull TextView tvTopSubsidy) {
    this.rootLayout = rootLayout;
    this.baseLayout = baseLayout;
    this.btnBarcode = btnBarcode;
    this.btnClose = btnClose;
    this.deliveryStoreLayout = deliveryStoreLayout;
    this.config = config;
    this.configInfo = configInfo;
    this.count = count;
    this.countAdd = countAdd;
    this.countReduce = countReduce;
    this.deal = deal;
    this.dealAddCart = dealAddCart;
    this.dealWait = dealWait;
    this.deliveryStoreAddress = deliveryStoreAddress;
    this.deliveryStoreAddressArrow = deliveryStoreAddressArrow;
    this.deliveryStoreDescribe = deliveryStoreDescribe;
    this.deliveryStoreName = deliveryStoreName;
    this.deliveryStoreNameDistance = deliveryStoreNameDistance;
    this.detailSubsidy = detailSubsidy;
    this.esmokeBt = esmokeBt;
    this.flDeal = flDeal;
    this.ivChosenProImg = ivChosenProImg;
    this.ivTopSubsidy = ivTopSubsidy;
    this.chosenRootLayout = chosenRootLayout;
    this.llChosenContent = llChosenContent;
    this.llChosenTop = llChosenTop;
    this.llConfig = llConfig;
    this.llDelivery = llDelivery;
    this.llDeliveryItems = llDeliveryItems;
    this.llPpidAndStock = llPpidAndStock;
    this.promotionBinding = promotionBinding;
    this.llService = llService;
    this.staffModeBinding = staffModeBinding;
    this.llTopContent = llTopContent;
    this.price = price;
    this.productInfoBinding = productInfoBinding;
    this.service = service;
    this.serviceExpand = serviceExpand;
    this.serviceLayout = serviceLayout;
    this.skuLayout = skuLayout;
    this.skuLayoutTrainOption = skuLayoutTrainOption;
    this.stock = stock;
    this.supplementLayout = supplementLayout;
    this.tvBuyLimit = tvBuyLimit;
    this.tvChoiceDsc = tvChoiceDsc;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvOpenTimeTag = tvOpenTimeTag;
    this.tvPpid = tvPpid;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceTag = tvPriceTag;
    this.tvStoreOpenState = tvStoreOpenState;
    this.tvTopSubsidy = tvTopSubsidy;
  }

  /**
   * Returns the ConstraintLayout that bind received, the same object stored in chosenRootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a window or view group itself.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the inflater returns the layout's own root
    // rather than the parent. parent is still used to create layout params for that root.
    // Attachment, if requested, is done by hand in the next step.
    View root = inflater.inflate(R.layout.dialog_product_detail_chosen, parent, false);
    // Attaching here, after inflation, means bind below receives the inflated root in both cases.
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from the dialog_product_detail_chosen layout and resolves each
   * child in a fixed order, stopping at the first one that is missing. Lookups search rootView's
   * descendants, not rootView itself. The root must be a ConstraintLayout, because it is cast
   * without a check and any other type raises ClassCastException.
   */
  @NonNull
  public static DialogProductDetailChosenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error below.
    int id;
    // Each step assigns id before its lookup, so after a break id names exactly the view that was
    // not found. For example, if base_layout is present but btnBarcode is absent, the second check
    // breaks with id set to R.id.btnBarcode.
    missingId: {
      id = R.id.base_layout;
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.btnBarcode;
      TextImageView btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_delivery_store;
      ConstraintLayout deliveryStoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreLayout == null) {
        break missingId;
      }

      id = R.id.config;
      CustomBoldTextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.config_info;
      TextView configInfo = ViewBindings.findChildViewById(rootView, id);
      if (configInfo == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_add;
      ImageView countAdd = ViewBindings.findChildViewById(rootView, id);
      if (countAdd == null) {
        break missingId;
      }

      id = R.id.count_reduce;
      ImageView countReduce = ViewBindings.findChildViewById(rootView, id);
      if (countReduce == null) {
        break missingId;
      }

      id = R.id.deal;
      CustomBoldTextView deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.dealAddCart;
      CustomBoldTextView dealAddCart = ViewBindings.findChildViewById(rootView, id);
      if (dealAddCart == null) {
        break missingId;
      }

      id = R.id.dealWait;
      RelativeLayout dealWait = ViewBindings.findChildViewById(rootView, id);
      if (dealWait == null) {
        break missingId;
      }

      id = R.id.delivery_store_address;
      TextView deliveryStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreAddress == null) {
        break missingId;
      }

      id = R.id.delivery_store_address_arrow;
      ImageView deliveryStoreAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreAddressArrow == null) {
        break missingId;
      }

      id = R.id.delivery_store_describe;
      TextView deliveryStoreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreDescribe == null) {
        break missingId;
      }

      id = R.id.delivery_store_name;
      TextView deliveryStoreName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreName == null) {
        break missingId;
      }

      id = R.id.delivery_store_name_distance;
      TextImageView deliveryStoreNameDistance = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreNameDistance == null) {
        break missingId;
      }

      id = R.id.detail_subsidy;
      RoundButton detailSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (detailSubsidy == null) {
        break missingId;
      }

      id = R.id.esmoke_bt;
      CustomBoldTextView esmokeBt = ViewBindings.findChildViewById(rootView, id);
      if (esmokeBt == null) {
        break missingId;
      }

      id = R.id.fl_deal;
      ConstraintLayout flDeal = ViewBindings.findChildViewById(rootView, id);
      if (flDeal == null) {
        break missingId;
      }

      id = R.id.ivChosenProImg;
      RCImageView ivChosenProImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChosenProImg == null) {
        break missingId;
      }

      id = R.id.iv_top_subsidy;
      ImageView ivTopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSubsidy == null) {
        break missingId;
      }

      // There is no lookup for the root, because rootView itself is the chosen root layout. The
      // cast sits after the lookups above, so if any of those views is missing, the missing id is
      // reported and the cast never runs.
      ConstraintLayout chosenRootLayout = (ConstraintLayout) rootView;

      id = R.id.ll_chosen_content;
      RelativeLayout llChosenContent = ViewBindings.findChildViewById(rootView, id);
      if (llChosenContent == null) {
        break missingId;
      }

      id = R.id.llChosenTop;
      ConstraintLayout llChosenTop = ViewBindings.findChildViewById(rootView, id);
      if (llChosenTop == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_delivery_items;
      LinearLayout llDeliveryItems = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryItems == null) {
        break missingId;
      }

      id = R.id.llPpidAndStock;
      LinearLayout llPpidAndStock = ViewBindings.findChildViewById(rootView, id);
      if (llPpidAndStock == null) {
        break missingId;
      }

      // The promotion item is found as a plain View because only its nested binding uses it. The
      // null check comes first, so a missing view is reported under ll_promotion before any nested
      // binding is attempted.
      id = R.id.ll_promotion;
      View llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }
      // Hands the promotion item's children to its own binding class. This runs before the lookups
      // below, so anything this call throws stops binding here.
      ItemProductDetailPromotionBinding promotionBinding = ItemProductDetailPromotionBinding.bind(llPromotion);

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      // Follows the same pattern as the promotion item: the view is checked as a plain View, then
      // handed to its nested binding.
      id = R.id.llStaffMode;
      View llStaffMode = ViewBindings.findChildViewById(rootView, id);
      if (llStaffMode == null) {
        break missingId;
      }
      ItemProductDetailChosenStaffModeBinding staffModeBinding = ItemProductDetailChosenStaffModeBinding.bind(llStaffMode);

      id = R.id.llTopContent;
      LinearLayout llTopContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopContent == null) {
        break missingId;
      }

      id = R.id.price;
      LinearLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Follows the same pattern again for the product info item, whose nested bind runs before
      // the remaining lookups.
      id = R.id.product_info;
      View productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }
      ItemProductDetailProductInfoBinding productInfoBinding = ItemProductDetailProductInfoBinding.bind(productInfo);

      id = R.id.service;
      CustomBoldTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_expand;
      TextImageView serviceExpand = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpand == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      LinearLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout_train_option;
      LinearLayout skuLayoutTrainOption = ViewBindings.findChildViewById(rootView, id);
      if (skuLayoutTrainOption == null) {
        break missingId;
      }

      id = R.id.stock;
      TextImageView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.supplement_layout;
      LinearLayout supplementLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplementLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_limit;
      TextView tvBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tv_choice_dsc;
      RoundButton tvChoiceDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceDsc == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_delivery_title;
      CustomBoldTextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenTimeTag;
      RoundButton tvOpenTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeTag == null) {
        break missingId;
      }

      id = R.id.tvPpid;
      TextImageView tvPpid = ViewBindings.findChildViewById(rootView, id);
      if (tvPpid == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      TextView tvPriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      RoundButton tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tvStoreOpenState;
      TextView tvStoreOpenState = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOpenState == null) {
        break missingId;
      }

      id = R.id.tv_top_subsidy;
      TextView tvTopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubsidy == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. chosenRootLayout is passed twice, as the
      // root and as the field of the same name, matching the constructor's first and twenty-fourth
      // parameters.
      return new DialogProductDetailChosenBinding(chosenRootLayout, baseLayout,
          btnBarcode, btnClose, deliveryStoreLayout, config, configInfo, count, countAdd,
          countReduce, deal, dealAddCart, dealWait, deliveryStoreAddress, deliveryStoreAddressArrow,
          deliveryStoreDescribe, deliveryStoreName, deliveryStoreNameDistance, detailSubsidy,
          esmokeBt, flDeal, ivChosenProImg, ivTopSubsidy, chosenRootLayout, llChosenContent,
          llChosenTop, llConfig, llDelivery, llDeliveryItems, llPpidAndStock,
          promotionBinding, llService, staffModeBinding, llTopContent, price, productInfoBinding,
          service, serviceExpand, serviceLayout, skuLayout, skuLayoutTrainOption, stock,
          supplementLayout, tvBuyLimit, tvChoiceDsc, tvCurrentPrice, tvDeliveryTitle, tvOpenTimeTag,
          tvPpid, tvPriceBefore, tvPriceTag, tvStoreOpenState, tvTopSubsidy);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows the XML id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a required view was absent from the layout. The message carries the resource
    // name of the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
