/*
 * Binds the activity_cart_confirm_order2 layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required descendant by id, wraps the two included
 * sub-layouts with their own binding classes, and passes everything to the private constructor.
 * The constructor stores each view under its layout-derived field name, then points a second set
 * of public fields at many of those same objects. Two names can therefore refer to one view, and a
 * change made through either shows through both. bind either returns a fully populated instance or
 * throws, naming the first id it could not find.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.cart.R;
import com.ch999.cart.view.MyScrollView;
import com.ch999.jiujibase.view.CustomBoldTextView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Every field is final and set once by the constructor, so the mapping from names to views cannot
 * change after bind returns. The instance holds strong references to the whole tree, so keeping
 * the binding alive keeps its views alive too.
 */
public final class ActivityCartConfirmOrder2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout, so a layout whose top element
   * is another class fails with ClassCastException, but only once all earlier lookups have passed.
   * rootRelativeLayout points at this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgToolBar;

  /**
   * Holds a nested binding rather than a view. bind finds the root of the included layout under id
   * clDistribution and wraps it with LayoutCartConfirmDistributionBinding.bind, so the include's
   * own children are reached through this object's fields.
   */
  @NonNull
  public final LayoutCartConfirmDistributionBinding clDistribution;

  @NonNull
  public final ConstraintLayout clPriceStyle1;

  @NonNull
  public final TextView confirmOrderBottomBuy;

  @NonNull
  public final TextView confirmOrderBottomExpressHint;

  @NonNull
  public final LinearLayout confirmOrderBottomOption;

  /**
   * Distinct from tvTotalPrice. Only tvTotalPrice gets a second name, tvPayablePrice, in the
   * constructor, so writing to one of these two price views leaves the other unchanged.
   */
  @NonNull
  public final TextView confirmOrderBottomPrice;

  @NonNull
  public final ImageView confirmOrderDiscountBtn;

  @NonNull
  public final ConstraintLayout confirmOrderGuidance;

  @NonNull
  public final EditText confirmOrderGuidanceInput;

  @NonNull
  public final ImageView confirmOrderGuidanceInputClear;

  @NonNull
  public final TextView confirmOrderGuidanceLabel;

  @NonNull
  public final TextView confirmOrderMemberDiscountTag;

  @NonNull
  public final TextView confirmOrderMemberDiscountTitle;

  @NonNull
  public final ConstraintLayout confirmOrderRecommend;

  @NonNull
  public final TextView confirmOrderRecommendDescribe;

  @NonNull
  public final RecyclerView confirmOrderRecommendList;

  /**
   * Declared as CustomBoldTextView, so bind casts the view under confirm_order_recommend_title to
   * that class. A plain TextView in the layout would fail that cast rather than the null check.
   */
  @NonNull
  public final CustomBoldTextView confirmOrderRecommendTitle;

  @NonNull
  public final TextView confirmOrderRemarkInfo;

  /**
   * A separate view from confirmOrderRemarkInfo. The alias tvRemark points at
   * confirmOrderRemarkInfo, not at this field, despite the similar names.
   */
  @NonNull
  public final TextView confirmOrderRemarkTittle;

  @NonNull
  public final RecyclerView confirmPayDelivery;

  /**
   * Not looked up by id: bind passes the root view itself, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView finalPriceDeclare;

  @NonNull
  public final FrameLayout flAboveConfirm;

  @NonNull
  public final ImageView ivDeliveryHelp;

  /**
   * Unlike ivJfdyPricRight, ivJjbdyPricRight and ivYejkPricRight, this image gets no second name
   * in the constructor's alias block.
   */
  @NonNull
  public final ImageView ivHyzkPricRight;

  @NonNull
  public final ImageView ivJfdyPricRight;

  @NonNull
  public final ImageView ivJjbdyPricRight;

  @NonNull
  public final ImageView ivPickUpOnStreet;

  @NonNull
  public final ImageView ivQuickPickUp;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivYejkPricRight;

  @NonNull
  public final LinearLayout layoutGuidanceAndRemark;

  @NonNull
  public final LinearLayout layoutPriceInfo;

  @NonNull
  public final LinearLayout llExpressFeeTitle;

  /**
   * tvHdyhPric receives the alias tvTradeInDiscount, but this LinearLayout has no alias.
   */
  @NonNull
  public final LinearLayout llHdyhPric;

  @NonNull
  public final LinearLayout llJfdyPric;

  @NonNull
  public final LinearLayout llJjbdyPric;

  @NonNull
  public final LinearLayout llMemberDiscountPric;

  @NonNull
  public final LinearLayout llOrderInvoice;

  @NonNull
  public final LinearLayout llOrderRemark;

  @NonNull
  public final LinearLayout llOtherDiscount;

  @NonNull
  public final LinearLayout llPickUpOnStreet;

  @NonNull
  public final LinearLayout llProdcutPric;

  @NonNull
  public final LinearLayout llProducInfo;

  @NonNull
  public final LinearLayout llQuickPickUp;

  @NonNull
  public final LinearLayout llYejkPric;

  @NonNull
  public final LinearLayout llYhmPric;

  @NonNull
  public final LinearLayout llYunfeiOriginPric;

  @NonNull
  public final LinearLayout llYunfeiPric;

  @NonNull
  public final LinearLayout llYunfeiPricReduce;

  /**
   * Bound like any other child: bind requires the id loading_layout to exist under the root and
   * casts the match to LoadingLayout.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SwitchButton sbPickUpOnStreet;

  @NonNull
  public final SwitchButton sbQuickPickUp;

  @NonNull
  public final LinearLayout slLimitationArrive;

  /**
   * Declared LinearLayout despite its sl prefix. slLimitationArrive is aliased as llFastSend, but
   * this field has no alias.
   */
  @NonNull
  public final LinearLayout slTradeIn;

  /**
   * A second nested binding. The view found under subsidy_price_info is wrapped by
   * ItemOrderSubsidyPriceInfoBinding.bind, and only the wrapper is kept, not the raw View.
   */
  @NonNull
  public final ItemOrderSubsidyPriceInfoBinding subsidyPriceInfo;

  @NonNull
  public final MyScrollView svOrderConfirm;

  @NonNull
  public final TextView thirtyMinHintText;

  @NonNull
  public final TextView thirtyMinPriceText;

  @NonNull
  public final ImageView thirtyMinRushImg;

  @NonNull
  public final SwitchButton thirtyMinRushSb;

  @NonNull
  public final TextView thirtyMinRushText;

  /**
   * bind casts the view under id toolbar to MDToolbar. This field has no alias, so it is the only
   * name for that view.
   */
  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final SwitchButton tradeInArrowSwitchBtn;

  @NonNull
  public final TextView tradeInBottomTvDes;

  @NonNull
  public final ImageView tradeInImg;

  @NonNull
  public final TextView tradeInRightTvDes;

  @NonNull
  public final TextView tradeInRightTvPrice;

  @NonNull
  public final TextView tvBalanceTotal;

  @NonNull
  public final TextView tvConfirmOrderTotalDiscount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvHdyhPric;

  @NonNull
  public final TextView tvHdyhTitle;

  @NonNull
  public final TextView tvIntegralExchange;

  @NonNull
  public final TextView tvIntegralLabel;

  @NonNull
  public final TextView tvJfdyPric;

  @NonNull
  public final TextView tvJjbdyLabel;

  @NonNull
  public final TextView tvJjbdyPric;

  @NonNull
  public final TextView tvMemberDiscountPric;

  @NonNull
  public final TextView tvOrderInvoiceContent;

  @NonNull
  public final TextView tvOtherDiscountPrice;

  @NonNull
  public final TextView tvOtherDiscountTips;

  @NonNull
  public final TextView tvPickUpOnStreetTips;

  @NonNull
  public final TextView tvPickUpOnStreetTitle;

  @NonNull
  public final TextView tvProdcutPric;

  @NonNull
  public final TextView tvProdcutPricTitle;

  @NonNull
  public final TextView tvQuickPickUpTips;

  @NonNull
  public final TextView tvQuickPickUpTitle;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvYejkPric;

  @NonNull
  public final TextView tvYhmPric;

  @NonNull
  public final TextView tvYunfeiOriginPric;

  @NonNull
  public final TextView tvYunfeiPric;

  @NonNull
  public final TextView tvYunfeiPricReduce;

  // The same views under the names BaseCartConfirmOrderActivity reads.
  @NonNull
  public final LinearLayout clExpeditedExplain;

  /**
   * Same EditText as confirmOrderGuidanceInput, so text set or typed through either name is one
   * and the same text.
   */
  @NonNull
  public final EditText etStaffId;

  /**
   * Same ImageView as ivYejkPricRight, found under iv_yejk_pric_right.
   */
  @NonNull
  public final ImageView ivBalanceArrow;

  /**
   * Same ImageView as confirmOrderGuidanceInputClear. A View holds one OnClickListener, so a
   * listener set through either name replaces one set through the other.
   */
  @NonNull
  public final ImageView ivClearStaffId;

  /**
   * Same ImageView as confirmOrderDiscountBtn, found under confirm_order_discount_btn.
   */
  @NonNull
  public final ImageView ivCouponArrow;

  /**
   * Same ImageView as thirtyMinRushImg.
   */
  @NonNull
  public final ImageView ivFastSendIcon;

  /**
   * Same ImageView as ivDeliveryHelp.
   */
  @NonNull
  public final ImageView ivFastSendTip;

  /**
   * Same ImageView as ivJfdyPricRight.
   */
  @NonNull
  public final ImageView ivIntegralArrow;

  /**
   * Same ImageView as ivJjbdyPricRight.
   */
  @NonNull
  public final ImageView ivPririlixCoinArrow;

  /**
   * Same ImageView as ivQuickPickUp.
   */
  @NonNull
  public final ImageView ivQuickPickup;

  /**
   * Same ImageView as ivPickUpOnStreet.
   */
  @NonNull
  public final ImageView ivStreetPickup;

  /**
   * Same ImageView as ivTop.
   */
  @NonNull
  public final ImageView ivTopBg;

  /**
   * Same ImageView as tradeInImg. It is the only tradeIn_ view that gets a second name.
   */
  @NonNull
  public final ImageView ivTradeInIcon;

  /**
   * Same nested binding object as clDistribution, so its inner views are identical through either
   * name.
   */
  @NonNull
  public final LayoutCartConfirmDistributionBinding layoutDistribution;

  /**
   * Same RecyclerView as confirmPayDelivery, found under confirm_pay_delivery.
   */
  @NonNull
  public final RecyclerView layoutPayType;

  /**
   * Same LinearLayout as slLimitationArrive.
   */
  @NonNull
  public final LinearLayout llFastSend;

  /**
   * Same LinearLayout as llOrderInvoice.
   */
  @NonNull
  public final LinearLayout llGovCouponInvoice;

  /**
   * Declared ConstraintLayout despite the ll prefix, because it is the confirmOrderGuidance view.
   */
  @NonNull
  public final ConstraintLayout llGuide;

  /**
   * Declared FrameLayout, because it is flAboveConfirm.
   */
  @NonNull
  public final FrameLayout llPayExtra;

  /**
   * Same LinearLayout as llQuickPickUp.
   */
  @NonNull
  public final LinearLayout llQuickPickup;

  /**
   * Same LinearLayout as llOrderRemark.
   */
  @NonNull
  public final LinearLayout llRemark;

  /**
   * Same LinearLayout as layoutGuidanceAndRemark.
   */
  @NonNull
  public final LinearLayout llServiceExtra;

  /**
   * Same LinearLayout as llPickUpOnStreet.
   */
  @NonNull
  public final LinearLayout llStreetPickup;

  /**
   * Same SwitchButton as thirtyMinRushSb, so checked state and change listener are shared by both
   * names.
   */
  @NonNull
  public final SwitchButton sbFastSend;

  /**
   * Same SwitchButton as sbQuickPickUp.
   */
  @NonNull
  public final SwitchButton sbQuickPickup;

  /**
   * Same SwitchButton as sbPickUpOnStreet.
   */
  @NonNull
  public final SwitchButton sbStreetPickup;

  /**
   * Same MyScrollView as svOrderConfirm.
   */
  @NonNull
  public final MyScrollView scrollView;

  /**
   * Same TextView as tvYejkPric.
   */
  @NonNull
  public final TextView tvBalancePrice;

  /**
   * Same TextView as tvBalanceTotal, despite the Title/Total difference in the names.
   */
  @NonNull
  public final TextView tvBalanceTitle;

  /**
   * Same TextView as tvYhmPric.
   */
  @NonNull
  public final TextView tvCouponPrice;

  /**
   * Same TextView as tvOtherDiscountPrice.
   */
  @NonNull
  public final TextView tvDiscountTotal;

  /**
   * Same TextView as thirtyMinPriceText.
   */
  @NonNull
  public final TextView tvFastSendFee;

  /**
   * Same TextView as thirtyMinHintText.
   */
  @NonNull
  public final TextView tvFastSendText;

  /**
   * Same TextView as thirtyMinRushText.
   */
  @NonNull
  public final TextView tvFastSendTitle;

  /**
   * Same TextView as tvOrderInvoiceContent.
   */
  @NonNull
  public final TextView tvGovCouponRealName;

  /**
   * Same TextView as tvJfdyPric.
   */
  @NonNull
  public final TextView tvIntegralPrice;

  /**
   * Same TextView as tvIntegralLabel. tvIntegralExchange is a different view and has no alias.
   */
  @NonNull
  public final TextView tvIntegralTitle;

  /**
   * Same TextView as tvMemberDiscountPric.
   */
  @NonNull
  public final TextView tvMemberDiscountPrice;

  /**
   * Same TextView as confirmOrderMemberDiscountTag.
   */
  @NonNull
  public final TextView tvMemberDiscountTag;

  /**
   * Same TextView as confirmOrderMemberDiscountTitle.
   */
  @NonNull
  public final TextView tvMemberInterestTitle;

  /**
   * Same TextView as confirmOrderBottomExpressHint.
   */
  @NonNull
  public final TextView tvNormalExpressText;

  /**
   * Same TextView as tvOtherDiscountTips.
   */
  @NonNull
  public final TextView tvOtherDiscountTitle;

  /**
   * Same TextView as tvTotalPrice, found under tv_total_price, not confirmOrderBottomPrice.
   */
  @NonNull
  public final TextView tvPayablePrice;

  /**
   * Same TextView as tvJjbdyPric.
   */
  @NonNull
  public final TextView tvPririlixCoinPrice;

  /**
   * Same TextView as tvJjbdyLabel.
   */
  @NonNull
  public final TextView tvPririlixCoinTitle;

  /**
   * Same TextView as tvQuickPickUpTips.
   */
  @NonNull
  public final TextView tvQuickPickupText;

  /**
   * Same TextView as tvQuickPickUpTitle.
   */
  @NonNull
  public final TextView tvQuickPickupTitle;

  /**
   * Same TextView as confirmOrderRemarkInfo.
   */
  @NonNull
  public final TextView tvRemark;

  /**
   * Same TextView as tvConfirmOrderTotalDiscount.
   */
  @NonNull
  public final TextView tvSavedMoney;

  /**
   * Same TextView as tvPickUpOnStreetTips.
   */
  @NonNull
  public final TextView tvStreetPickupText;

  /**
   * Same TextView as tvPickUpOnStreetTitle.
   */
  @NonNull
  public final TextView tvStreetPickupTitle;

  /**
   * Same TextView as tvHdyhPric.
   */
  @NonNull
  public final TextView tvTradeInDiscount;

  /**
   * Same plain View as bgToolBar, so it offers no narrower type than View.
   */
  @NonNull
  public final View vToolbarBg;

  /**
   * Private, so instances come only from bind. It makes no lookups or checks of its own and relies
   * on bind to pass non-null views. The parameter order must match the single call in bind. Many
   * neighbouring parameters share a type, such as runs of TextView, LinearLayout and ImageView, so
   * swapping two of them still compiles but wires a field to the wrong view.
   */
  private ActivityCartConfirmOrder2Binding(@NonNull RelativeLayout rootView, @NonNull View bgToolBar,
      @NonNull LayoutCartConfirmDistributionBinding clDistribution,
      @NonNull ConstraintLayout clPriceStyle1, @NonNull TextView confirmOrderBottomBuy,
      @NonNull TextView confirmOrderBottomExpressHint, @NonNull LinearLayout confirmOrderBottomOption,
      @NonNull TextView confirmOrderBottomPrice, @NonNull ImageView confirmOrderDiscountBtn,
      @NonNull ConstraintLayout confirmOrderGuidance, @NonNull EditText confirmOrderGuidanceInput,
      @NonNull ImageView confirmOrderGuidanceInputClear, @NonNull TextView confirmOrderGuidanceLabel,
      @NonNull TextView confirmOrderMemberDiscountTag,
      @NonNull TextView confirmOrderMemberDiscountTitle,
      @NonNull ConstraintLayout confirmOrderRecommend,
      @NonNull TextView confirmOrderRecommendDescribe,
      @NonNull RecyclerView confirmOrderRecommendList,
      @NonNull CustomBoldTextView confirmOrderRecommendTitle,
      @NonNull TextView confirmOrderRemarkInfo, @NonNull TextView confirmOrderRemarkTittle,
      @NonNull RecyclerView confirmPayDelivery, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull TextView finalPriceDeclare, @NonNull FrameLayout flAboveConfirm,
      @NonNull ImageView ivDeliveryHelp, @NonNull ImageView ivHyzkPricRight,
      @NonNull ImageView ivJfdyPricRight, @NonNull ImageView ivJjbdyPricRight,
      @NonNull ImageView ivPickUpOnStreet, @NonNull ImageView ivQuickPickUp,
      @NonNull ImageView ivTop, @NonNull ImageView ivYejkPricRight,
      @NonNull LinearLayout layoutGuidanceAndRemark, @NonNull LinearLayout layoutPriceInfo,
      @NonNull LinearLayout llExpressFeeTitle, @NonNull LinearLayout llHdyhPric,
      @NonNull LinearLayout llJfdyPric, @NonNull LinearLayout llJjbdyPric,
      @NonNull LinearLayout llMemberDiscountPric, @NonNull LinearLayout llOrderInvoice,
      @NonNull LinearLayout llOrderRemark, @NonNull LinearLayout llOtherDiscount,
      @NonNull LinearLayout llPickUpOnStreet, @NonNull LinearLayout llProdcutPric,
      @NonNull LinearLayout llProducInfo, @NonNull LinearLayout llQuickPickUp,
      @NonNull LinearLayout llYejkPric, @NonNull LinearLayout llYhmPric,
      @NonNull LinearLayout llYunfeiOriginPric, @NonNull LinearLayout llYunfeiPric,
      @NonNull LinearLayout llYunfeiPricReduce, @NonNull LoadingLayout loadingLayout,
      @NonNull SwitchButton sbPickUpOnStreet, @NonNull SwitchButton sbQuickPickUp,
      @NonNull LinearLayout slLimitationArrive, @NonNull LinearLayout slTradeIn,
      @NonNull ItemOrderSubsidyPriceInfoBinding subsidyPriceInfo,
      @NonNull MyScrollView svOrderConfirm, @NonNull TextView thirtyMinHintText,
      @NonNull TextView thirtyMinPriceText, @NonNull ImageView thirtyMinRushImg,
      @NonNull SwitchButton thirtyMinRushSb, @NonNull TextView thirtyMinRushText,
      @NonNull MDToolbar toolbar, @NonNull SwitchButton tradeInArrowSwitchBtn,
      @NonNull TextView tradeInBottomTvDes, @NonNull ImageView tradeInImg,
      @NonNull TextView tradeInRightTvDes, @NonNull TextView tradeInRightTvPrice,
      @NonNull TextView tvBalanceTotal, @NonNull TextView tvConfirmOrderTotalDiscount,
      @NonNull TextView tvCount, @NonNull TextView tvHdyhPric, @NonNull TextView tvHdyhTitle,
      @NonNull TextView tvIntegralExchange, @NonNull TextView tvIntegralLabel,
      @NonNull TextView tvJfdyPric, @NonNull TextView tvJjbdyLabel, @NonNull TextView tvJjbdyPric,
      @NonNull TextView tvMemberDiscountPric, @NonNull TextView tvOrderInvoiceContent,
      @NonNull TextView tvOtherDiscountPrice, @NonNull TextView tvOtherDiscountTips,
      @NonNull TextView tvPickUpOnStreetTips, @NonNull TextView tvPickUpOnStreetTitle,
      @NonNull TextView tvProdcutPric, @NonNull TextView tvProdcutPricTitle,
      @NonNull TextView tvQuickPickUpTips, @NonNull TextView tvQuickPickUpTitle,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvYejkPric, @NonNull TextView tvYhmPric,
      @NonNull TextView tvYunfeiOriginPric, @NonNull TextView tvYunfeiPric,
      @NonNull TextView tvYunfeiPricReduce) {
    this.rootView = rootView;
    this.bgToolBar = bgToolBar;
    this.clDistribution = clDistribution;
    this.clPriceStyle1 = clPriceStyle1;
    this.confirmOrderBottomBuy = confirmOrderBottomBuy;
    this.confirmOrderBottomExpressHint = confirmOrderBottomExpressHint;
    this.confirmOrderBottomOption = confirmOrderBottomOption;
    this.confirmOrderBottomPrice = confirmOrderBottomPrice;
    this.confirmOrderDiscountBtn = confirmOrderDiscountBtn;
    this.confirmOrderGuidance = confirmOrderGuidance;
    this.confirmOrderGuidanceInput = confirmOrderGuidanceInput;
    this.confirmOrderGuidanceInputClear = confirmOrderGuidanceInputClear;
    this.confirmOrderGuidanceLabel = confirmOrderGuidanceLabel;
    this.confirmOrderMemberDiscountTag = confirmOrderMemberDiscountTag;
    this.confirmOrderMemberDiscountTitle = confirmOrderMemberDiscountTitle;
    this.confirmOrderRecommend = confirmOrderRecommend;
    this.confirmOrderRecommendDescribe = confirmOrderRecommendDescribe;
    this.confirmOrderRecommendList = confirmOrderRecommendList;
    this.confirmOrderRecommendTitle = confirmOrderRecommendTitle;
    this.confirmOrderRemarkInfo = confirmOrderRemarkInfo;
    this.confirmOrderRemarkTittle = confirmOrderRemarkTittle;
    this.confirmPayDelivery = confirmPayDelivery;
    // rootRelativeLayout and rootView arrive as the same object, because bind passes the root for
    // both parameters.
    this.rootRelativeLayout = rootRelativeLayout;
    this.finalPriceDeclare = finalPriceDeclare;
    this.flAboveConfirm = flAboveConfirm;
    this.ivDeliveryHelp = ivDeliveryHelp;
    this.ivHyzkPricRight = ivHyzkPricRight;
    this.ivJfdyPricRight = ivJfdyPricRight;
    this.ivJjbdyPricRight = ivJjbdyPricRight;
    this.ivPickUpOnStreet = ivPickUpOnStreet;
    this.ivQuickPickUp = ivQuickPickUp;
    this.ivTop = ivTop;
    this.ivYejkPricRight = ivYejkPricRight;
    this.layoutGuidanceAndRemark = layoutGuidanceAndRemark;
    this.layoutPriceInfo = layoutPriceInfo;
    this.llExpressFeeTitle = llExpressFeeTitle;
    this.llHdyhPric = llHdyhPric;
    this.llJfdyPric = llJfdyPric;
    this.llJjbdyPric = llJjbdyPric;
    this.llMemberDiscountPric = llMemberDiscountPric;
    this.llOrderInvoice = llOrderInvoice;
    this.llOrderRemark = llOrderRemark;
    this.llOtherDiscount = llOtherDiscount;
    this.llPickUpOnStreet = llPickUpOnStreet;
    this.llProdcutPric = llProdcutPric;
    this.llProducInfo = llProducInfo;
    this.llQuickPickUp = llQuickPickUp;
    this.llYejkPric = llYejkPric;
    this.llYhmPric = llYhmPric;
    this.llYunfeiOriginPric = llYunfeiOriginPric;
    this.llYunfeiPric = llYunfeiPric;
    this.llYunfeiPricReduce = llYunfeiPricReduce;
    this.loadingLayout = loadingLayout;
    this.sbPickUpOnStreet = sbPickUpOnStreet;
    this.sbQuickPickUp = sbQuickPickUp;
    this.slLimitationArrive = slLimitationArrive;
    this.slTradeIn = slTradeIn;
    this.subsidyPriceInfo = subsidyPriceInfo;
    this.svOrderConfirm = svOrderConfirm;
    this.thirtyMinHintText = thirtyMinHintText;
    this.thirtyMinPriceText = thirtyMinPriceText;
    this.thirtyMinRushImg = thirtyMinRushImg;
    this.thirtyMinRushSb = thirtyMinRushSb;
    this.thirtyMinRushText = thirtyMinRushText;
    this.toolbar = toolbar;
    this.tradeInArrowSwitchBtn = tradeInArrowSwitchBtn;
    this.tradeInBottomTvDes = tradeInBottomTvDes;
    this.tradeInImg = tradeInImg;
    this.tradeInRightTvDes = tradeInRightTvDes;
    this.tradeInRightTvPrice = tradeInRightTvPrice;
    this.tvBalanceTotal = tvBalanceTotal;
    this.tvConfirmOrderTotalDiscount = tvConfirmOrderTotalDiscount;
    this.tvCount = tvCount;
    this.tvHdyhPric = tvHdyhPric;
    this.tvHdyhTitle = tvHdyhTitle;
    this.tvIntegralExchange = tvIntegralExchange;
    this.tvIntegralLabel = tvIntegralLabel;
    this.tvJfdyPric = tvJfdyPric;
    this.tvJjbdyLabel = tvJjbdyLabel;
    this.tvJjbdyPric = tvJjbdyPric;
    this.tvMemberDiscountPric = tvMemberDiscountPric;
    this.tvOrderInvoiceContent = tvOrderInvoiceContent;
    this.tvOtherDiscountPrice = tvOtherDiscountPrice;
    this.tvOtherDiscountTips = tvOtherDiscountTips;
    this.tvPickUpOnStreetTips = tvPickUpOnStreetTips;
    this.tvPickUpOnStreetTitle = tvPickUpOnStreetTitle;
    this.tvProdcutPric = tvProdcutPric;
    this.tvProdcutPricTitle = tvProdcutPricTitle;
    this.tvQuickPickUpTips = tvQuickPickUpTips;
    this.tvQuickPickUpTitle = tvQuickPickUpTitle;
    this.tvTotalPrice = tvTotalPrice;
    this.tvYejkPric = tvYejkPric;
    this.tvYhmPric = tvYhmPric;
    this.tvYunfeiOriginPric = tvYunfeiOriginPric;
    this.tvYunfeiPric = tvYunfeiPric;
    this.tvYunfeiPricReduce = tvYunfeiPricReduce;
    // The confirm page's names for the views above.
    this.clExpeditedExplain = llExpressFeeTitle;
    // Each alias copies a reference, not a view, so after this block both names point at one
    // object. The block reads the parameters, not the fields, so it does not depend on the stores
    // above having run first.
    this.etStaffId = confirmOrderGuidanceInput;
    this.ivBalanceArrow = ivYejkPricRight;
    this.ivClearStaffId = confirmOrderGuidanceInputClear;
    this.ivCouponArrow = confirmOrderDiscountBtn;
    // ivFastSendIcon, sbFastSend, tvFastSendFee, tvFastSendText and tvFastSendTitle all take the
    // five thirtyMin views, so code using either naming works on the same views.
    this.ivFastSendIcon = thirtyMinRushImg;
    this.ivFastSendTip = ivDeliveryHelp;
    this.ivIntegralArrow = ivJfdyPricRight;
    this.ivPririlixCoinArrow = ivJjbdyPricRight;
    // ivQuickPickup and ivQuickPickUp differ only in the case of one letter; Java treats them as
    // two fields, and here both hold one view. The same holds for llQuickPickup, sbQuickPickup and
    // tvQuickPickupTitle.
    this.ivQuickPickup = ivQuickPickUp;
    this.ivStreetPickup = ivPickUpOnStreet;
    this.ivTopBg = ivTop;
    this.ivTradeInIcon = tradeInImg;
    // layoutDistribution receives the binding object, not a view, so its fields and those of
    // clDistribution are the same views.
    this.layoutDistribution = clDistribution;
    // Only one RecyclerView exists, so an adapter or layout manager set through layoutPayType
    // replaces the one set through confirmPayDelivery.
    this.layoutPayType = confirmPayDelivery;
    // llFastSend is the LinearLayout found under sl_limitationArrive; the ll and sl prefixes name
    // the same type here.
    this.llFastSend = slLimitationArrive;
    this.llGovCouponInvoice = llOrderInvoice;
    // llGuide is declared ConstraintLayout to match confirmOrderGuidance; each alias field's type
    // equals the type of the field it copies.
    this.llGuide = confirmOrderGuidance;
    this.llPayExtra = flAboveConfirm;
    this.llQuickPickup = llQuickPickUp;
    this.llRemark = llOrderRemark;
    this.llServiceExtra = layoutGuidanceAndRemark;
    this.llStreetPickup = llPickUpOnStreet;
    this.sbFastSend = thirtyMinRushSb;
    this.sbQuickPickup = sbQuickPickUp;
    this.sbStreetPickup = sbPickUpOnStreet;
    this.scrollView = svOrderConfirm;
    this.tvBalancePrice = tvYejkPric;
    this.tvBalanceTitle = tvBalanceTotal;
    this.tvCouponPrice = tvYhmPric;
    this.tvDiscountTotal = tvOtherDiscountPrice;
    this.tvFastSendFee = thirtyMinPriceText;
    this.tvFastSendText = thirtyMinHintText;
    this.tvFastSendTitle = thirtyMinRushText;
    this.tvGovCouponRealName = tvOrderInvoiceContent;
    this.tvIntegralPrice = tvJfdyPric;
    this.tvIntegralTitle = tvIntegralLabel;
    // tvMemberDiscountPrice and tvMemberDiscountPric differ only by the final e and name the same
    // TextView.
    this.tvMemberDiscountPrice = tvMemberDiscountPric;
    this.tvMemberDiscountTag = confirmOrderMemberDiscountTag;
    this.tvMemberInterestTitle = confirmOrderMemberDiscountTitle;
    this.tvNormalExpressText = confirmOrderBottomExpressHint;
    this.tvOtherDiscountTitle = tvOtherDiscountTips;
    this.tvPayablePrice = tvTotalPrice;
    this.tvPririlixCoinPrice = tvJjbdyPric;
    this.tvPririlixCoinTitle = tvJjbdyLabel;
    this.tvQuickPickupText = tvQuickPickUpTips;
    this.tvQuickPickupTitle = tvQuickPickUpTitle;
    this.tvRemark = confirmOrderRemarkInfo;
    this.tvSavedMoney = tvConfirmOrderTotalDiscount;
    this.tvStreetPickupText = tvPickUpOnStreetTips;
    this.tvStreetPickupTitle = tvPickUpOnStreetTitle;
    // tvTradeInDiscount comes from tvHdyhPric under id tv_hdyh_pric, not from any tradeIn_ view.
    this.tvTradeInDiscount = tvHdyhPric;
    this.vToolbarBg = bgToolBar;
  }

  /**
   * Meets ViewBinding with a covariant RelativeLayout return type, so callers get the root's
   * concrete type without a cast. It is the same object as rootRelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not turned into
   * LayoutParams. The view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCartConfirmOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. With attachToParent true the parent must be
   * non-null, or addView throws NullPointerException. With false the parent only supplies
   * LayoutParams for the root.
   */
  @NonNull
  public static ActivityCartConfirmOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to LayoutInflater on every path, so it returns the layout's own root rather
    // than the parent. Attachment, when asked for, is done by hand on the next line, so bind still
    // receives that root.
    View root = inflater.inflate(R.layout.activity_cart_confirm_order2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if the layout lacks a required id, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Checks a tree already inflated from this layout. Lookups run in the order written and stop at
   * the first missing id, so a tree lacking several ids reports only the earliest one. Nothing is
   * returned until every id has been found.
   */
  @NonNull
  public static ActivityCartConfirmOrder2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump, with a single break, to the shared throw
    // after the block; the only other way out is the return at its end.
    missingId: {
      // Each lookup first stores its id in id, so a break leaves id naming exactly the failed
      // view. Example: if bgToolBar and clDistribution resolve but clPriceStyle1 does not, id
      // equals R.id.clPriceStyle1 when control reaches the throw, and no later lookup runs.
      id = R.id.bgToolBar;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when rootView is not a ViewGroup. With a duplicated
      // id it returns the match in the earliest child subtree.
      View bgToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolBar == null) {
        break missingId;
      }

      id = R.id.clDistribution;
      // Fetched as a plain View because only the include's root is needed here; this null check
      // covers that root, not the views inside it.
      View clDistribution = ViewBindings.findChildViewById(rootView, id);
      if (clDistribution == null) {
        break missingId;
      }
      // Any checks that LayoutCartConfirmDistributionBinding.bind makes happen inside this call.
      // An exception from it leaves this method directly, without the id-based message built at
      // the end.
      LayoutCartConfirmDistributionBinding binding_clDistribution = LayoutCartConfirmDistributionBinding.bind(clDistribution);

      id = R.id.clPriceStyle1;
      // The generic result is cast to ConstraintLayout on assignment. If the view under this id is
      // some other class, a ClassCastException is thrown here instead of the missing-view error.
      // Every typed lookup below behaves the same way.
      ConstraintLayout clPriceStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (clPriceStyle1 == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_buy;
      TextView confirmOrderBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomBuy == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_expressHint;
      TextView confirmOrderBottomExpressHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomExpressHint == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_option;
      LinearLayout confirmOrderBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomOption == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_price;
      TextView confirmOrderBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_discount_btn;
      ImageView confirmOrderDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderDiscountBtn == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance;
      ConstraintLayout confirmOrderGuidance = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidance == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance_input;
      EditText confirmOrderGuidanceInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidanceInput == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance_input_clear;
      ImageView confirmOrderGuidanceInputClear = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidanceInputClear == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance_label;
      TextView confirmOrderGuidanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidanceLabel == null) {
        break missingId;
      }

      id = R.id.confirm_order_member_discount_tag;
      TextView confirmOrderMemberDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderMemberDiscountTag == null) {
        break missingId;
      }

      id = R.id.confirm_order_member_discount_title;
      TextView confirmOrderMemberDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderMemberDiscountTitle == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend;
      ConstraintLayout confirmOrderRecommend = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommend == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_describe;
      TextView confirmOrderRecommendDescribe = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendDescribe == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_list;
      RecyclerView confirmOrderRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendList == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_title;
      CustomBoldTextView confirmOrderRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendTitle == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark_info;
      TextView confirmOrderRemarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkInfo == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark_tittle;
      TextView confirmOrderRemarkTittle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkTittle == null) {
        break missingId;
      }

      id = R.id.confirm_pay_delivery;
      RecyclerView confirmPayDelivery = ViewBindings.findChildViewById(rootView, id);
      if (confirmPayDelivery == null) {
        break missingId;
      }

      // The root needs no lookup; it is simply cast. The cast runs only after every lookup above
      // it has succeeded. So a root that is not a RelativeLayout, with an earlier id also missing,
      // still reports the missing id rather than a ClassCastException.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.final_price_declare;
      TextView finalPriceDeclare = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceDeclare == null) {
        break missingId;
      }

      id = R.id.flAboveConfirm;
      FrameLayout flAboveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flAboveConfirm == null) {
        break missingId;
      }

      id = R.id.ivDeliveryHelp;
      ImageView ivDeliveryHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryHelp == null) {
        break missingId;
      }

      id = R.id.iv_hyzk_pric_right;
      ImageView ivHyzkPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHyzkPricRight == null) {
        break missingId;
      }

      id = R.id.iv_jfdy_pric_right;
      ImageView ivJfdyPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJfdyPricRight == null) {
        break missingId;
      }

      id = R.id.iv_jjbdy_pric_right;
      ImageView ivJjbdyPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJjbdyPricRight == null) {
        break missingId;
      }

      id = R.id.ivPickUpOnStreet;
      ImageView ivPickUpOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (ivPickUpOnStreet == null) {
        break missingId;
      }

      id = R.id.ivQuickPickUp;
      ImageView ivQuickPickUp = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPickUp == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_yejk_pric_right;
      ImageView ivYejkPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivYejkPricRight == null) {
        break missingId;
      }

      id = R.id.layoutGuidanceAndRemark;
      LinearLayout layoutGuidanceAndRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidanceAndRemark == null) {
        break missingId;
      }

      id = R.id.layoutPriceInfo;
      LinearLayout layoutPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceInfo == null) {
        break missingId;
      }

      id = R.id.llExpressFeeTitle;
      LinearLayout llExpressFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llExpressFeeTitle == null) {
        break missingId;
      }

      id = R.id.ll_hdyh_pric;
      LinearLayout llHdyhPric = ViewBindings.findChildViewById(rootView, id);
      if (llHdyhPric == null) {
        break missingId;
      }

      id = R.id.ll_jfdy_pric;
      LinearLayout llJfdyPric = ViewBindings.findChildViewById(rootView, id);
      if (llJfdyPric == null) {
        break missingId;
      }

      id = R.id.ll_jjbdy_pric;
      LinearLayout llJjbdyPric = ViewBindings.findChildViewById(rootView, id);
      if (llJjbdyPric == null) {
        break missingId;
      }

      id = R.id.ll_member_discount_pric;
      LinearLayout llMemberDiscountPric = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDiscountPric == null) {
        break missingId;
      }

      id = R.id.llOrderInvoice;
      LinearLayout llOrderInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInvoice == null) {
        break missingId;
      }

      id = R.id.llOrderRemark;
      LinearLayout llOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRemark == null) {
        break missingId;
      }

      id = R.id.llOtherDiscount;
      LinearLayout llOtherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llOtherDiscount == null) {
        break missingId;
      }

      id = R.id.llPickUpOnStreet;
      LinearLayout llPickUpOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpOnStreet == null) {
        break missingId;
      }

      id = R.id.ll_prodcut_pric;
      LinearLayout llProdcutPric = ViewBindings.findChildViewById(rootView, id);
      if (llProdcutPric == null) {
        break missingId;
      }

      id = R.id.ll_produc_info;
      LinearLayout llProducInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProducInfo == null) {
        break missingId;
      }

      id = R.id.llQuickPickUp;
      LinearLayout llQuickPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPickUp == null) {
        break missingId;
      }

      id = R.id.ll_yejk_pric;
      LinearLayout llYejkPric = ViewBindings.findChildViewById(rootView, id);
      if (llYejkPric == null) {
        break missingId;
      }

      id = R.id.ll_yhm_pric;
      LinearLayout llYhmPric = ViewBindings.findChildViewById(rootView, id);
      if (llYhmPric == null) {
        break missingId;
      }

      id = R.id.ll_yunfei_origin_pric;
      LinearLayout llYunfeiOriginPric = ViewBindings.findChildViewById(rootView, id);
      if (llYunfeiOriginPric == null) {
        break missingId;
      }

      id = R.id.ll_yunfei_pric;
      LinearLayout llYunfeiPric = ViewBindings.findChildViewById(rootView, id);
      if (llYunfeiPric == null) {
        break missingId;
      }

      id = R.id.ll_yunfei_pric_reduce;
      LinearLayout llYunfeiPricReduce = ViewBindings.findChildViewById(rootView, id);
      if (llYunfeiPricReduce == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.sbPickUpOnStreet;
      SwitchButton sbPickUpOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (sbPickUpOnStreet == null) {
        break missingId;
      }

      id = R.id.sbQuickPickUp;
      SwitchButton sbQuickPickUp = ViewBindings.findChildViewById(rootView, id);
      if (sbQuickPickUp == null) {
        break missingId;
      }

      id = R.id.sl_limitationArrive;
      LinearLayout slLimitationArrive = ViewBindings.findChildViewById(rootView, id);
      if (slLimitationArrive == null) {
        break missingId;
      }

      id = R.id.sl_tradeIn;
      LinearLayout slTradeIn = ViewBindings.findChildViewById(rootView, id);
      if (slTradeIn == null) {
        break missingId;
      }

      id = R.id.subsidy_price_info;
      // Fetched as a plain View, like clDistribution, since only the include's root is needed
      // before wrapping it.
      View subsidyPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (subsidyPriceInfo == null) {
        break missingId;
      }
      // This nested bind runs only after every lookup above has succeeded, so a view missing
      // earlier in the order is reported before any problem inside this include.
      ItemOrderSubsidyPriceInfoBinding binding_subsidyPriceInfo = ItemOrderSubsidyPriceInfoBinding.bind(subsidyPriceInfo);

      id = R.id.svOrderConfirm;
      MyScrollView svOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (svOrderConfirm == null) {
        break missingId;
      }

      id = R.id.thirty_min_hint_text;
      TextView thirtyMinHintText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinHintText == null) {
        break missingId;
      }

      id = R.id.thirty_min_price_text;
      TextView thirtyMinPriceText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinPriceText == null) {
        break missingId;
      }

      id = R.id.thirty_min_rush_img;
      ImageView thirtyMinRushImg = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRushImg == null) {
        break missingId;
      }

      id = R.id.thirty_min_rush_sb;
      SwitchButton thirtyMinRushSb = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRushSb == null) {
        break missingId;
      }

      id = R.id.thirty_min_rush_text;
      TextView thirtyMinRushText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRushText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tradeIn_arrow_switch_btn;
      SwitchButton tradeInArrowSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradeInArrowSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tradeIn_bottom_tv_des;
      TextView tradeInBottomTvDes = ViewBindings.findChildViewById(rootView, id);
      if (tradeInBottomTvDes == null) {
        break missingId;
      }

      id = R.id.tradeIn_img;
      ImageView tradeInImg = ViewBindings.findChildViewById(rootView, id);
      if (tradeInImg == null) {
        break missingId;
      }

      id = R.id.tradeIn_right_tv_des;
      TextView tradeInRightTvDes = ViewBindings.findChildViewById(rootView, id);
      if (tradeInRightTvDes == null) {
        break missingId;
      }

      id = R.id.tradeIn_right_tv_price;
      TextView tradeInRightTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tradeInRightTvPrice == null) {
        break missingId;
      }

      id = R.id.tvBalanceTotal;
      TextView tvBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tvConfirmOrderTotalDiscount;
      TextView tvConfirmOrderTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOrderTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_hdyh_pric;
      TextView tvHdyhPric = ViewBindings.findChildViewById(rootView, id);
      if (tvHdyhPric == null) {
        break missingId;
      }

      id = R.id.tv_hdyh_title;
      TextView tvHdyhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHdyhTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegralExchange;
      TextView tvIntegralExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralExchange == null) {
        break missingId;
      }

      id = R.id.tvIntegralLabel;
      TextView tvIntegralLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralLabel == null) {
        break missingId;
      }

      id = R.id.tv_jfdy_pric;
      TextView tvJfdyPric = ViewBindings.findChildViewById(rootView, id);
      if (tvJfdyPric == null) {
        break missingId;
      }

      id = R.id.tv_jjbdy_label;
      TextView tvJjbdyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJjbdyLabel == null) {
        break missingId;
      }

      id = R.id.tv_jjbdy_pric;
      TextView tvJjbdyPric = ViewBindings.findChildViewById(rootView, id);
      if (tvJjbdyPric == null) {
        break missingId;
      }

      id = R.id.tv_member_discount_pric;
      TextView tvMemberDiscountPric = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDiscountPric == null) {
        break missingId;
      }

      id = R.id.tvOrderInvoiceContent;
      TextView tvOrderInvoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInvoiceContent == null) {
        break missingId;
      }

      id = R.id.tvOtherDiscountPrice;
      TextView tvOtherDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvOtherDiscountTips;
      TextView tvOtherDiscountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDiscountTips == null) {
        break missingId;
      }

      id = R.id.tvPickUpOnStreetTips;
      TextView tvPickUpOnStreetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpOnStreetTips == null) {
        break missingId;
      }

      id = R.id.tvPickUpOnStreetTitle;
      TextView tvPickUpOnStreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpOnStreetTitle == null) {
        break missingId;
      }

      id = R.id.tv_prodcut_pric;
      TextView tvProdcutPric = ViewBindings.findChildViewById(rootView, id);
      if (tvProdcutPric == null) {
        break missingId;
      }

      id = R.id.tv_prodcut_pric_title;
      TextView tvProdcutPricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProdcutPricTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickPickUpTips;
      TextView tvQuickPickUpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPickUpTips == null) {
        break missingId;
      }

      id = R.id.tvQuickPickUpTitle;
      TextView tvQuickPickUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPickUpTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_yejk_pric;
      TextView tvYejkPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYejkPric == null) {
        break missingId;
      }

      id = R.id.tv_yhm_pric;
      TextView tvYhmPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYhmPric == null) {
        break missingId;
      }

      id = R.id.tv_yunfei_origin_pric;
      TextView tvYunfeiOriginPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYunfeiOriginPric == null) {
        break missingId;
      }

      id = R.id.tv_yunfei_pric;
      TextView tvYunfeiPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYunfeiPric == null) {
        break missingId;
      }

      id = R.id.tv_yunfei_pric_reduce;
      TextView tvYunfeiPricReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvYunfeiPricReduce == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view. The root is cast again for the rootView
      // parameter and also passed as rootRelativeLayout, so both fields share it. The nested
      // bindings are passed, not their raw Views.
      return new ActivityCartConfirmOrder2Binding((RelativeLayout) rootView, bgToolBar,
          binding_clDistribution, clPriceStyle1, confirmOrderBottomBuy, confirmOrderBottomExpressHint,
          confirmOrderBottomOption, confirmOrderBottomPrice, confirmOrderDiscountBtn,
          confirmOrderGuidance, confirmOrderGuidanceInput, confirmOrderGuidanceInputClear,
          confirmOrderGuidanceLabel, confirmOrderMemberDiscountTag, confirmOrderMemberDiscountTitle,
          confirmOrderRecommend, confirmOrderRecommendDescribe, confirmOrderRecommendList,
          confirmOrderRecommendTitle, confirmOrderRemarkInfo, confirmOrderRemarkTittle,
          confirmPayDelivery, rootRelativeLayout, finalPriceDeclare, flAboveConfirm,
          ivDeliveryHelp, ivHyzkPricRight, ivJfdyPricRight, ivJjbdyPricRight, ivPickUpOnStreet,
          ivQuickPickUp, ivTop, ivYejkPricRight, layoutGuidanceAndRemark, layoutPriceInfo,
          llExpressFeeTitle, llHdyhPric, llJfdyPric, llJjbdyPric, llMemberDiscountPric,
          llOrderInvoice, llOrderRemark, llOtherDiscount, llPickUpOnStreet, llProdcutPric,
          llProducInfo, llQuickPickUp, llYejkPric, llYhmPric, llYunfeiOriginPric, llYunfeiPric,
          llYunfeiPricReduce, loadingLayout, sbPickUpOnStreet, sbQuickPickUp, slLimitationArrive,
          slTradeIn, binding_subsidyPriceInfo, svOrderConfirm, thirtyMinHintText, thirtyMinPriceText,
          thirtyMinRushImg, thirtyMinRushSb, thirtyMinRushText, toolbar, tradeInArrowSwitchBtn,
          tradeInBottomTvDes, tradeInImg, tradeInRightTvDes, tradeInRightTvPrice, tvBalanceTotal,
          tvConfirmOrderTotalDiscount, tvCount, tvHdyhPric, tvHdyhTitle, tvIntegralExchange,
          tvIntegralLabel, tvJfdyPric, tvJjbdyLabel, tvJjbdyPric, tvMemberDiscountPric,
          tvOrderInvoiceContent, tvOtherDiscountPrice, tvOtherDiscountTips, tvPickUpOnStreetTips,
          tvPickUpOnStreetTitle, tvProdcutPric, tvProdcutPricTitle, tvQuickPickUpTips,
          tvQuickPickUpTitle, tvTotalPrice, tvYejkPric, tvYhmPric, tvYunfeiOriginPric, tvYunfeiPric,
          tvYunfeiPricReduce);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // string, so a missing final_price_declare view gives a message ending in
    // id/final_price_declare.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null, matching its @NonNull return type: any tree without every
    // required id ends here with a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
