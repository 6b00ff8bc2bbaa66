/*
 * Wraps one inflated copy of the item_order_detail_info layout and exposes each of its required
 * child views as a typed, final field, so callers can fill in the order details screen without
 * repeating lookups. Instances come only from bind. It looks each id up under the root in a fixed
 * order, builds a nested ItemOrderDetailRecycleBinding for the clRecycleFloor child, and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads inflate the
 * layout, optionally add it to a parent, then go through bind, so every way of creating an
 * instance applies the same checks. Once built, the object only holds view references and keeps no
 * other state.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.MyRecyclerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;
import com.gcssloop.widget.RCImageView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ItemOrderDetailInfoBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the view it receives to that type. Passing bind a
   * view whose class is neither FrameLayout nor a subclass fails with ClassCastException, and only
   * after every child lookup has already succeeded, since the cast happens in the final
   * constructor call.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor. A reference read from it
   * therefore stays tied to the same view object for the life of this binding, even if that view
   * is later detached from the hierarchy.
   */
  @NonNull
  public final AppCompatImageView addressIv;

  /**
   * Typed as RCImageView from the com.gcssloop widget library. The lookup in bind assigns straight
   * to this type, so if the layout's view with id bgCargoInfo were of another class, bind would
   * throw ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final RCImageView bgCargoInfo;

  @NonNull
  public final ConstraintLayout cargoInfoLayout;

  /**
   * Declared LinearLayout, as is clReservationReminder, while clShippingStore and cargoInfoLayout
   * are ConstraintLayout. The cl prefix does not tell the class; the declared type does, and it
   * decides which LayoutParams class the children of each container use.
   */
  @NonNull
  public final LinearLayout clReceiveCredentials;

  /**
   * Not a view but the binding of the sub-layout found under id clRecycleFloor. bind creates it by
   * passing that view to ItemOrderDetailRecycleBinding.bind, so the views inside that sub-layout
   * are reached through this field, not through fields of this class.
   */
  @NonNull
  public final ItemOrderDetailRecycleBinding clRecycleFloor;

  @NonNull
  public final LinearLayout clReservationReminder;

  @NonNull
  public final ConstraintLayout clShippingStore;

  /**
   * Declared as a plain View because bind reads id guideline_bottom with no narrower type. Code
   * that needs a subclass API on it has to cast it itself.
   */
  @NonNull
  public final View guidelineBottom;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivDeliveryType;

  @NonNull
  public final ImageView ivLogisticsStatus;

  @NonNull
  public final ImageView ivOrderQrcodeContent;

  @NonNull
  public final ImageView ivRepairTip;

  @NonNull
  public final LinearLayout layoutLogistics;

  @NonNull
  public final LinearLayout layoutOrderRecord;

  @NonNull
  public final LinearLayout llAddWechatCard;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llIntegral;

  @NonNull
  public final LinearLayout llOrderLinkInfo;

  @NonNull
  public final LinearLayout llOrderQrcode;

  @NonNull
  public final LinearLayout llOrderRepairTip;

  @NonNull
  public final LinearLayout llQrcodes;

  @NonNull
  public final LinearLayout llReceiptContent;

  @NonNull
  public final LinearLayout llReceiptName;

  @NonNull
  public final LinearLayout llReceiptStatus;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llRepairTip;

  @NonNull
  public final LinearLayout llSnapshot;

  /**
   * A RelativeLayout even though the name starts with ll; the type assigned in bind from id
   * ll_time_delivery holds, not the prefix.
   */
  @NonNull
  public final RelativeLayout llTimeDelivery;

  @NonNull
  public final LinearLayout llUnionOrderInfo;

  @NonNull
  public final LinearLayout llUnionPay;

  @NonNull
  public final LinearLayout llWarehouse;

  @NonNull
  public final LinearLayout mLogisticsStatusContent;

  @NonNull
  public final LinearLayout mTopContent;

  @NonNull
  public final LinearLayout mTopRightContent;

  @NonNull
  public final RoundButton modificationBt;

  @NonNull
  public final AppCompatTextView namePhoneTv;

  @NonNull
  public final RelativeLayout rlBalanceDiscount;

  @NonNull
  public final RelativeLayout rlDiscount2Money;

  @NonNull
  public final RelativeLayout rlDiscount3Money;

  @NonNull
  public final RelativeLayout rlDiscountMoney;

  @NonNull
  public final RelativeLayout rlExpressMoney;

  @NonNull
  public final RelativeLayout rlIntegralDiscount;

  @NonNull
  public final RelativeLayout rlPririlixCoinDiscount;

  @NonNull
  public final RelativeLayout rlOldDiscount;

  @NonNull
  public final RelativeLayout rlPaidMoney;

  @NonNull
  public final RelativeLayout rlShopSubsidy;

  /**
   * A plain RecyclerView, unlike rvProductList, which is the MyRecyclerView class. Each list is
   * only located here; adapters and any other setup are left to the calling code.
   */
  @NonNull
  public final RecyclerView rlvAttachmentList;

  @NonNull
  public final MyRecyclerView rvProductList;

  /**
   * SwitchButton comes from the com.kyleduo library and is the only switch control this binding
   * exposes.
   */
  @NonNull
  public final SwitchButton sbUnionPay;

  @NonNull
  public final AppCompatTextView tvAddr;

  @NonNull
  public final TextView tvBalanceDiscount;

  /**
   * Several tv-prefixed fields are RoundButton instances: this one, tvPickOnStreetTag and
   * tvPickupTips. The field type, fixed by the lookups in bind, decides which methods callers can
   * use without casting.
   */
  @NonNull
  public final RoundButton tvBusinessStatus;

  @NonNull
  public final AppCompatTextView tvBusinessTime;

  @NonNull
  public final TextView tvCouponDiscountLabel;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvDiscount2Money;

  @NonNull
  public final TextView tvDiscount2Title;

  @NonNull
  public final TextView tvDiscount3Money;

  @NonNull
  public final TextView tvDiscount3Title;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvDistributionLabel;

  @NonNull
  public final TextView tvDistributionType;

  @NonNull
  public final TextView tvExpressMoney;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvIntegralDiscount;

  @NonNull
  public final TextView tvItemDelivery;

  @NonNull
  public final TextView tvPririlixCoinDiscount;

  @NonNull
  public final TextView tvPririlixCoinDiscountHint;

  @NonNull
  public final TextView tvLogisticsStatus;

  @NonNull
  public final TextView tvLogisticsTime;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvOldDiscount;

  /**
   * The TextImageView fields (this one, tvReceiveCredentials, tvReservationReminder and tvSubid)
   * are looked up with that exact type. Replacing one of those widgets in the layout with a plain
   * TextView would make bind throw ClassCastException.
   */
  @NonNull
  public final TextImageView tvOrderQrcodeContent;

  @NonNull
  public final TextView tvOrderQrcodeTitle;

  /**
   * The only CustomBoldTextView in the binding. Its lookup in bind assigns directly to that class,
   * so the layout must keep this widget type under id tv_order_state.
   */
  @NonNull
  public final CustomBoldTextView tvOrderState;

  @NonNull
  public final TextView tvPaidMoney;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final RoundButton tvPickOnStreetTag;

  @NonNull
  public final TextView tvPickupEmployeeName;

  @NonNull
  public final TextView tvPickupEmployeePhone;

  @NonNull
  public final RoundButton tvPickupTips;

  @NonNull
  public final TextView tvPromptCopywriter;

  @NonNull
  public final TextView tvReceiptContent;

  @NonNull
  public final TextView tvReceiptName;

  @NonNull
  public final TextView tvReceiptShow;

  @NonNull
  public final TextView tvReceiptStatus;

  @NonNull
  public final TextImageView tvReceiveCredentials;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRepairTip;

  @NonNull
  public final TextImageView tvReservationReminder;

  @NonNull
  public final TextView tvShippingStore;

  @NonNull
  public final TextView tvShippingStoreLabel;

  @NonNull
  public final TextView tvShopSubsidyPrice;

  @NonNull
  public final TextView tvShopSubsidyTitle;

  @NonNull
  public final TextImageView tvSubid;

  /**
   * An ImageView despite the tv prefix, as bind assigns it from id tv_subid_qrcode.
   */
  @NonNull
  public final ImageView tvSubidQrcode;

  @NonNull
  public final TextView tvTimeDelivery;

  @NonNull
  public final TextView tvTimeSubmit;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Only stores the views it is given. It does no lookup or null check of its own and relies on
   * bind having checked each argument. Many parameters share a type, so the compiler cannot catch
   * two neighbouring TextView arguments passed in swapped order.
   */
  private ItemOrderDetailInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView addressIv, @NonNull RCImageView bgCargoInfo,
      @NonNull ConstraintLayout cargoInfoLayout, @NonNull LinearLayout clReceiveCredentials,
      @NonNull ItemOrderDetailRecycleBinding clRecycleFloor,
      @NonNull LinearLayout clReservationReminder, @NonNull ConstraintLayout clShippingStore,
      @NonNull View guidelineBottom, @NonNull ImageView imgTag, @NonNull ImageView ivCustomerService,
      @NonNull ImageView ivDeliveryType, @NonNull ImageView ivLogisticsStatus,
      @NonNull ImageView ivOrderQrcodeContent, @NonNull ImageView ivRepairTip,
      @NonNull LinearLayout layoutLogistics, @NonNull LinearLayout layoutOrderRecord,
      @NonNull LinearLayout llAddWechatCard, @NonNull LinearLayout llAttachment,
      @NonNull LinearLayout llCustomerService, @NonNull LinearLayout llIntegral,
      @NonNull LinearLayout llOrderLinkInfo, @NonNull LinearLayout llOrderQrcode,
      @NonNull LinearLayout llOrderRepairTip, @NonNull LinearLayout llQrcodes,
      @NonNull LinearLayout llReceiptContent, @NonNull LinearLayout llReceiptName,
      @NonNull LinearLayout llReceiptStatus, @NonNull LinearLayout llRemark,
      @NonNull LinearLayout llRepairTip, @NonNull LinearLayout llSnapshot,
      @NonNull RelativeLayout llTimeDelivery, @NonNull LinearLayout llUnionOrderInfo,
      @NonNull LinearLayout llUnionPay, @NonNull LinearLayout llWarehouse,
      @NonNull LinearLayout mLogisticsStatusContent, @NonNull LinearLayout mTopContent,
      @NonNull LinearLayout mTopRightContent, @NonNull RoundButton modificationBt,
      @NonNull AppCompatTextView namePhoneTv, @NonNull RelativeLayout rlBalanceDiscount,
      @NonNull RelativeLayout rlDiscount2Money, @NonNull RelativeLayout rlDiscount3Money,
      @NonNull RelativeLayout rlDiscountMoney, @NonNull RelativeLayout rlExpressMoney,
      @NonNull RelativeLayout rlIntegralDiscount, @NonNull RelativeLayout rlPririlixCoinDiscount,
      @NonNull RelativeLayout rlOldDiscount, @NonNull RelativeLayout rlPaidMoney,
      @NonNull RelativeLayout rlShopSubsidy, @NonNull RecyclerView rlvAttachmentList,
      @NonNull MyRecyclerView rvProductList, @NonNull SwitchButton sbUnionPay,
      @NonNull AppCompatTextView tvAddr, @NonNull TextView tvBalanceDiscount,
      @NonNull RoundButton tvBusinessStatus, @NonNull AppCompatTextView tvBusinessTime,
      @NonNull TextView tvCouponDiscountLabel, @NonNull TextView tvCustomerService,
      @NonNull TextView tvDeliveryType, @NonNull TextView tvDiscount2Money,
      @NonNull TextView tvDiscount2Title, @NonNull TextView tvDiscount3Money,
      @NonNull TextView tvDiscount3Title, @NonNull TextView tvDiscountMoney,
      @NonNull TextView tvDistributionLabel, @NonNull TextView tvDistributionType,
      @NonNull TextView tvExpressMoney, @NonNull TextView tvIntegral,
      @NonNull TextView tvIntegralDiscount, @NonNull TextView tvItemDelivery,
      @NonNull TextView tvPririlixCoinDiscount, @NonNull TextView tvPririlixCoinDiscountHint,
      @NonNull TextView tvLogisticsStatus, @NonNull TextView tvLogisticsTime,
      @NonNull TextView tvMoney, @NonNull TextView tvOldDiscount,
      @NonNull TextImageView tvOrderQrcodeContent, @NonNull TextView tvOrderQrcodeTitle,
      @NonNull CustomBoldTextView tvOrderState, @NonNull TextView tvPaidMoney,
      @NonNull TextView tvPayType, @NonNull RoundButton tvPickOnStreetTag,
      @NonNull TextView tvPickupEmployeeName, @NonNull TextView tvPickupEmployeePhone,
      @NonNull RoundButton tvPickupTips, @NonNull TextView tvPromptCopywriter,
      @NonNull TextView tvReceiptContent, @NonNull TextView tvReceiptName,
      @NonNull TextView tvReceiptShow, @NonNull TextView tvReceiptStatus,
      @NonNull TextImageView tvReceiveCredentials, @NonNull TextView tvRemark,
      @NonNull TextView tvRepairTip, @NonNull TextImageView tvReservationReminder,
      @NonNull TextView tvShippingStore, @NonNull TextView tvShippingStoreLabel,
      @NonNull TextView tvShopSubsidyPrice, @NonNull TextView tvShopSubsidyTitle,
      @NonNull TextImageView tvSubid, @NonNull ImageView tvSubidQrcode,
      @NonNull TextView tvTimeDelivery, @NonNull TextView tvTimeSubmit, @NonNull TextView tvTips1,
      @NonNull TextView tvTotalMoney, @NonNull TextView tvWarehouse) {
    // Assigns fields in parameter order. Adding a view means adding a field, a parameter and an
    // assignment here, a lookup in bind, and an argument at the matching position in the call at
    // the end of bind.
    this.rootView = rootView;
    this.addressIv = addressIv;
    this.bgCargoInfo = bgCargoInfo;
    this.cargoInfoLayout = cargoInfoLayout;
    this.clReceiveCredentials = clReceiveCredentials;
    this.clRecycleFloor = clRecycleFloor;
    this.clReservationReminder = clReservationReminder;
    this.clShippingStore = clShippingStore;
    this.guidelineBottom = guidelineBottom;
    this.imgTag = imgTag;
    this.ivCustomerService = ivCustomerService;
    this.ivDeliveryType = ivDeliveryType;
    this.ivLogisticsStatus = ivLogisticsStatus;
    this.ivOrderQrcodeContent = ivOrderQrcodeContent;
    this.ivRepairTip = ivRepairTip;
    this.layoutLogistics = layoutLogistics;
    this.layoutOrderRecord = layoutOrderRecord;
    this.llAddWechatCard = llAddWechatCard;
    this.llAttachment = llAttachment;
    this.llCustomerService = llCustomerService;
    this.llIntegral = llIntegral;
    this.llOrderLinkInfo = llOrderLinkInfo;
    this.llOrderQrcode = llOrderQrcode;
    this.llOrderRepairTip = llOrderRepairTip;
    this.llQrcodes = llQrcodes;
    this.llReceiptContent = llReceiptContent;
    this.llReceiptName = llReceiptName;
    this.llReceiptStatus = llReceiptStatus;
    this.llRemark = llRemark;
    this.llRepairTip = llRepairTip;
    this.llSnapshot = llSnapshot;
    this.llTimeDelivery = llTimeDelivery;
    this.llUnionOrderInfo = llUnionOrderInfo;
    this.llUnionPay = llUnionPay;
    this.llWarehouse = llWarehouse;
    this.mLogisticsStatusContent = mLogisticsStatusContent;
    this.mTopContent = mTopContent;
    this.mTopRightContent = mTopRightContent;
    this.modificationBt = modificationBt;
    this.namePhoneTv = namePhoneTv;
    this.rlBalanceDiscount = rlBalanceDiscount;
    this.rlDiscount2Money = rlDiscount2Money;
    this.rlDiscount3Money = rlDiscount3Money;
    this.rlDiscountMoney = rlDiscountMoney;
    this.rlExpressMoney = rlExpressMoney;
    this.rlIntegralDiscount = rlIntegralDiscount;
    this.rlPririlixCoinDiscount = rlPririlixCoinDiscount;
    this.rlOldDiscount = rlOldDiscount;
    this.rlPaidMoney = rlPaidMoney;
    this.rlShopSubsidy = rlShopSubsidy;
    this.rlvAttachmentList = rlvAttachmentList;
    this.rvProductList = rvProductList;
    this.sbUnionPay = sbUnionPay;
    this.tvAddr = tvAddr;
    this.tvBalanceDiscount = tvBalanceDiscount;
    this.tvBusinessStatus = tvBusinessStatus;
    this.tvBusinessTime = tvBusinessTime;
    this.tvCouponDiscountLabel = tvCouponDiscountLabel;
    this.tvCustomerService = tvCustomerService;
    this.tvDeliveryType = tvDeliveryType;
    this.tvDiscount2Money = tvDiscount2Money;
    this.tvDiscount2Title = tvDiscount2Title;
    this.tvDiscount3Money = tvDiscount3Money;
    this.tvDiscount3Title = tvDiscount3Title;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvDistributionLabel = tvDistributionLabel;
    this.tvDistributionType = tvDistributionType;
    this.tvExpressMoney = tvExpressMoney;
    this.tvIntegral = tvIntegral;
    this.tvIntegralDiscount = tvIntegralDiscount;
    this.tvItemDelivery = tvItemDelivery;
    this.tvPririlixCoinDiscount = tvPririlixCoinDiscount;
    this.tvPririlixCoinDiscountHint = tvPririlixCoinDiscountHint;
    this.tvLogisticsStatus = tvLogisticsStatus;
    this.tvLogisticsTime = tvLogisticsTime;
    this.tvMoney = tvMoney;
    this.tvOldDiscount = tvOldDiscount;
    this.tvOrderQrcodeContent = tvOrderQrcodeContent;
    this.tvOrderQrcodeTitle = tvOrderQrcodeTitle;
    this.tvOrderState = tvOrderState;
    this.tvPaidMoney = tvPaidMoney;
    this.tvPayType = tvPayType;
    this.tvPickOnStreetTag = tvPickOnStreetTag;
    this.tvPickupEmployeeName = tvPickupEmployeeName;
    this.tvPickupEmployeePhone = tvPickupEmployeePhone;
    this.tvPickupTips = tvPickupTips;
    this.tvPromptCopywriter = tvPromptCopywriter;
    this.tvReceiptContent = tvReceiptContent;
    this.tvReceiptName = tvReceiptName;
    this.tvReceiptShow = tvReceiptShow;
    this.tvReceiptStatus = tvReceiptStatus;
    this.tvReceiveCredentials = tvReceiveCredentials;
    this.tvRemark = tvRemark;
    this.tvRepairTip = tvRepairTip;
    this.tvReservationReminder = tvReservationReminder;
    this.tvShippingStore = tvShippingStore;
    this.tvShippingStoreLabel = tvShippingStoreLabel;
    this.tvShopSubsidyPrice = tvShopSubsidyPrice;
    this.tvShopSubsidyTitle = tvShopSubsidyTitle;
    this.tvSubid = tvSubid;
    this.tvSubidQrcode = tvSubidQrcode;
    this.tvTimeDelivery = tvTimeDelivery;
    this.tvTimeSubmit = tvTimeSubmit;
    this.tvTips1 = tvTips1;
    this.tvTotalMoney = tvTotalMoney;
    this.tvWarehouse = tvWarehouse;
  }

  /**
   * Returns the FrameLayout that bind received. It narrows the View return type of
   * ViewBinding.getRoot, so callers get FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every required child of view and fails fast on the first missing one. For example, if
   * a layout variant lacked both tv_addr and tv_warehouse, the tv_addr check runs first. The
   * exception names tv_addr only, and tv_warehouse is not reported until tv_addr is restored.
   */
  @NonNull
  public static ItemOrderDetailInfoBinding bind(@NonNull View view) {
    // Holds the id most recently attempted. It is declared outside the labeled block so that after
    // a break, the code following the block can still read which id failed.
    int id;
    // A labeled block used as a jump target. Every failed lookup breaks out of it, which skips the
    // return and falls through to the error path. The block ends in a return, so leaving it
    // without a break never reaches that error path.
    missingId: {
      // The fields follow their ids with underscores dropped and the next letter upper-cased:
      // address_iv becomes addressIv, iv_LogisticsStatus becomes ivLogisticsStatus and
      // rl_pririlixCoin_discount becomes rlPririlixCoinDiscount. Ids already in camel case, such
      // as bgCargoInfo, keep their spelling.
      id = R.id.address_iv;
      // findChildViewById searches only among the children of view and their descendants, so the
      // root itself is never matched by id. If view is not a ViewGroup, every lookup returns null
      // and bind fails on address_iv. The result goes into a typed local, and the generic cast at
      // this assignment is where a view of the wrong class would throw.
      AppCompatImageView addressIv = ViewBindings.findChildViewById(view, id);
      // Each check has this shape. A null result stores nothing and leaves id set to the id that
      // failed, which is what the error message later reports.
      if (addressIv == null) {
        break missingId;
      }

      id = R.id.bgCargoInfo;
      RCImageView bgCargoInfo = ViewBindings.findChildViewById(view, id);
      if (bgCargoInfo == null) {
        break missingId;
      }

      id = R.id.cargo_info_layout;
      ConstraintLayout cargoInfoLayout = ViewBindings.findChildViewById(view, id);
      if (cargoInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_receive_credentials;
      LinearLayout clReceiveCredentials = ViewBindings.findChildViewById(view, id);
      if (clReceiveCredentials == null) {
        break missingId;
      }

      // Fetched as a plain View because it is not stored directly; it only feeds the nested
      // binding built after the null check.
      id = R.id.clRecycleFloor;
      View clRecycleFloor = ViewBindings.findChildViewById(view, id);
      if (clRecycleFloor == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind is never given null. Any exception
      // thrown inside it leaves this method directly, bypassing the missingId path, and the id
      // variable plays no part in it.
      ItemOrderDetailRecycleBinding binding_clRecycleFloor = ItemOrderDetailRecycleBinding.bind(clRecycleFloor);

      id = R.id.clReservationReminder;
      LinearLayout clReservationReminder = ViewBindings.findChildViewById(view, id);
      if (clReservationReminder == null) {
        break missingId;
      }

      id = R.id.clShippingStore;
      ConstraintLayout clShippingStore = ViewBindings.findChildViewById(view, id);
      if (clShippingStore == null) {
        break missingId;
      }

      // No narrower cast is applied, so any view class under this id satisfies the lookup.
      id = R.id.guideline_bottom;
      View guidelineBottom = ViewBindings.findChildViewById(view, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = ViewBindings.findChildViewById(view, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(view, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_delivery_type;
      ImageView ivDeliveryType = ViewBindings.findChildViewById(view, id);
      if (ivDeliveryType == null) {
        break missingId;
      }

      // Ids with mixed case must match the layout spelling exactly. Renaming one in the layout
      // breaks the build at its R.id reference here until this line is changed too.
      id = R.id.iv_LogisticsStatus;
      ImageView ivLogisticsStatus = ViewBindings.findChildViewById(view, id);
      if (ivLogisticsStatus == null) {
        break missingId;
      }

      id = R.id.iv_order_qrcode_content;
      ImageView ivOrderQrcodeContent = ViewBindings.findChildViewById(view, id);
      if (ivOrderQrcodeContent == null) {
        break missingId;
      }

      id = R.id.iv_repair_tip;
      ImageView ivRepairTip = ViewBindings.findChildViewById(view, id);
      if (ivRepairTip == null) {
        break missingId;
      }

      id = R.id.layout_logistics;
      LinearLayout layoutLogistics = ViewBindings.findChildViewById(view, id);
      if (layoutLogistics == null) {
        break missingId;
      }

      id = R.id.layout_orderRecord;
      LinearLayout layoutOrderRecord = ViewBindings.findChildViewById(view, id);
      if (layoutOrderRecord == null) {
        break missingId;
      }

      id = R.id.ll_add_wechat_card;
      LinearLayout llAddWechatCard = ViewBindings.findChildViewById(view, id);
      if (llAddWechatCard == null) {
        break missingId;
      }

      id = R.id.ll_attachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(view, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      LinearLayout llCustomerService = ViewBindings.findChildViewById(view, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_integral;
      LinearLayout llIntegral = ViewBindings.findChildViewById(view, id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.ll_order_link_info;
      LinearLayout llOrderLinkInfo = ViewBindings.findChildViewById(view, id);
      if (llOrderLinkInfo == null) {
        break missingId;
      }

      id = R.id.ll_order_qrcode;
      LinearLayout llOrderQrcode = ViewBindings.findChildViewById(view, id);
      if (llOrderQrcode == null) {
        break missingId;
      }

      id = R.id.ll_order_repair_tip;
      LinearLayout llOrderRepairTip = ViewBindings.findChildViewById(view, id);
      if (llOrderRepairTip == null) {
        break missingId;
      }

      id = R.id.ll_qrcodes;
      LinearLayout llQrcodes = ViewBindings.findChildViewById(view, id);
      if (llQrcodes == null) {
        break missingId;
      }

      id = R.id.ll_receipt_content;
      LinearLayout llReceiptContent = ViewBindings.findChildViewById(view, id);
      if (llReceiptContent == null) {
        break missingId;
      }

      id = R.id.ll_receipt_name;
      LinearLayout llReceiptName = ViewBindings.findChildViewById(view, id);
      if (llReceiptName == null) {
        break missingId;
      }

      id = R.id.ll_receipt_status;
      LinearLayout llReceiptStatus = ViewBindings.findChildViewById(view, id);
      if (llReceiptStatus == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout llRemark = ViewBindings.findChildViewById(view, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.ll_repair_tip;
      LinearLayout llRepairTip = ViewBindings.findChildViewById(view, id);
      if (llRepairTip == null) {
        break missingId;
      }

      id = R.id.llSnapshot;
      LinearLayout llSnapshot = ViewBindings.findChildViewById(view, id);
      if (llSnapshot == null) {
        break missingId;
      }

      // Read as RelativeLayout although the id starts with ll_, matching the declared field type.
      id = R.id.ll_time_delivery;
      RelativeLayout llTimeDelivery = ViewBindings.findChildViewById(view, id);
      if (llTimeDelivery == null) {
        break missingId;
      }

      id = R.id.ll_union_order_info;
      LinearLayout llUnionOrderInfo = ViewBindings.findChildViewById(view, id);
      if (llUnionOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_union_pay;
      LinearLayout llUnionPay = ViewBindings.findChildViewById(view, id);
      if (llUnionPay == null) {
        break missingId;
      }

      id = R.id.ll_warehouse;
      LinearLayout llWarehouse = ViewBindings.findChildViewById(view, id);
      if (llWarehouse == null) {
        break missingId;
      }

      id = R.id.mLogisticsStatusContent;
      LinearLayout mLogisticsStatusContent = ViewBindings.findChildViewById(view, id);
      if (mLogisticsStatusContent == null) {
        break missingId;
      }

      id = R.id.mTopContent;
      LinearLayout mTopContent = ViewBindings.findChildViewById(view, id);
      if (mTopContent == null) {
        break missingId;
      }

      id = R.id.mTopRightContent;
      LinearLayout mTopRightContent = ViewBindings.findChildViewById(view, id);
      if (mTopRightContent == null) {
        break missingId;
      }

      id = R.id.modification_bt;
      RoundButton modificationBt = ViewBindings.findChildViewById(view, id);
      if (modificationBt == null) {
        break missingId;
      }

      id = R.id.name_phone_tv;
      AppCompatTextView namePhoneTv = ViewBindings.findChildViewById(view, id);
      if (namePhoneTv == null) {
        break missingId;
      }

      id = R.id.rl_balance_discount;
      RelativeLayout rlBalanceDiscount = ViewBindings.findChildViewById(view, id);
      if (rlBalanceDiscount == null) {
        break missingId;
      }

      id = R.id.rl_discount2_money;
      RelativeLayout rlDiscount2Money = ViewBindings.findChildViewById(view, id);
      if (rlDiscount2Money == null) {
        break missingId;
      }

      id = R.id.rl_discount3_money;
      RelativeLayout rlDiscount3Money = ViewBindings.findChildViewById(view, id);
      if (rlDiscount3Money == null) {
        break missingId;
      }

      id = R.id.rl_discount_money;
      RelativeLayout rlDiscountMoney = ViewBindings.findChildViewById(view, id);
      if (rlDiscountMoney == null) {
        break missingId;
      }

      id = R.id.rl_express_money;
      RelativeLayout rlExpressMoney = ViewBindings.findChildViewById(view, id);
      if (rlExpressMoney == null) {
        break missingId;
      }

      id = R.id.rl_integral_discount;
      RelativeLayout rlIntegralDiscount = ViewBindings.findChildViewById(view, id);
      if (rlIntegralDiscount == null) {
        break missingId;
      }

      id = R.id.rl_pririlixCoin_discount;
      RelativeLayout rlPririlixCoinDiscount = ViewBindings.findChildViewById(view, id);
      if (rlPririlixCoinDiscount == null) {
        break missingId;
      }

      id = R.id.rl_old_discount;
      RelativeLayout rlOldDiscount = ViewBindings.findChildViewById(view, id);
      if (rlOldDiscount == null) {
        break missingId;
      }

      id = R.id.rl_paid_money;
      RelativeLayout rlPaidMoney = ViewBindings.findChildViewById(view, id);
      if (rlPaidMoney == null) {
        break missingId;
      }

      id = R.id.rlShopSubsidy;
      RelativeLayout rlShopSubsidy = ViewBindings.findChildViewById(view, id);
      if (rlShopSubsidy == null) {
        break missingId;
      }

      id = R.id.rlv_attachment_list;
      RecyclerView rlvAttachmentList = ViewBindings.findChildViewById(view, id);
      if (rlvAttachmentList == null) {
        break missingId;
      }

      // Assigned to MyRecyclerView rather than RecyclerView. The layout must use that class under
      // rv_product_list, or the assignment throws ClassCastException.
      id = R.id.rv_product_list;
      MyRecyclerView rvProductList = ViewBindings.findChildViewById(view, id);
      if (rvProductList == null) {
        break missingId;
      }

      // A missing switch stops bind before any of the text views after it are looked up.
      id = R.id.sb_union_pay;
      SwitchButton sbUnionPay = ViewBindings.findChildViewById(view, id);
      if (sbUnionPay == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      AppCompatTextView tvAddr = ViewBindings.findChildViewById(view, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_balance_discount;
      TextView tvBalanceDiscount = ViewBindings.findChildViewById(view, id);
      if (tvBalanceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_business_status;
      RoundButton tvBusinessStatus = ViewBindings.findChildViewById(view, id);
      if (tvBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_business_time;
      AppCompatTextView tvBusinessTime = ViewBindings.findChildViewById(view, id);
      if (tvBusinessTime == null) {
        break missingId;
      }

      id = R.id.tvCouponDiscountLabel;
      TextView tvCouponDiscountLabel = ViewBindings.findChildViewById(view, id);
      if (tvCouponDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(view, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_delivery_type;
      TextView tvDeliveryType = ViewBindings.findChildViewById(view, id);
      if (tvDeliveryType == null) {
        break missingId;
      }

      id = R.id.tv_discount2_money;
      TextView tvDiscount2Money = ViewBindings.findChildViewById(view, id);
      if (tvDiscount2Money == null) {
        break missingId;
      }

      id = R.id.tv_discount2_title;
      TextView tvDiscount2Title = ViewBindings.findChildViewById(view, id);
      if (tvDiscount2Title == null) {
        break missingId;
      }

      id = R.id.tv_discount3_money;
      TextView tvDiscount3Money = ViewBindings.findChildViewById(view, id);
      if (tvDiscount3Money == null) {
        break missingId;
      }

      id = R.id.tv_discount3_title;
      TextView tvDiscount3Title = ViewBindings.findChildViewById(view, id);
      if (tvDiscount3Title == null) {
        break missingId;
      }

      id = R.id.tv_discount_money;
      TextView tvDiscountMoney = ViewBindings.findChildViewById(view, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tv_distribution_label;
      TextView tvDistributionLabel = ViewBindings.findChildViewById(view, id);
      if (tvDistributionLabel == null) {
        break missingId;
      }

      id = R.id.tv_distribution_type;
      TextView tvDistributionType = ViewBindings.findChildViewById(view, id);
      if (tvDistributionType == null) {
        break missingId;
      }

      id = R.id.tv_express_money;
      TextView tvExpressMoney = ViewBindings.findChildViewById(view, id);
      if (tvExpressMoney == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(view, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_discount;
      TextView tvIntegralDiscount = ViewBindings.findChildViewById(view, id);
      if (tvIntegralDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_delivery;
      TextView tvItemDelivery = ViewBindings.findChildViewById(view, id);
      if (tvItemDelivery == null) {
        break missingId;
      }

      id = R.id.tv_pririlixCoin_discount;
      TextView tvPririlixCoinDiscount = ViewBindings.findChildViewById(view, id);
      if (tvPririlixCoinDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pririlixCoin_discount_hint;
      TextView tvPririlixCoinDiscountHint = ViewBindings.findChildViewById(view, id);
      if (tvPririlixCoinDiscountHint == null) {
        break missingId;
      }

      id = R.id.tv_LogisticsStatus;
      TextView tvLogisticsStatus = ViewBindings.findChildViewById(view, id);
      if (tvLogisticsStatus == null) {
        break missingId;
      }

      id = R.id.tv_LogisticsTime;
      TextView tvLogisticsTime = ViewBindings.findChildViewById(view, id);
      if (tvLogisticsTime == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(view, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_old_discount;
      TextView tvOldDiscount = ViewBindings.findChildViewById(view, id);
      if (tvOldDiscount == null) {
        break missingId;
      }

      id = R.id.tv_order_qrcode_content;
      TextImageView tvOrderQrcodeContent = ViewBindings.findChildViewById(view, id);
      if (tvOrderQrcodeContent == null) {
        break missingId;
      }

      id = R.id.tv_order_qrcode_title;
      TextView tvOrderQrcodeTitle = ViewBindings.findChildViewById(view, id);
      if (tvOrderQrcodeTitle == null) {
        break missingId;
      }

      // Like the other custom widget types, this lookup succeeds only when the layout declares
      // exactly this class or a subclass of it.
      id = R.id.tv_order_state;
      CustomBoldTextView tvOrderState = ViewBindings.findChildViewById(view, id);
      if (tvOrderState == null) {
        break missingId;
      }

      id = R.id.tv_paid_money;
      TextView tvPaidMoney = ViewBindings.findChildViewById(view, id);
      if (tvPaidMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(view, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvPickOnStreetTag;
      RoundButton tvPickOnStreetTag = ViewBindings.findChildViewById(view, id);
      if (tvPickOnStreetTag == null) {
        break missingId;
      }

      id = R.id.tvPickupEmployeeName;
      TextView tvPickupEmployeeName = ViewBindings.findChildViewById(view, id);
      if (tvPickupEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvPickupEmployeePhone;
      TextView tvPickupEmployeePhone = ViewBindings.findChildViewById(view, id);
      if (tvPickupEmployeePhone == null) {
        break missingId;
      }

      id = R.id.tvPickupTips;
      RoundButton tvPickupTips = ViewBindings.findChildViewById(view, id);
      if (tvPickupTips == null) {
        break missingId;
      }

      id = R.id.tv_prompt_copywriter;
      TextView tvPromptCopywriter = ViewBindings.findChildViewById(view, id);
      if (tvPromptCopywriter == null) {
        break missingId;
      }

      id = R.id.tv_receipt_content;
      TextView tvReceiptContent = ViewBindings.findChildViewById(view, id);
      if (tvReceiptContent == null) {
        break missingId;
      }

      id = R.id.tv_receipt_name;
      TextView tvReceiptName = ViewBindings.findChildViewById(view, id);
      if (tvReceiptName == null) {
        break missingId;
      }

      id = R.id.tv_receipt_show;
      TextView tvReceiptShow = ViewBindings.findChildViewById(view, id);
      if (tvReceiptShow == null) {
        break missingId;
      }

      id = R.id.tv_receipt_status;
      TextView tvReceiptStatus = ViewBindings.findChildViewById(view, id);
      if (tvReceiptStatus == null) {
        break missingId;
      }

      id = R.id.tv_receive_credentials;
      TextImageView tvReceiveCredentials = ViewBindings.findChildViewById(view, id);
      if (tvReceiveCredentials == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(view, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_repair_tip;
      TextView tvRepairTip = ViewBindings.findChildViewById(view, id);
      if (tvRepairTip == null) {
        break missingId;
      }

      id = R.id.tvReservationReminder;
      TextImageView tvReservationReminder = ViewBindings.findChildViewById(view, id);
      if (tvReservationReminder == null) {
        break missingId;
      }

      id = R.id.tvShippingStore;
      TextView tvShippingStore = ViewBindings.findChildViewById(view, id);
      if (tvShippingStore == null) {
        break missingId;
      }

      id = R.id.tvShippingStoreLabel;
      TextView tvShippingStoreLabel = ViewBindings.findChildViewById(view, id);
      if (tvShippingStoreLabel == null) {
        break missingId;
      }

      id = R.id.tvShopSubsidyPrice;
      TextView tvShopSubsidyPrice = ViewBindings.findChildViewById(view, id);
      if (tvShopSubsidyPrice == null) {
        break missingId;
      }

      id = R.id.tvShopSubsidyTitle;
      TextView tvShopSubsidyTitle = ViewBindings.findChildViewById(view, id);
      if (tvShopSubsidyTitle == null) {
        break missingId;
      }

      id = R.id.tv_subid;
      TextImageView tvSubid = ViewBindings.findChildViewById(view, id);
      if (tvSubid == null) {
        break missingId;
      }

      // Read as ImageView to match the field type, even though the id begins with tv_.
      id = R.id.tv_subid_qrcode;
      ImageView tvSubidQrcode = ViewBindings.findChildViewById(view, id);
      if (tvSubidQrcode == null) {
        break missingId;
      }

      id = R.id.tv_time_delivery;
      TextView tvTimeDelivery = ViewBindings.findChildViewById(view, id);
      if (tvTimeDelivery == null) {
        break missingId;
      }

      id = R.id.tv_time_submit;
      TextView tvTimeSubmit = ViewBindings.findChildViewById(view, id);
      if (tvTimeSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(view, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(view, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      // The last lookup. Only when this check and all earlier ones pass does control reach the
      // return, so a complete layout is searched once per id on each bind call.
      id = R.id.tv_warehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(view, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. The
      // root is cast only here, so a root that is not a FrameLayout shows up as ClassCastException
      // only for layouts that otherwise bind fully.
      return new ItemOrderDetailInfoBinding((FrameLayout) view, addressIv, bgCargoInfo,
          cargoInfoLayout, clReceiveCredentials, binding_clRecycleFloor, clReservationReminder,
          clShippingStore, guidelineBottom, imgTag, ivCustomerService, ivDeliveryType,
          ivLogisticsStatus, ivOrderQrcodeContent, ivRepairTip, layoutLogistics, layoutOrderRecord,
          llAddWechatCard, llAttachment, llCustomerService, llIntegral, llOrderLinkInfo,
          llOrderQrcode, llOrderRepairTip, llQrcodes, llReceiptContent, llReceiptName,
          llReceiptStatus, llRemark, llRepairTip, llSnapshot, llTimeDelivery, llUnionOrderInfo,
          llUnionPay, llWarehouse, mLogisticsStatusContent, mTopContent, mTopRightContent,
          modificationBt, namePhoneTv, rlBalanceDiscount, rlDiscount2Money, rlDiscount3Money,
          rlDiscountMoney, rlExpressMoney, rlIntegralDiscount, rlPririlixCoinDiscount, rlOldDiscount,
          rlPaidMoney, rlShopSubsidy, rlvAttachmentList, rvProductList, sbUnionPay, tvAddr,
          tvBalanceDiscount, tvBusinessStatus, tvBusinessTime, tvCouponDiscountLabel,
          tvCustomerService, tvDeliveryType, tvDiscount2Money, tvDiscount2Title, tvDiscount3Money,
          tvDiscount3Title, tvDiscountMoney, tvDistributionLabel, tvDistributionType,
          tvExpressMoney, tvIntegral, tvIntegralDiscount, tvItemDelivery, tvPririlixCoinDiscount,
          tvPririlixCoinDiscountHint, tvLogisticsStatus, tvLogisticsTime, tvMoney, tvOldDiscount,
          tvOrderQrcodeContent, tvOrderQrcodeTitle, tvOrderState, tvPaidMoney, tvPayType,
          tvPickOnStreetTag, tvPickupEmployeeName, tvPickupEmployeePhone, tvPickupTips,
          tvPromptCopywriter, tvReceiptContent, tvReceiptName, tvReceiptShow, tvReceiptStatus,
          tvReceiveCredentials, tvRemark, tvRepairTip, tvReservationReminder, tvShippingStore,
          tvShippingStoreLabel, tvShopSubsidyPrice, tvShopSubsidyTitle, tvSubid, tvSubidQrcode,
          tvTimeDelivery, tvTimeSubmit, tvTips1, tvTotalMoney, tvWarehouse);
    }
    // Reached only through a break, with id still holding the failing id. getResourceName returns
    // the full package:type/entry name, so the message identifies the view by its resource name
    // rather than a raw integer; for example, a missing first view is reported as the address_iv
    // entry of the id type.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding and
    // need no null check on what bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the inflated root has nothing to resolve its layout attributes against, so the
   * root element's layout_ values take effect only once the caller adds it to a container with
   * suitable LayoutParams.
   */
  @NonNull
  public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch in the full overload
    // is never taken on this path.
    return inflate(inflater, null, false);
  }

  /**
   * parent resolves the root's layout parameters and, when attachToParent is true, is the
   * container the root is added to. attachToParent may be true only with a non-null parent,
   * because the addView call needs it.
   */
  @NonNull
  public static ItemOrderDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. LayoutInflater returns the parent instead of the
    // inflated view when it attaches, and bind needs the layout's own root, so attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_order_detail_info, parent, false);
    // The root is added before bind runs. If bind then throws for a missing view, the root stays
    // in parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a freshly inflated layout is checked the same way as a view
    // passed to bind directly.
    return bind(root);
  }
}
