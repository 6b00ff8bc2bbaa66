/*
 * Drives an order confirmation screen. bindConfirmOrder takes the order entity, resolves the
 * delivery method, store or address, and renders product groups plus the coupon, member, integral,
 * coin and balance rows. bindStockData then adds stock, freight, pickup options, trade-in and
 * recommended parts on top. Running totals live in fields (productTotal, oldMachineTotal,
 * originalTotal, economizeTotal, depositTotal, tradeInSubsidy), and each applied deduction is kept
 * as a Double tag on its price TextView; refreshPayableAmount combines both into the payable
 * figure. Most user choices update this state and then call the abstract requestStockPrice or
 * related hooks, and buildCommitEntity reads the same fields and tags to build the submit request.
 */
package com.ch999.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.OrderRecommendPatrsAdapter;
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding;
import com.ch999.cart.databinding.DialogExpeditedDeliveryExplainBinding;
import com.ch999.cart.databinding.LayoutOrderBottomTipBinding;
import com.ch999.cart.helper.DeliveryOptionHelper;
import com.ch999.cart.helper.GovCouponController;
import com.ch999.cart.helper.OrderSubsidyPriceInfoHelper;
import com.ch999.cart.helper.ProductExtrasHelper;
import com.ch999.cart.helper.RealNameInvoiceHelper;
import com.ch999.cart.helper.YearPackageHelper;
import com.ch999.cart.helper.bottom.BottomBarHelper;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.GovInfoSubsidyData;
import com.ch999.cart.model.OrderProductBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.CartConfirmContract;
import com.ch999.cart.presenter.CartConfirmPresenter;
import com.ch999.cart.view.dialog.RemarkDialog;
import com.ch999.cart.view.dialog.RestrictedPurchaseDialog;
import com.ch999.cart.widget.CommodityServiceWidget;
import com.ch999.cart.widget.TradeInPopsDialog;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.IntegralBean;
import com.ch999.jiujibase.data.RealNameData;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoreOpenState;
import com.ch999.jiujibase.data.StoreOpenStateKt;
import com.ch999.jiujibase.helper.CartChoseStoreDialogHelper;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.page.AddressSelectCallback;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.DialogUtil;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.util.LabelSpan;
import com.ch999.jiujibase.util.PageRouter;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.PayPasswordDialog;
import com.ch999.jiujibase.view.dialog.CartConfirmMoneyUseFragment;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.mylib.Routers.MDRouters;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;

import ch999.app.UI.helper.CartStoreAreaListener;
import config.UrlConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 确认订单页基类
 */
@SuppressLint("SetTextI18n")
public abstract class BaseCartConfirmOrderActivity extends PririlixBaseActivity implements View.OnClickListener,
        CartConfirmMoneyUseFragment.OnMoneyUseListener, AddressSelectCallback.Listener, CartConfirmContract.CartConfirmView {

    //配送方式
    public static int shopPickupType = 1;
    /**
     * Ids compared with DistributionBean.getId() and sent as the distribution field. When the
     * commit entity is built, any type other than the pickup id is sent as express delivery.
     */
    public static int expressDeliveryType = 4;
    //配送类型
    public int distributionType;// "到店自取":1 "送货上门":4
    //门店相关数据
    public String storeId;// 门店ID
    /**
     * Selected address id as a decimal string. It is set from the address list in updateSelection,
     * onRecoverSwitchChanged and selectAddress, and passed with storeId to the stock and price
     * requests.
     */
    public String addressId; // 收货地址ID
    //到店自取门店
    protected StoreBean pickupStore;
    /**
     * Last selected address, reused by onDistributionClick and bindStockData to redraw the express
     * panel. reloadSkipTradeInPops clears it, so the next bindConfirmOrder picks it again from the
     * list.
     */
    private AddressBean selectedAddress;

    /**
     * Used to commit orders, delete restricted products and feed the recommend adapter; it must be
     * non-null before the buy button, the password dialog or the restricted dialog can act.
     */
    public CartConfirmPresenter cartPresenter;
    private PayPasswordDialog payPwdDialog;//余额支付输密码窗口
    /**
     * Inflated in onCreate before initViews; fillRealName checks it for null before writing the
     * real name.
     */
    private ActivityCartConfirmOrder2Binding binding;
    /**
     * Set to this activity in onCreate and used to inflate product rows, service rows and dialogs.
     */
    public Context activityContext;

    public String simpleName = getClass().getSimpleName();
    //商品id
    public StringBuilder ppIds;
    /**
     * Comma-separated codes of the coupons in use, for example "A1,B2"; an empty string means
     * none. refreshCoupon, onCouponSelected and onCouponUseChanged keep it in step with the
     * ivCouponArrow tag.
     */
    public String couponCodes;// 优惠券CODE
    public String sourceCode = "";
    /**
     * Forms the statistics key "businessType-sourceCode" in getStatsKey. It also switches deposit
     * mode ("depositNew") and the "daJiang" mode, and it is passed to the store chooser.
     */
    public String businessType = "";
    /**
     * Passed only to the store chooser helper when it is built in initStoreHelper.
     */
    public String channelCode = "";
    /**
     * Passed unchanged to the store chooser helper in initStoreHelper.
     */
    public int cityCode = 530102;

    //屏幕相关参数
    protected int screenWidth = 0;
    /**
     * Screen metrics filled in onCreate; the width and height size the bottom dialogs and the
     * expedited explain card.
     */
    protected int screenHeight = 0;
    protected float density = 0.0F;

    // 是否选择回收
    protected boolean recoverSelected = false;

    //确认订单数据源
    protected CartConfirmOrderEntity confirmOrderEntity;

    //货品状态数据源
    protected StockStateTimeData stockStateData;
    //期望到店时间
    protected String appointToShopTime = "";

    //页面加载布局
    public LoadingLayout loadingLayout;
    //门店弹窗
    protected CartChoseStoreDialogHelper storeChooserHelper;
    private StoreBean chosenStore;
    //订单备注
    private RemarkDialog remarkDialog;
    protected String extraParam;
    protected String extraNote;
    protected String extraSource;
    protected String extraType;

    // 可用优惠券数量
    private int pointCouponCount = 0;
    // 限购相关
    private RestrictedPurchaseDialog restrictedPurchaseDialog;
    protected GoodProductLimitReturnBean limitReturnBean;

    // 订金
    private double depositTotal;
    private final double baseAmount = 0.0;
    /**
     * Set when request code 10000 or 10001 comes back with RESULT_OK.
     */
    boolean returnedFromLogin = false;
    public boolean couponPending = false;

    /**
     * Stock status label of every product row rendered. A row whose product has a positive
     * stockStateAssociatedId and no restricted tip carries that id as its tag, so bindStockData
     * can match StockBean entries to the label.
     */
    public List<TextView> stockStatusViews = new ArrayList<>();
    /**
     * Maps stockStateAssociatedId to the product's stock row. A product with a restricted-purchase
     * tip is removed from the map, so bindStockData neither hides its tip nor replaces it with
     * stock text.
     */
    public HashMap<Integer, LinearLayout> restrictedLayouts = new HashMap<>();
    /**
     * Group id mapped to its countdown container, whose tag holds the remaining milliseconds as a
     * Long. renderProductList rebuilds it and tickCountdown reads and updates it.
     */
    public HashMap<Integer, ViewGroup> rushCountdownViews = new HashMap<>();

    /**
     * Cleared when fast send toggles (unless the toggle came from picking a time) and when the
     * express data says ship immediately. It is sent as appointArriveTime only for express orders.
     */
    public String appointArriveTime = ""; //指定送货时间

    /**
     * Only onAppointTimeSelected sets it to false, right before it unchecks fast send.
     * onFastSendChecked reads it once and then resets it to true.
     */
    private boolean appointTimeEditable = true; // 切换加急配送时是否清空指定送货时间

    /**
     * recalculateTotals rebuilds these from scratch. productTotal is what is charged for goods and
     * goes negative when trade-in value exceeds it. originalTotal is the figure shown as product
     * total, economizeTotal is the activity discount, and oldMachineTotal is the trade-in value
     * taken out of productTotal.
     */
    private double economizeTotal;
    private double originalTotal;
    private double productTotal;
    protected boolean couponApplied = false;
    /**
     * Subtracted in refreshPayableAmount and shown by refreshActivityDiscount when there is no
     * stock data. It is set from the trade-in popup amount and reset to 0 whenever bindStockData
     * receives new data.
     */
    private double tradeInSubsidy;
    private double oldMachineTotal = 0.0;

    /**
     * Raw remark text, which may contain line breaks. tvRemark shows it with newlines replaced by
     * spaces, and buildCommitEntity sends it as backup.
     */
    private String remark = ""; //备注

    // 会员权益
    protected boolean memberInterestUsed;

    /**
     * Delivery option the user clicked, or the enabled and selected one found by bindConfirmOrder.
     * bindStockData uses it to redraw the matching store or address panel and tabs.
     */
    private CartConfirmOrderEntity.DistributionBean selectedDistribution;

    /**
     * Becomes true after the first store pick in the chooser. From then on getCurrentStoreId no
     * longer falls back to the order's default store.
     */
    private boolean storeChosenByUser = false;

    // 配送方式处理
    private final DeliveryOptionHelper deliveryHelper = new DeliveryOptionHelper(this);

    /**
     * Stays true until the express time block has been visible once. While it is true,
     * refreshExpressVisibility keeps the block hidden, so bindStockData is what reveals it first.
     */
    private boolean firstExpressShow = true;

    /**
     * Comma-separated basket ids of products whose year package is in use, built by buildBasketIds
     * and sent with the order.
     */
    protected String basketIds = "";

    /**
     * Government coupon invoice controller. Its real-name callback writes the name into
     * tvGovCouponRealName through fillRealName.
     */
    protected GovCouponController govCouponController = new RealNameInvoiceHelper(this, data -> fillRealName(data));

    /**
     * Set by onTradeInPopsResult on confirmation: 0 when the confirmed option value is 1,
     * otherwise 1.
     */
    protected int tradeInReduceMode = 0;
    // 以旧换新规则
    protected int tradeInSelectedValue;
    private TradeInPopsDialog tradeInPopsDialog;

    /**
     * Updated at the very end of bindStockData with the newest stock data and the page binding.
     */
    private final BottomBarHelper bottomBarHelper = new BottomBarHelper();
    // 政府补贴信息
    private final OrderSubsidyPriceInfoHelper summaryHelper = new OrderSubsidyPriceInfoHelper();

    // 快递加急
    public boolean fastSendSelected;
    /**
     * Which of fastSendSelected and expeditedSelected a toggle writes depends on whether the
     * express fee offers expedited delivery. Both are sent with the order, and both are reset when
     * the fast send row is hidden.
     */
    protected boolean expeditedSelected;
    private BottomDialog expeditedExplainDialog;
    private ImageView ivExpeditedExplain;
    /**
     * Overwritten by every createBottomDialog call, so onMemberDialogClose and
     * onMemberInterestItemClick dismiss whichever dialog was built last.
     */
    private BottomDialog bottomDialog;

    /**
     * Street and quick pickup are kept mutually exclusive: checking street pickup turns quick
     * pickup off, and updateQuickPickup unchecks street pickup.
     */
    private boolean streetPickupSelected;
    protected boolean quickPickupSelected;
    /**
     * One-shot flag set by reloadSkipTradeInPops. bindConfirmOrder consumes it so the trade-in
     * popup is not shown for the next load.
     */
    private boolean skipTradeInPops;

    /**
     * Keeps the iPhone deposit tip dialog to a single showing for this activity instance.
     */
    private boolean iphoneDepositTipShown;
    protected StockStateTimeData.OrderRecommendPartsBean recommendParts;
    protected OrderRecommendPatrsAdapter recommendAdapter;
    /**
     * Recommended parts with a count above 0, keyed by ppid. recalculateTotals adds their prices
     * on top of the order's own products.
     */
    public Map<String, StockStateTimeData.OrderRecommendPartsBean.ListBean> recommendSelection = new HashMap<>();
    /**
     * Subscription of the rush countdown timer. It is disposed before a restart and in onDestroy.
     */
    private DisposableObserver<Long> countdownDisposable;

    /**
     * View references looked up once in initViews. Several price views hold Double tags that serve
     * as the current deduction values.
     */
    private LinearLayout mProductListLayout;
    private TextView tvFinalPriceDeclare;
    private TextView tvBottomPrice;
    private TextView tvBuy;
    private TextView tvProductTotalTitle;
    private TextView tvProductTotal;
    private TextView tvCount;
    private TextView freightView;
    private TextView freightReduceView;
    private TextView freightOriginView;
    private TextView tvActivityDiscount;
    private LinearLayout freightLayout;
    private LinearLayout freightReduceLayout;
    private LinearLayout freightOriginLayout;
    private LinearLayout activityDiscountLayout;
    private TextView tvActivityDiscountTitle;
    private ViewGroup tradeInLayout;
    private TextView tradeInRightDesc;
    private TextView tradeInRightPrice;
    private TextView tradeInBottomDesc;
    private SwitchButton tradeInSwitch;
    private ConstraintLayout recommendLayout;
    private TextView recommendDescribe;
    private RecyclerView recommendList;

    /**
     * Error handler for the staff id text stream, given so the RxJava 1 subscription has an
     * onError and errors are absorbed silently.
     */
    private static void onTextChangeError(Throwable throwable) {
    }

    /**
     * Must run after the binding is inflated and before any refresh method. It seeds a Double zero
     * tag on the product total, freight, coupon, integral, coin, balance and member price views,
     * which refreshPayableAmount and calcAvailableAmount unbox. It also seeds empty string tags
     * that getCurrentStoreId and buildCommitEntity later call toString on.
     */
    public void initViews() {
        initDistributionViews();
        initStaffIdInput();
        binding.llGovCouponInvoice.setOnClickListener(this::onGovCouponClick);
        binding.clExpeditedExplain.setOnClickListener(this::onExpeditedTipClick);
        mProductListLayout = (LinearLayout) findViewById(R.id.ll_produc_info);
        binding.llRemark.setOnClickListener(this::onRemarkClick);
        findViewById(R.id.confirm_order_bottom_option).setOnClickListener(this);
        tvFinalPriceDeclare = (TextView) findViewById(R.id.final_price_declare);
        tvBottomPrice = (TextView) findViewById(R.id.confirm_order_bottom_price);
        tvBuy = (TextView) findViewById(R.id.confirm_order_bottom_buy);
        ImagePicker.setClickListener(tvBuy, this);
        tvProductTotalTitle = (TextView) findViewById(R.id.tv_prodcut_pric_title);
        tvProductTotal = (TextView) findViewById(R.id.tv_prodcut_pric);
        // One boxed zero shared as the first tag of every price view, so each cast to Double
        // succeeds before any deduction is applied.
        Double zero = 0.0;
        tvProductTotal.setTag(zero);
        tvCount = (TextView) findViewById(R.id.tv_count);
        freightView = (TextView) findViewById(R.id.tv_yunfei_pric);
        freightView.setTag(zero);
        freightReduceView = (TextView) findViewById(R.id.tv_yunfei_pric_reduce);
        freightOriginView = (TextView) findViewById(R.id.tv_yunfei_origin_pric);
        binding.tvCouponPrice.setTag(zero);
        binding.tvIntegralPrice.setTag(zero);
        binding.tvPririlixCoinPrice.setTag(zero);
        binding.tvBalancePrice.setTag(zero);
        binding.tvMemberDiscountPrice.setTag(zero);
        tvActivityDiscount = (TextView) findViewById(R.id.tv_hdyh_pric);
        freightLayout = (LinearLayout) findViewById(R.id.ll_yunfei_pric);
        freightReduceLayout = (LinearLayout) findViewById(R.id.ll_yunfei_pric_reduce);
        freightOriginLayout = (LinearLayout) findViewById(R.id.ll_yunfei_origin_pric);
        binding.tvIntegralExchange.setOnClickListener(this);
        // Reports the point-exchange label exposure once the label has been laid out.
        ViewKt.doOnLayout(binding.tvIntegralExchange, this::onIntegralExchangeLayout);
        binding.llYhmPric.setOnClickListener(this);
        binding.llMemberDiscountPric.setOnClickListener(this);
        binding.llJfdyPric.setOnClickListener(this);
        binding.llJjbdyPric.setOnClickListener(this);
        binding.llYejkPric.setOnClickListener(this);
        activityDiscountLayout = (LinearLayout) findViewById(R.id.ll_hdyh_pric);
        tvActivityDiscountTitle = (TextView) findViewById(R.id.tv_hdyh_title);
        tradeInLayout = (ViewGroup) findViewById(R.id.sl_tradeIn);
        tradeInRightDesc = (TextView) findViewById(R.id.tradeIn_right_tv_des);
        tradeInRightPrice = (TextView) findViewById(R.id.tradeIn_right_tv_price);
        tradeInBottomDesc = (TextView) findViewById(R.id.tradeIn_bottom_tv_des);
        tradeInSwitch = (SwitchButton) findViewById(R.id.tradeIn_arrow_switch_btn);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.prepare();
        loadingLayout.setOnClickListener(this::onLoadingClick);
        // Empty string tags, so toString on them yields "" rather than failing before a store,
        // address or coupon has been chosen.
        binding.layoutDistribution.tvCartConfirmDistributionAddress.setTag("");
        binding.layoutDistribution.tvAppointPhone.setTag("");
        binding.layoutDistribution.tvAppointPersonName.setTag("");
        binding.layoutDistribution.clDistributionInfo.setTag("");
        binding.ivCouponArrow.setTag("");
        couponCodes = "";
        recommendLayout = (ConstraintLayout) findViewById(R.id.confirm_order_recommend);
        recommendDescribe = (TextView) findViewById(R.id.confirm_order_recommend_describe);
        recommendList = (RecyclerView) findViewById(R.id.confirm_order_recommend_list);
        DarkModeHelper.setForceDarkAllowedCompat(binding.ivTopBg);
        DarkModeHelper.setDarkModeAlpha(binding.ivTopBg);
        // Scroll drives the toolbar fade, the header parallax and the switch of the title to the
        // selected address.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrollChanged);
    }

    private void onClearStaffIdClick(View v) {
        binding.etStaffId.setText("");
    }

    /**
     * Callback handed to the invoice helper as a Kotlin function, hence the Unit return; it does
     * nothing when binding is null.
     */
    private Unit fillRealName(RealNameData data) {
        if (binding != null) {
            binding.tvGovCouponRealName.setText(data.getRealName());
        }
        return Unit.INSTANCE;
    }

    private void onMemberDialogClose(View v) {
        bottomDialog.dismiss();
    }

    /**
     * Builds one weighted tab per delivery option and hides the row when there are none. Tabs are
     * recreated only when the option count differs from the current children; otherwise
     * refreshDistributionViews rebinds them in place. With a single option the text is
     * left-aligned and currentIndex stays -1, so no indicator is shown.
     */
    private void bindDistributionTabs(List<CartConfirmOrderEntity.DistributionBean> distributions) {
        if (distributions == null || distributions.isEmpty()) {
            binding.layoutDistribution.llDistribution.setVisibility(View.GONE);
            return;
        }
        binding.layoutDistribution.llDistribution.setVisibility(View.VISIBLE);
        int gravity = distributions.size() > 1 ? Gravity.CENTER : (Gravity.START | Gravity.CENTER_VERTICAL);
        if (distributions.size() != binding.layoutDistribution.llDistribution.getChildCount()) {
            binding.layoutDistribution.llDistribution.removeAllViews();
            // 10dp horizontal padding converted to pixels for the current density.
            int padding = AlertDialogUtil.dip2px(context, 10.0F);
            int currentIndex = -1;
            for (int i = 0; i < distributions.size(); i++) {
                if (distributions.size() > 1 && distributions.get(i).isSelected()) {
                    currentIndex = i;
                }
                TextView tabView = new TextView(context);
                tabView.setGravity(gravity);
                tabView.setPadding(padding, 0, padding, 0);
                // Zero width with weight 1 splits the row evenly; for example, two tabs each take
                // half of it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1.0F;
                binding.layoutDistribution.llDistribution.addView(tabView, params);
                bindDistributionView(tabView, distributions.get(i));
            }
            showDistributionIndicator(currentIndex);
        } else {
            refreshDistributionViews(distributions);
        }
    }

    /**
     * Handles the fast send or expedited switch. Integral use is reset first, and unchecking also
     * drops the coin and balance deductions. The switch stays disabled until bindStockData
     * re-enables it, which blocks repeated toggles while the new stock price is pending.
     */
    private void onFastSendChecked(CompoundButton buttonView, boolean isChecked) {
        applyIntegralDefault(Boolean.FALSE);
        if (!isChecked) {
            onCouponUseChanged(0, 0.0, 0, CartConfirmMoneyUseFragment.MoneyType.TYPE_PRIRILIX_COIN.getValue(), false);
            onCouponUseChanged(0, 0.0, 0, CartConfirmMoneyUseFragment.MoneyType.TYPE_BALANCE.getValue(), false);
            refreshPririlixCoin(0.0);
            refreshBalance(0.0);
        }
        setIntegralDeduction(0.0);
        if (stockStateData != null && stockStateData.getExpressFee() != null
                && stockStateData.getExpressFee().isCanExpeditedDelivery()) {
            expeditedSelected = isChecked;
        } else {
            fastSendSelected = isChecked;
        }
        // A false value means the toggle came from onAppointTimeSelected, so the arrive time just
        // chosen is kept instead of cleared.
        if (appointTimeEditable) {
            appointArriveTime = "";
        }
        appointTimeEditable = true;
        binding.sbFastSend.setEnabled(false);
        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
    }

    /**
     * With stock data it shows economizeTotal and hides the row when that is 0 or less, appending
     * the server label to the title when one exists. Without stock data it shows the trade-in
     * subsidy and leaves visibility unchanged. The tag keeps the signed value while the text shows
     * the absolute value after a minus sign.
     */
    private void refreshActivityDiscount() {
        if (stockStateData != null) {
            double economize = economizeTotal;
            activityDiscountLayout.setVisibility(economize > 0.0 ? View.VISIBLE : View.GONE);
            String title = !StringUtils.isEmpty(stockStateData.getTotalEconomizeLabel())
                    ? "活动优惠(" + stockStateData.getTotalEconomizeLabel() + ")" : "活动优惠";
            tvActivityDiscountTitle.setText(title);
            tvActivityDiscount.setTag(economize);
            tvActivityDiscount.setText("-" + String.format(getString(R.string.count_product_pric), ImagePicker.formatPrice("" + Math.abs(economize))));
        } else {
            double subsidy = Math.abs(tradeInSubsidy);
            tvActivityDiscount.setText("-" + String.format(getString(R.string.count_product_pric), ImagePicker.formatPrice("" + subsidy)));
            tvActivityDiscount.setTag(tradeInSubsidy);
        }
    }

    /**
     * A product counts as having a year package only when the bean exists and its basket id is
     * positive.
     */
    private boolean hasYearPackage(OrderProductBean.ProductBean product) {
        return product != null && product.getYearPackageInCart() != null && product.getYearPackageInCart().getBasketId() > 0L;
    }

    /**
     * Stores the new year package choice on the product and rebuilds basketIds with
     * includeYearPackage true, so other products' choices are left as they are. It then calls
     * onYearPackageUseChanged, which is empty in this class.
     */
    private Unit onYearPackageChanged(OrderProductBean.ProductBean product, List<OrderProductBean> products, Boolean use) {
        product.getYearPackageInCart().setUseYearPackage(use);
        basketIds = prepareBasketIds(products, true);
        onYearPackageUseChanged();
        return null;
    }

    /**
     * Builds the explain dialog lazily, once, and reloads the tip image on every show. The card
     * follows the screen ratio when width divided by available height exceeds 0.625 (375/600);
     * otherwise it is fixed at 375:600. Example: 1080 by 2340 px at density 3 with a 90 px status
     * bar gives 2340 - 324 - 90 = 1926, and 1080/1926 ≈ 0.56, so 375:600 is used.
     */
    private void showExpeditedExplain() {
        if (stockStateData != null && stockStateData.getExpressFee() != null
                && !TextUtils.isEmpty(stockStateData.getExpressFee().getTipPic())) {
            if (expeditedExplainDialog == null) {
                DialogExpeditedDeliveryExplainBinding explainBinding = DialogExpeditedDeliveryExplainBinding.inflate(getLayoutInflater());
                ivExpeditedExplain = explainBinding.ivExplain;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) explainBinding.cardExplain.getLayoutParams();
                int availableHeight = screenHeight - AlertDialogUtil.dip2px(context, 108.0F) - StatusBarUtil.getStatusBarHeight(context);
                if ((float) screenWidth / availableHeight > 0.625F) {
                    layoutParams.dimensionRatio = screenWidth + ":" + availableHeight;
                } else {
                    layoutParams.dimensionRatio = "375:600";
                }
                // Full screen width, with the height wrapping the card content.
                expeditedExplainDialog = createBottomDialog(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth, explainBinding.getRoot());
                explainBinding.ivClose.setOnClickListener(v -> expeditedExplainDialog.dismiss());
                explainBinding.tvKnow.setOnClickListener(v -> expeditedExplainDialog.dismiss());
            }
            ImageLoader.load(stockStateData.getExpressFee().getTipPic(), ivExpeditedExplain);
            expeditedExplainDialog.show();
        }
    }

    /**
     * Shows the server's trade-in subsidy explanation with a single dismiss button.
     */
    private void showTradeInExplain(CartConfirmOrderEntity data, View v) {
        AlertDialogUtil.showMessageDialog(context, "换新补贴说明", data.getTradeIn().getContent(), "我知道了", false, (dialog1, which) -> dialog1.dismiss());
    }

    /**
     * Hides the integral row when it is not displayed, or when it is disabled and has no tip. A
     * server tip makes the row unusable and clears the deduction. With auto use, the stored item
     * (or the last one by default) is applied and the row is locked. Otherwise the row stays
     * clickable and only the default item index is prepared.
     */
    private void refreshIntegral(IntegralBean integralBean) {
        if (integralBean == null || !integralBean.getDisplay() || (integralBean.getEnable() <= 0 && TextUtils.isEmpty(integralBean.getOrderIntegralTip()))) {
            binding.llJfdyPric.setVisibility(View.GONE);
            refreshOtherDiscount();
            return;
        }
        binding.llJfdyPric.setVisibility(View.VISIBLE);
        refreshOtherDiscount();

        binding.tvIntegralTitle.setText("积分(共 " + Math.round(integralBean.getTotal()) + " 分)");
        if (!TextUtils.isEmpty(integralBean.getOrderIntegralTip())) {
            //后台有提示语则不可使用
            binding.llJfdyPric.setClickable(false);
            binding.ivIntegralArrow.setVisibility(View.GONE);
            binding.tvIntegralPrice.setHint(integralBean.getOrderIntegralTip());
            setIntegralDeduction(0D);
            return;
        } else {
            binding.tvIntegralPrice.setHint("不使用");
        }
        if (integralBean.getAutoUse()) {
            //根据后台判断是否需要自动使用
            if (integralBean.getEnableItems() != null && integralBean.getEnableItems().size() > 1) {
                // Defaults to the last enable item only when no index has been stored yet, so an
                // index chosen earlier survives refreshes.
                if (binding.llJfdyPric.getTag() == null) {
                    binding.llJfdyPric.setTag(integralBean.getEnableItems().size() - 1);
                }
                // The enable items are integers and dividing by 100 gives the deduction; for
                // example, 1500 becomes 15.0.
                setIntegralDeduction(((Integer) integralBean.getEnableItems().get((Integer) binding.llJfdyPric.getTag())).intValue() / 100.0F);
            } else {
                setIntegralDeduction(integralBean.getEnableDeduction());
            }
            binding.llJfdyPric.setClickable(false);
            binding.ivIntegralArrow.setVisibility(View.GONE);
        } else {
            binding.llJfdyPric.setClickable(true);
            binding.ivIntegralArrow.setVisibility(View.VISIBLE);
            if (integralBean.getEnableItems() != null && integralBean.getEnableItems().size() > 1) {
                // The ivIntegralArrow tag is the use flag written by onCouponUseChanged; a
                // positive value means integral is in use, and the index is then reset to the last
                // item.
                int integralTag = binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0;
                if (integralTag > 0) {
                    binding.llJfdyPric.setTag(integralBean.getEnableItems().size() - 1);
                }
                if (binding.llJfdyPric.getTag() == null) {
                    binding.llJfdyPric.setTag(integralBean.getEnableItems().size() - 1);
                }
            }
        }
    }

    /**
     * Inflates one product row with image, optional name label, price, struck-through original
     * price, count and seven-day return text, then appends rows for sale text, gifts and bought
     * packing. The stock label is registered in stockStatusViews. When the product has an
     * association id and no restricted tip, its stock row is mapped in restrictedLayouts for
     * bindStockData to fill later.
     */
    private View createProductView(OrderProductBean.ProductBean product, boolean hasOldMachine) {
        View view = View.inflate(activityContext, R.layout.cart_porduct_info_layout, null);
        ViewGroup root = (ViewGroup) view.findViewById(R.id.ll_root);
        ImageView ivProduct = (ImageView) root.findViewById(R.id.img_prodcut);
        TextView tvStockState = (TextView) root.findViewById(R.id.tv_stock_state);
        TextView tvName = (TextView) root.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) root.findViewById(R.id.tv_price);
        TextView tvEconomize = (TextView) root.findViewById(R.id.tv_economize);
        TextView tvProductCount = (TextView) root.findViewById(R.id.tv_product_count);
        TextView tvOldMachineHint = (TextView) root.findViewById(R.id.tv_oldMachine_hint);
        TextView tvSevenDay = (TextView) root.findViewById(R.id.tv_sevenday);
        LinearLayout llSaveMoney = (LinearLayout) root.findViewById(R.id.llSaveMoney);
        TextView tvSaveMoneyLeft = (TextView) root.findViewById(R.id.tvSaveMoneyLeft);
        TextView tvSaveMoneyRight = (TextView) root.findViewById(R.id.tvSaveMoneyRight);
        ImageLoader.loadWithPlaceholder(product.getImagePath(), ivProduct, R.mipmap.default_log);
        OrderProductBean.ProductBean.SaveMoneyTagBean saveMoneyTag = product.getSaveMoneyTag();
        if (saveMoneyTag != null && !StringUtils.isEmpty(saveMoneyTag.getPrefix())
                && !StringUtils.isEmpty(saveMoneyTag.getText())) {
            llSaveMoney.setVisibility(View.VISIBLE);
            tvSaveMoneyLeft.setText(saveMoneyTag.getPrefix());
            tvSaveMoneyRight.setText(saveMoneyTag.getText());
        } else {
            llSaveMoney.setVisibility(View.GONE);
        }
        OrderProductBean.ProductBean.SevenDaysReturnBean sevenDaysReturn = product.getSevenDaysReturn();
        DarkModeHelper.setForceDarkAllowedCompat(tvName);
        tvName.setTextColor(ContextCompat.getColor(context, R.color.c_333333_day_night));
        // An old machine gets a 4-character label and a phone sold alongside an old machine gets a
        // 2-character one. The span end indexes match those prefix lengths, so changing a prefix
        // means changing its index too.
        if (product.isIsOldMachine()) {
            SpannableString nameText = new SpannableString("旧机抵扣" + product.getName());
            nameText.setSpan(new AbsoluteSizeSpan(11, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameText.setSpan(new LabelSpan(context, Color.parseColor("#47E0AD"), Color.parseColor("#2AC57F"), Color.WHITE), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(nameText);
        } else if (hasOldMachine && product.isMobile()) {
            SpannableString nameText = new SpannableString("新机" + product.getName());
            nameText.setSpan(new AbsoluteSizeSpan(11, true), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nameText.setSpan(new LabelSpan(context, Color.parseColor("#FF6404"), Color.parseColor("#F21C1C"), Color.WHITE), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(nameText);
        } else {
            OrderProductBean.ProductBean.SourceTypeTagBean sourceTypeTag = product.getSourceTypeTag();
            if (sourceTypeTag != null && !StringUtils.isEmpty(sourceTypeTag.getText())) {
                SpannableString nameText = new SpannableString(sourceTypeTag.getText() + product.getName());
                // The label span covers exactly the server tag text, and default colors are passed
                // to the parser for missing values.
                int length = sourceTypeTag.getText().length();
                int startColor = ImagePicker.parseColor(sourceTypeTag.getBgStartColor(), Color.parseColor("#FF6404"));
                int endColor = ImagePicker.parseColor(sourceTypeTag.getBgEndColor(), Color.parseColor("#F21C1C"));
                int textColor = ImagePicker.parseColor(sourceTypeTag.getTextColor(), Color.WHITE);
                nameText.setSpan(new LabelSpan(context, startColor, endColor, textColor), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvName.setText(nameText);
            } else {
                tvName.setText(product.getName());
            }
        }
        // An old machine shows its price negated in a separate color together with the old machine
        // hint, because its value reduces the total.
        if (ImagePicker.isRangePrice(product.getPrice())) {
            tvPrice.setText(DialogUtil.formatPriceText("¥" + ImagePicker.formatRangePrice(product.getPrice()), 12));
        } else {
            String price = ImagePicker.formatPrice(product.getPrice());
            if (product.isIsOldMachine()) {
                tvPrice.setTextColor(getResources().getColor(R.color.es_b));
                tvPrice.setText("-¥" + price);
                tvOldMachineHint.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setTextColor(getResources().getColor(R.color.es_red1));
                tvPrice.setText(DialogUtil.formatPriceText("¥" + price, 12));
                tvOldMachineHint.setVisibility(View.GONE);
            }
        }
        // The original price is shown struck through only when it is higher than the price.
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (ImagePicker.parseDouble(product.getOriginalPrice()) > ImagePicker.parseDouble(product.getPrice())) {
            tvEconomize.setVisibility(View.VISIBLE);
            tvEconomize.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvEconomize.setText(TextUtils.isEmpty(product.getOriginalPriceText()) ? "¥" + ImagePicker.formatPrice(product.getOriginalPrice())
                    : product.getOriginalPriceText());
        } else {
            tvEconomize.setVisibility(View.INVISIBLE);
        }
        tvProductCount.setText("x" + product.getCount());
        if (product.isIsOldMachine()) {
            tvStockState.setVisibility(View.GONE);
        }
        // Every row's label is collected, including hidden old machine ones; bindStockData writes
        // only to labels whose tag matches a stock id.
        stockStatusViews.add(tvStockState);
        LinearLayout llProductStock = (LinearLayout) root.findViewById(R.id.ll_product_stock);
        int stockStateAssociatedId = product.getStockStateAssociatedId();
        // A restricted-purchase tip takes over the stock row without a label. Removing the id
        // keeps bindStockData from hiding the row or overwriting its text.
        if (!TextUtils.isEmpty(product.getRestrictedPurchaseTip())) {
            if (stockStateAssociatedId > 0) {
                restrictedLayouts.remove(stockStateAssociatedId);
            }
            llProductStock.setVisibility(View.VISIBLE);
            TextView label = (TextView) llProductStock.findViewById(R.id.tv_product_stock_label);
            TextView content = (TextView) llProductStock.findViewById(R.id.tv_product_stock_content);
            label.setVisibility(View.GONE);
            content.setText(product.getRestrictedPurchaseTip());
        } else if (stockStateAssociatedId > 0) {
            tvStockState.setTag(stockStateAssociatedId);
            restrictedLayouts.put(stockStateAssociatedId, llProductStock);
        }
        if (StringUtils.isEmpty(sevenDaysReturn.getText())) {
            tvSevenDay.setVisibility(View.GONE);
        } else {
            tvSevenDay.setText(sevenDaysReturn.getText());
            tvSevenDay.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(product.getSaleText())) {
            ServiceItemHolder holder = createServiceItem();
            holder.tvService.setVisibility(View.VISIBLE);
            holder.tvService.setText("[特价]");
            holder.tvName.setText(product.getSaleText());
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
            root.addView(holder.root);
        }
        // Only the first gift row shows the gift prefix; the following rows show name and count
        // aligned under it.
        if (product.getGift() != null && !product.getGift().isEmpty()) {
            boolean first = true;
            for (OrderProductBean.ProductBean.GiftBean gift : product.getGift()) {
                ServiceItemHolder holder = createServiceItem();
                if (first) {
                    holder.tvService.setVisibility(View.VISIBLE);
                    holder.tvService.setText("[赠品]");
                    first = false;
                }
                holder.tvName.setText(gift.getName());
                holder.tvCount.setText("x" + gift.getCount());
                holder.tvPrice.setVisibility(View.GONE);
                root.addView(holder.root);
            }
        }
        // Only bought packing items are listed, each with a fixed count of x1 and its own price;
        // the first one carries the packing prefix.
        if (product.getPacking() != null && !product.getPacking().isEmpty()) {
            boolean first = true;
            for (OrderProductBean.ProductBean.PackingBean packing : product.getPacking()) {
                if (packing.isIsBought()) {
                    ServiceItemHolder holder = createServiceItem();
                    if (first) {
                        holder.tvService.setVisibility(View.VISIBLE);
                        holder.tvService.setText("[包装]");
                        first = false;
                    }
                    holder.tvName.setText(packing.getName());
                    holder.tvCount.setText("x1");
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText("¥" + packing.getPrice());
                    root.addView(holder.root);
                }
            }
        }
        return view;
    }

    /**
     * Builds a fresh bottom-anchored dialog around contentView and stores it in bottomDialog,
     * replacing the previous one.
     */
    private BottomDialog createBottomDialog(int height, int width, View contentView) {
        bottomDialog = new BottomDialog(context);
        bottomDialog.setPadding(0);
        bottomDialog.setCustomView(contentView);
        bottomDialog.setAnimations(R.style.ProductDetailDialogAnimation);
        bottomDialog.setHeight(height);
        bottomDialog.setWidth(width);
        bottomDialog.setGravity(Gravity.BOTTOM);
        bottomDialog.create();
        return bottomDialog;
    }

    private void showIphoneDepositTip(String message) {
        if (!iphoneDepositTipShown && !StringUtils.isEmpty(message)) {
            ToastUtil.showTipDialog(activityContext, message, false);
            iphoneDepositTipShown = true;
        }
    }

    /**
     * Inflates a service row and wraps its views; the caller decides which prefix, price and count
     * views are shown.
     */
    private ServiceItemHolder createServiceItem() {
        ServiceItemHolder holder = new ServiceItemHolder();
        View view = View.inflate(activityContext, R.layout.cart_service_item_layout, null);
        holder.root = view;
        holder.tvService = (TextView) view.findViewById(R.id.tv_service);
        holder.tvName = (TextView) view.findViewById(R.id.tv_service_name);
        holder.tvPrice = (TextView) view.findViewById(R.id.tv_service_pric);
        holder.tvCount = (TextView) view.findViewById(R.id.tv_service_count);
        return holder;
    }

    /**
     * Hides the member row when it is not displayed. Otherwise it shows the first selected item
     * (or leaves the text when none is selected) and styles the discount tag with a left-to-right
     * gradient of the server start and end colors and 10dp corners.
     */
    private void refreshMemberInterest(CartConfirmOrderEntity.MemberInterestBean memberInterest) {
        if (memberInterest == null || !memberInterest.isDisplay()) {
            binding.llMemberDiscountPric.setVisibility(View.GONE);
            return;
        }
        binding.llMemberDiscountPric.setVisibility(View.VISIBLE);
        binding.tvMemberInterestTitle.setText(memberInterest.getTitle());
        CartConfirmOrderEntity.MemberInterestBean.ItemBean interest = null;
        for (CartConfirmOrderEntity.MemberInterestBean.ItemBean item : memberInterest.getItems()) {
            if (item.isSelected()) {
                interest = item;
                break;
            }
        }
        showMemberInterestItem(interest);
        CartConfirmOrderEntity.MemberInterestBean.MemberDiscountTagBean memberDiscountTag =
                memberInterest.getMemberDiscountTag();
        if (memberDiscountTag != null && memberDiscountTag.isDisplay()) {
            binding.tvMemberDiscountTag.setVisibility(View.VISIBLE);
            binding.tvMemberDiscountTag.setText(memberDiscountTag.getText());
            binding.tvMemberDiscountTag.setTextColor(DialogUtil.parseColor(memberDiscountTag.getTextColor()));
            int[] colors = new int[]{Color.parseColor(memberDiscountTag.getStartColor()), Color.parseColor(memberDiscountTag.getEndColor())};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            gradientDrawable.setCornerRadius(AlertDialogUtil.dip2px(activityContext, 10.0f));
            binding.tvMemberDiscountTag.setBackground(gradientDrawable);
        } else {
            binding.tvMemberDiscountTag.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds ppIds and the delivery state from the order entity. ppIds skips old machines:
     * products 101, old machine 900 and 102 give "101,102", and ppIds is left untouched when there
     * are no products. Every pickup option stores the entity's store and every express option
     * takes the selected address, whichever option is active; distributionType follows the
     * selected one.
     */
    private void updateSelection(CartConfirmOrderEntity data, boolean isApi) {
        List<OrderProductBean> productList = data.getProduct();
        if (productList != null && !productList.isEmpty()) {
            ppIds = new StringBuilder();
            for (OrderProductBean productBean : productList) {
                List<OrderProductBean.ProductBean> toShopProducts = productBean.getProduct();
                for (OrderProductBean.ProductBean toShopProduct : toShopProducts) {
                    //过滤旧机回收的产品id
                    if (toShopProduct.isIsOldMachine()) {
                        continue;
                    }
                    if (ppIds.length() == 0) {
                        ppIds.append(toShopProduct.getPpid());
                    } else {
                        ppIds.append(",").append(toShopProduct.getPpid());
                    }
                }
            }
        }
        List<CartConfirmOrderEntity.DistributionBean> distributions = new ArrayList<>();
        // While recycling is on, only the lock distribution from the stock data is considered.
        if (recoverSelected && stockStateData != null) {
            CartConfirmOrderEntity.DistributionBean bean = stockStateData.getLockDistribution();
            if (bean != null) {
                distributions.add(bean);
            }
        } else {
            distributions = data.getDistribution();
        }
        if (distributions != null && !distributions.isEmpty()) {
            for (CartConfirmOrderEntity.DistributionBean distribution : distributions) {
                if (distribution.isSelected()) {
                    distributionType = distribution.getId();
                }
                if (distribution.getId() == shopPickupType) {
                    pickupStore = data.getStore();
                    storeId = "" + data.getStore().getId();
                } else if (distribution.getId() == expressDeliveryType) {
                    List<AddressBean> addressList = confirmOrderEntity.getAddress();
                    if (addressList != null && !addressList.isEmpty()) {
                        for (AddressBean addressBean : addressList) {
                            if (addressBean.isSelected()) {
                                addressId = "" + addressBean.getId();
                                selectedAddress = addressBean;
                            }
                        }
                    }
                }
            }
        }

        // isApi true means the trade-in popup is showing; its confirm path issues the stock price
        // request, so none is made here.
        if (!isApi) {
            requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
        }
    }

    /**
     * Rebuilds recommendSelection from the server list (items with a count above 0) and marks
     * every item as not clickable locally. It recalculates totals with that selection, then shows
     * the block and creates or refreshes the adapter. A missing or empty list hides the block.
     */
    private void refreshRecommendParts() {
        recommendSelection.clear();
        recommendLayout.setVisibility(View.GONE);
        List<StockStateTimeData.OrderRecommendPartsBean.ListBean> list = recommendParts.getList();
        if (list != null) {
            for (StockStateTimeData.OrderRecommendPartsBean.ListBean bean : list) {
                bean.setCanClickLocal(false);
                if (bean.getCount() > 0) {
                    recommendSelection.put(bean.getPpid(), bean);
                }
            }
        }
        recalculateTotals();
        if (list != null && !list.isEmpty()) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendDescribe.setText(recommendParts.getDescrip());
            if (recommendAdapter == null) {
                recommendAdapter = new OrderRecommendPatrsAdapter(list, getStatsKey(), cartPresenter, mActivity);
                recommendList.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.setList(list);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    // 将毫秒数拆分为时、分、秒（两位）以及天数（大于0时追加）
    private List<String> formatCountdown(long millis) {
        // Example: 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which gives ["01", "01", "01",
        // "1"]; under one day the list has three entries.
        long dayMillis = 86400000;
        long days = millis / dayMillis;
        long hourMillis = 3600000;
        long hours = (millis - days * dayMillis) / hourMillis;
        long minuteMillis = 60000;
        long minutes = (millis - days * dayMillis - hourMillis * hours) / minuteMillis;
        long seconds = (millis - days * dayMillis - hourMillis * hours - minuteMillis * minutes) / 1000;
        List<String> times = new ArrayList<>();
        times.add(String.format("%02d", hours));
        times.add(String.format("%02d", minutes));
        times.add(String.format("%02d", seconds));
        if (days > 0L) {
            times.add(String.valueOf(days));
        }
        return times;
    }

    /**
     * Creates the popup once and sets tradeInSubsidy to its total subsidy (0 without a popup) so
     * the discount can be previewed. The return value tells whether the dialog was shown, which
     * bindConfirmOrder uses to hold back the stock price request.
     */
    private boolean showTradeInPops(CartConfirmOrderEntity.TradeInTheOldPops pops) {
        if (tradeInPopsDialog == null) {
            tradeInPopsDialog = new TradeInPopsDialog(context, (item, confirmed) -> onTradeInPopsResult(pops, item, confirmed));
        }
        tradeInSubsidy = pops == null ? 0.0 : ImagePicker.parseDoubleSafe(pops.getTotalSubsidyAmount());
        return tradeInPopsDialog.showIfNeeded(pops);
    }

    /**
     * The dialog is created once and reopened with the current remark each time.
     */
    private void showRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new RemarkDialog(context, this::onRemarkConfirmed);
        }
        remarkDialog.showWithRemark(remark);
    }

    /**
     * Returns true when the restricted-purchase dialog is shown, which makes onClick stop before
     * submitting. isAllRestricted stays true only if every product is restricted; one restricted
     * and one normal product give false with a one-item list. Empty input, or no restricted
     * product, returns false without creating the dialog.
     */
    private boolean checkRestrictedPurchase(List<OrderProductBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        boolean isAllRestricted = true;
        List<OrderProductBean.ProductBean> limitProducts = new ArrayList<>();
        for (OrderProductBean orderProductBean : list) {
            List<OrderProductBean.ProductBean> products = orderProductBean.getProduct();
            for (OrderProductBean.ProductBean productBean : products) {
                // 确定是否所有产品都是限购的
                if (productBean.isRestrictedPurchase()) {
                    limitProducts.add(productBean);
                } else {
                    isAllRestricted = false;
                }
            }
        }
        if (CollectionUtils.isEmpty(limitProducts)) {
            return false;
        }
        if (restrictedPurchaseDialog == null) {
            restrictedPurchaseDialog = new RestrictedPurchaseDialog(context, this::onRestrictedConfirm);
        }
        return restrictedPurchaseDialog.showIfNeeded(isAllRestricted, limitProducts);
    }

    /**
     * Handles the trade-in popup result. Without confirmation it only previews: option value 1
     * applies the full subsidy, any other value none, and the discount and payable rows are
     * redrawn. On confirmation it records the value, maps value 1 to reduce mode 0 and any other
     * value to 1, requests a new stock price and reports the click.
     */
    private Unit onTradeInPopsResult(CartConfirmOrderEntity.TradeInTheOldPops pops,
                                     CartConfirmOrderEntity.TradeInTheOldPops.ItemBean item, Boolean confirmed) {
        if (!confirmed) {
            tradeInSubsidy = item.getValue() == 1 ? ImagePicker.parseDoubleSafe(pops.getTotalSubsidyAmount()) : 0.0;
            refreshActivityDiscount();
            refreshPayableAmount();
        } else {
            tradeInSelectedValue = item.getValue();
            tradeInReduceMode = item.getValue() == 1 ? 0 : 1;
            requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
            Statistics2.INSTANCE.reportEvent("tradeInReduceCount", "" + tradeInSelectedValue, "换新立减点击次数");
        }
        return null;
    }

    /**
     * Once the page has scrolled and the delivery block is fully above the screen (its visible
     * bottom at or below 0) while a store or address is shown, the title becomes the address text,
     * with a location icon that opens the delivery info. Otherwise the title is the plain page
     * title at the larger size.
     */
    private void updateToolbarTitle() {
        if (binding.scrollView.getScrollY() <= 0) {
            return;
        }
        Rect rect = new Rect();
        binding.layoutDistribution.getRoot().getGlobalVisibleRect(rect);
        boolean needTitleLocation = rect.bottom <= 0 && binding.layoutDistribution.tvDistributionEmpty.getVisibility() == View.GONE;
        TextView toolTitle = (TextView) binding.toolbar.findViewById(R.id.title);
        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) toolTitle.getLayoutParams();
        int sideMargin = AlertDialogUtil.dip2px(context, 60.0F);
        titleParams.setMarginStart(sideMargin);
        titleParams.setMarginEnd(sideMargin);
        String selectedAddressText = needTitleLocation
                ? binding.layoutDistribution.tvCartConfirmDistributionAddress.getText().toString()
                : "确认订单";
        toolTitle.setCompoundDrawablePadding(AlertDialogUtil.dip2px(context, 4.0F));

        // Nothing is done when the title already shows the target text, which avoids restyling the
        // toolbar on every scroll event.
        if (selectedAddressText.equals(toolTitle.getText().toString())) {
            return;
        }
        toolTitle.setOnClickListener(null);
        if (needTitleLocation) {
            binding.toolbar.setMainTitleTypeFace(MDToolbar.TitleTypeFace.NORMAL);
            binding.toolbar.setMainTitleSize(14);
            toolTitle.setCompoundDrawables(null, null, DialogUtil.getSizedDrawable(context, R.mipmap.ic_order_confirm_location, 14), null);
            toolTitle.setOnClickListener(v -> binding.layoutDistribution.clDistributionInfo.performClick());
        } else {
            binding.toolbar.setMainTitleTypeFace(MDToolbar.TitleTypeFace.MEDIUM);
            binding.toolbar.setMainTitleSize(18);
            toolTitle.setCompoundDrawables(null, null, null, null);
        }
        toolTitle.setText(selectedAddressText);
    }

    /**
     * Returns the options to draw as tabs: only the lock distribution while recycling, otherwise
     * the entity's enabled options. With a focus, the enabled bean with the focus id is marked
     * selected and the other enabled beans unselected. These are the entity's own beans, so the
     * change persists in confirmOrderEntity.
     */
    private List<CartConfirmOrderEntity.DistributionBean> getEnabledDistributions(CartConfirmOrderEntity.DistributionBean focusDistribution) {
        List<CartConfirmOrderEntity.DistributionBean> distributions = new ArrayList<>();
        if (recoverSelected && stockStateData != null) {
            CartConfirmOrderEntity.DistributionBean bean = stockStateData.getLockDistribution();
            if (bean != null) {
                distributions.add(bean);
            }
            return distributions;
        }
        for (CartConfirmOrderEntity.DistributionBean distribution : confirmOrderEntity.getDistribution()) {
            if (!distribution.isEnable()) {
                continue;
            }
            if (focusDistribution != null) {
                distribution.setSelected(distribution.getId() == focusDistribution.getId());
            }
            distributions.add(distribution);
        }
        return distributions;
    }

    /**
     * Null or empty input is stored as an empty string, so buildCommitEntity never sends a null
     * remark from here.
     */
    private Unit onRemarkConfirmed(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        remark = value;
        binding.tvRemark.setText(value.replace("\n", " "));
        return null;
    }

    /**
     * Stops any running timer first so only one interval exists, and returns when no group has a
     * countdown. One tick runs at once, then one every 500 ms on the main thread, matching the 500
     * ms that tickCountdown subtracts.
     */
    private void startCountdown() {
        stopCountdown();
        if (rushCountdownViews.isEmpty()) {
            return;
        }
        tickCountdown();
        countdownDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        tickCountdown();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * An empty result from the restricted dialog closes the page. Otherwise the listed products
     * are deleted through the presenter while loading is shown.
     */
    private Unit onRestrictedConfirm(String result) {
        if (TextUtils.isEmpty(result)) {
            finish();
            return null;
        }
        showLoading();
        cartPresenter.deleteRestrictedProducts(result);
        return null;
    }

    private void stopCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    // 按当前商品金额、运费及附加金额扣除已使用的各项优惠，得到可抵扣金额
    private Double calcAvailableAmount(double extra) {
        // Example: productTotal 1000, freight 10, extra 20, coupon 50, integral 20 and the rest 0
        // give 1000 + 10 + 20 - 50 - 20 = 960. Callers pass the amount already used on the row
        // being edited as extra, so that row's own deduction cancels out. In deposit mode
        // depositTotal replaces productTotal.
        return (isDepositMode() ? depositTotal : productTotal) + (Double) freightView.getTag() + extra
                - (Double) binding.tvCouponPrice.getTag()
                - (Double) binding.tvIntegralPrice.getTag()
                - (Double) binding.tvPririlixCoinPrice.getTag()
                - (Double) binding.tvBalancePrice.getTag()
                - (Double) binding.tvMemberDiscountPrice.getTag();
    }

    /**
     * Subtracts 500 ms from each countdown's Long tag and redraws hours, minutes and seconds, plus
     * days when at least one day remains. Entries whose tag is not a positive Long are skipped, so
     * a finished countdown keeps its last display.
     */
    private void tickCountdown() {
        for (Map.Entry<Integer, ViewGroup> entry : rushCountdownViews.entrySet()) {
            ViewGroup countdownView = entry.getValue();
            long remain;
            if (countdownView.getTag() instanceof Long) {
                remain = (Long) countdownView.getTag();
            } else {
                remain = 0L;
            }
            if (remain <= 0L) {
                continue;
            }
            // The stored value may go below zero on the last tick, but the display is clamped at
            // 0.
            long next = remain - 500L;
            countdownView.setTag(next);
            TextView tvDay = (TextView) countdownView.findViewById(R.id.tvRushCountDay);
            TextView tvDayLabel = (TextView) countdownView.findViewById(R.id.tvRushCountDayLabel);
            TextView tvHour = (TextView) countdownView.findViewById(R.id.tvRushCountHour);
            TextView tvMin = (TextView) countdownView.findViewById(R.id.tvRushCountMin);
            TextView tvSec = (TextView) countdownView.findViewById(R.id.tvRushCountSec);
            List<String> times = formatCountdown(Math.max(0L, next));
            tvHour.setText(times.get(0));
            tvMin.setText(times.get(1));
            tvSec.setText(times.get(2));
            if (times.size() >= 4) {
                tvDay.setVisibility(View.VISIBLE);
                tvDayLabel.setVisibility(View.VISIBLE);
                tvDay.setText(times.get(3));
                continue;
            }
            tvDay.setVisibility(View.GONE);
            tvDayLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Enlarges everything after the first character to 14sp; in "¥300" only "300" grows. Text of
     * one character or less is left plain.
     */
    private Spannable styleAmountText(String text) {
        Spannable spannable = new SpannableString(text);
        if (text.length() > 1) {
            spannable.setSpan(new AbsoluteSizeSpan(14, true), 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /**
     * Called through post, so the tab children are already measured. For a later tab the indicator
     * moves to that tab's x minus its own width; for the first tab it moves by the first tab's
     * width.
     */
    private void moveDistributionIndicator(int index) {
        int translationX = index == 0 ? binding.layoutDistribution.llDistribution.getChildAt(index).getWidth()
                : (int) (binding.layoutDistribution.llDistribution.getChildAt(index).getX()
                - binding.layoutDistribution.ivDistributionIndicator.getLayoutParams().width);
        binding.layoutDistribution.ivDistributionIndicator.setTranslationX(translationX);
    }

    /**
     * Acts only when no coupon discount is applied. It shows the usable coupon count in bold red
     * when coupons exist and either no integral is deducted or coupons stack with integral.
     * Otherwise it shows "none available" or "not used" in grey and clears the code tag.
     */
    private void refreshPointCoupon(double couponDiscount, double IntegerDeductionValue) {
        if (couponDiscount > 0) {
            return;
        }
        int dark1 = ContextCompat.getColor(context, R.color.font_dark);
        int afterColor = ContextCompat.getColor(context, R.color.color_999);

        boolean showExchange = !(pointCouponCount > 0 && !(IntegerDeductionValue > 0.0 && !confirmOrderEntity.isPointCouponSuperposition()));
        binding.tvCouponPrice.setTypeface(Typeface.DEFAULT);
        if (pointCouponCount > 0 && (IntegerDeductionValue <= 0 || confirmOrderEntity.isPointCouponSuperposition())) {
            binding.tvCouponPrice.setTextColor(ContextCompat.getColor(context, R.color.es_red1));
            binding.tvCouponPrice.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvCouponPrice.setText(pointCouponCount + "张可用");
        } else {
            binding.tvCouponPrice.setTextColor(showExchange ? afterColor : dark1);
            binding.ivCouponArrow.setTag("");
            binding.tvCouponPrice.setText(pointCouponCount <= 0 ? "暂无可用" : "不使用");
        }
    }

    /**
     * An index of -1 hides the indicator. Index 0 leaves it unrotated, while a later index rotates
     * it 270 degrees and hides the delivery time row.
     */
    private void showDistributionIndicator(int index) {
        if (index >= 0) {
            if (index == 0) {
                binding.layoutDistribution.ivDistributionIndicator.setRotation(0.0F);
            } else {
                binding.layoutDistribution.llDeliverTime.setVisibility(View.GONE);
                binding.layoutDistribution.ivDistributionIndicator.setRotation(270.0F);
            }
            binding.layoutDistribution.ivDistributionIndicator.setVisibility(View.VISIBLE);
            binding.layoutDistribution.ivDistributionIndicator.post(() -> moveDistributionIndicator(index));
        } else {
            binding.layoutDistribution.ivDistributionIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the empty-state text: a prompt to pick an address when any address can be selected,
     * a prompt to view addresses when none can, and a prompt to add one when the list is null or
     * empty.
     */
    private String getAddressHint() {
        if (confirmOrderEntity.getAddress() != null && !confirmOrderEntity.getAddress().isEmpty()) {
            int index = -1;
            for (int i = 0; i < confirmOrderEntity.getAddress().size(); i++) {
                if (confirmOrderEntity.getAddress().get(i).isCanSelect()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                return "请选择送货上门地址";
            } else {
                return "暂无有效地址，点击查看";
            }
        }
        return "暂无收货地址，点击立即添加";
    }

    /**
     * Rebinds existing tab views by position, so the row must already hold at least as many
     * children as there are options.
     */
    private void refreshDistributionViews(List<CartConfirmOrderEntity.DistributionBean> distributions) {
        int currentIndex = -1;
        for (int i = 0; i < distributions.size(); i++) {
            TextView distView = (TextView) binding.layoutDistribution.llDistribution.getChildAt(i);
            bindDistributionView(distView, distributions.get(i));

            if (distributions.size() > 1 && distributions.get(i).isSelected()) {
                currentIndex = i;
            }
        }

        showDistributionIndicator(currentIndex);
    }

    /**
     * The other-discount header shows when the integral or coupon row is visible. The stacking
     * note is added to its title only when both rows are visible and the entity supplies one.
     */
    private void refreshOtherDiscount() {
        boolean integralGone = binding.llJfdyPric.getVisibility() == View.GONE;
        boolean couponGone = binding.llYhmPric.getVisibility() == View.GONE;
        if (integralGone && couponGone) {
            binding.llOtherDiscount.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(confirmOrderEntity.getPointCouponSuperpositionStr()) && !integralGone && !couponGone) {
            binding.tvOtherDiscountTitle.setText("其他优惠(" + confirmOrderEntity.getPointCouponSuperpositionStr() + ")");
        } else {
            binding.tvOtherDiscountTitle.setText("其他优惠");
        }
        binding.llOtherDiscount.setVisibility(View.VISIBLE);
    }

    private View createDivider() {
        return View.inflate(activityContext, R.layout.top_line, null);
    }

    /**
     * daJiang 业务下隐藏部分内容。
     */
    private void hideUnsupportedFields() {
        if (isDaJiangMode()) {
            binding.layoutPayType.setVisibility(View.GONE);
            binding.llServiceExtra.setVisibility(View.GONE);
            binding.llPayExtra.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks only the first character, the currency sign, to 12sp at normal weight; in "¥940" the
     * digits keep the view's own style.
     */
    private Spannable styleMoneyText(String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Reports whether the quick pickup confirm dialog was accepted, together with all product ids.
     */
    private void trackQuickPickupPopupClick(boolean confirm) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("productIds", getProductIds());
        properties.put("confirm", confirm);
        Statistics2.INSTANCE.reportLaunchEvent("confirmTradeQuickPickupPopupClick", getStatsKey(), "确认订单页极速取确认弹窗按钮点击", false, properties);
    }

    /**
     * Makes sure a default item index (the last one) exists when there are several items. With
     * useDefault true it applies that item, or the single enable deduction when there are not
     * several items; with false the deduction is cleared to 0.
     */
    private void applyIntegralDefault(Boolean useDefault) {
        IntegralBean integral = confirmOrderEntity.getIntegral();
        if (integral != null && integral.getEnableItems() != null && integral.getEnableItems().size() > 1
                && binding.llJfdyPric.getTag() == null) {
            binding.llJfdyPric.setTag(integral.getEnableItems().size() - 1);
        }
        if (useDefault && integral != null) {
            if (integral.getEnableItems() != null && integral.getEnableItems().size() > 1) {
                setIntegralDeduction(((Integer) integral.getEnableItems().get((Integer) binding.llJfdyPric.getTag())).intValue() / 100.0F);
            } else {
                setIntegralDeduction(integral.getEnableDeduction());
            }
        } else {
            setIntegralDeduction(0.0);
        }
    }

    private void clearAppointTime() {
        appointToShopTime = "";
        binding.layoutDistribution.tvAppointTime.setText("");
    }

    /**
     * Sets the edit icons, normal-weight hints, focus handlers and click targets of the delivery
     * block. It tints the block background to 70% of the theme background and wires the express
     * time callbacks into deliveryHelper.
     */
    private void initDistributionViews() {
        Drawable editDrawable = DialogUtil.getSizedDrawable(context, R.mipmap.ic_cart_confirm_distribution_edit, 14);
        binding.layoutDistribution.tvAppointPersonName.setCompoundDrawables(null, null, editDrawable, null);
        binding.layoutDistribution.tvAppointPhone.setCompoundDrawables(null, null, editDrawable, null);
        SpannableString nameHint = new SpannableString("请输入取件人");
        nameHint.setSpan(new StyleSpan(Typeface.NORMAL), 0, nameHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.layoutDistribution.tvAppointPersonName.setHint(nameHint);
        SpannableString phoneHint = new SpannableString("请输入预留电话");
        phoneHint.setSpan(new StyleSpan(Typeface.NORMAL), 0, phoneHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.layoutDistribution.tvAppointPhone.setHint(phoneHint);
        DarkModeHelper.setImageTint(binding.layoutDistribution.ivDistributionIndicator, DarkModeHelper.getThemeColor());
        binding.layoutDistribution.tvAppointPersonName.setOnFocusChangeListener(this::onPickerNameFocus);
        binding.layoutDistribution.tvAppointPhone.setOnFocusChangeListener(this::onPickerPhoneFocus);
        binding.layoutDistribution.tvDistributionEmpty.setOnClickListener(this);
        binding.layoutDistribution.clDistributionInfo.setOnClickListener(this);
        binding.layoutDistribution.layoutExpressTime.layoutAppointTime.getRoot().setOnClickListener(this::onArriveTimeClick);
        binding.layoutDistribution.llAppointToShopTime.setOnClickListener(this::onAppointShopTimeClick);
        ViewCompat.setBackgroundTintList(binding.layoutDistribution.vDistributionBg,
                ColorStateList.valueOf(ImagePicker.applyAlpha(DarkModeHelper.getBackgroundColor(this), 0.7F)));
        DarkModeHelper.setBackgroundAlpha(binding.layoutDistribution.vDistributionMask, 0.08F);
        deliveryHelper.bindCallbacks(binding.layoutDistribution.layoutExpressTime, this::onAppointTimeSelected,
                this::onAppointTimeLabelPicked, this::onAppointTimeCleared);
    }

    /**
     * The clear button shows only while the field has text and focus. Text changes are debounced
     * by 300 ms.
     */
    private void initStaffIdInput() {
        binding.etStaffId.setOnFocusChangeListener(this::onStaffIdFocus);
        // RxTextView from this rxbinding package returns an RxJava 1 observable, which is why the
        // rx.android scheduler is used here rather than the io.reactivex one used elsewhere.
        RxTextView.textChanges(binding.etStaffId).debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onStaffIdChanged, BaseCartConfirmOrderActivity::onTextChangeError);
        binding.ivClearStaffId.setOnClickListener(this::onClearStaffIdClick);
    }

    /**
     * Tab click handler; the tag holds the option id set by bindDistributionView. Clicking the
     * already active type does nothing. Otherwise it clears the coupon tag, draws the new type's
     * store or address panel, reports the switch, redraws the tabs with the new selection, and
     * requests a new stock price and a price update.
     */
    private void onDistributionClick(View v) {
        int tagId = v.getTag() instanceof Integer ? (int) v.getTag() : 0;
        // This local shadows the field of the same name; the field is only assigned below when the
        // type changes.
        CartConfirmOrderEntity.DistributionBean selectedDistribution = null;
        List<CartConfirmOrderEntity.DistributionBean> distributionBeans = new ArrayList<>();
        if (recoverSelected) {
            CartConfirmOrderEntity.DistributionBean bean = stockStateData.getLockDistribution();
            if (bean != null) {
                distributionBeans.add(bean);
            }
        } else {
            distributionBeans = confirmOrderEntity.getDistribution();
        }
        for (CartConfirmOrderEntity.DistributionBean distribution : distributionBeans) {
            if (distribution.getId() == tagId) {
                selectedDistribution = distribution;
            }
        }
        if (selectedDistribution == null) {
            return;
        }

        // Switching type clears the coupon code tag, so the coupons last chosen are not reused for
        // the new delivery type.
        if (selectedDistribution.getId() != distributionType) {
            binding.ivCouponArrow.setTag("");
            this.selectedDistribution = selectedDistribution;
            binding.layoutDistribution.tvAreaPriceTips.setVisibility(View.GONE);

            Map<String, Object> properties = new HashMap<>();
            String delivery = "";
            if (selectedDistribution.getId() == expressDeliveryType) {
                properties.put("type", 0);
                distributionType = expressDeliveryType;
                binding.layoutDistribution.llAppointToShopTime.setVisibility(View.GONE);
                selectAddress(selectedAddress, null);
                delivery = "送货上门";
            } else if (selectedDistribution.getId() == shopPickupType) {
                properties.put("type", 1);
                distributionType = shopPickupType;
                selectPickupStore(pickupStore);
                delivery = "到店自取";
            }
            properties.put("delivery", delivery);
            Statistics2.INSTANCE.reportLaunchEvent("confirmTradeDelivery", getStatsKey(), "确认订单页切换配送方式为" + delivery, false, properties);
            refreshDeliveryVisibility();
            refreshDistributionViews(getEnabledDistributions(selectedDistribution));
            requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
            requestPriceUpdate();
        }
    }

    /**
     * Turning quick pickup on or off also unchecks street pickup if it is on, then requests a new
     * stock price.
     */
    private void updateQuickPickup(boolean checked) {
        quickPickupSelected = checked;
        if (streetPickupSelected) {
            binding.sbStreetPickup.setChecked(false);
        }
        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
    }

    /**
     * Single choice: dismisses the dialog, clears every item, selects the clicked one, redraws the
     * row and reloads stock state with the current coupon codes.
     */
    private void onMemberInterestItemClick(List<CartConfirmOrderEntity.MemberInterestBean.ItemBean> items,
                                           CartConfirmOrderEntity.MemberInterestBean.ItemBean item, View v) {
        com.monkeylu.fastandroid.safe.SafeDialogUtils.Companion.dismiss(bottomDialog.getDialog());
        for (CartConfirmOrderEntity.MemberInterestBean.ItemBean other : items) {
            other.setSelected(false);
        }
        item.setSelected(true);
        showMemberInterestItem(item);
        loadStockState(couponCodes, "" + distributionType, storeId, addressId);
    }

    /**
     * A selected tab is bold 16sp on a rounded background flush with the top; other tabs are 14sp
     * on a transparent background 8dp lower, so the selected tab looks raised. The view must
     * already have LinearLayout params, which means it must be attached to the tab row.
     */
    private void bindDistributionView(TextView view, CartConfirmOrderEntity.DistributionBean distribution) {
        view.setOnClickListener(this::onDistributionClick);
        view.setText(distribution.getName());
        view.setTag(distribution.getId());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (distribution.isSelected()) {
            view.setTextColor(ContextCompat.getColor(context, R.color.font_dark2));
            view.setTextSize(16.0F);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setBackgroundResource(R.drawable.bg_white_top_corner8);
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(DarkModeHelper.getBackgroundColor(this)));
            layoutParams.topMargin = 0;
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
            view.setTextSize(14.0F);
            view.setTypeface(Typeface.DEFAULT);
            view.setBackgroundColor(Color.TRANSPARENT);
            layoutParams.topMargin = AlertDialogUtil.dip2px(context, 8.0F);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Recycling switch handler. It resets integral use and mirrors the state into tradeInSwitch
     * and recoverSelected. When turned off it restores distributionType, store and address from
     * the entity the same way updateSelection does. In both cases a new stock price is requested.
     */
    private void onRecoverSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        applyIntegralDefault(Boolean.FALSE);
        if (isChecked) {
            tradeInSwitch.setChecked(true);
            recoverSelected = true;
        } else {
            tradeInSwitch.setChecked(false);
            recoverSelected = false;
            List<CartConfirmOrderEntity.DistributionBean> distributions = confirmOrderEntity.getDistribution();
            if (distributions != null && !distributions.isEmpty()) {
                for (CartConfirmOrderEntity.DistributionBean distribution : distributions) {
                    if (distribution.isSelected()) {
                        distributionType = distribution.getId();
                    }
                    if (distribution.getId() == shopPickupType) {
                        pickupStore = confirmOrderEntity.getStore();
                        storeId = "" + confirmOrderEntity.getStore().getId();
                    } else if (distribution.getId() == expressDeliveryType) {
                        List<AddressBean> addressList = confirmOrderEntity.getAddress();
                        if (addressList != null && addressList.size() > 0) {
                            for (AddressBean addressBean : addressList) {
                                if (addressBean.isSelected()) {
                                    addressId = "" + addressBean.getId();
                                    selectedAddress = addressBean;
                                }
                            }
                        }
                    }
                }
            }
        }
        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
    }

    /**
     * Attaches or detaches onFastSendChecked on the fast send switch.
     */
    private void setFastSendListener(boolean isListener) {
        if (!isListener) {
            binding.sbFastSend.setOnCheckedChangeListener(null);
        } else {
            binding.sbFastSend.setOnCheckedChangeListener(this::onFastSendChecked);
        }
    }

    private void onGovCouponClick(View v) {
        if (stockStateData != null && stockStateData.getGovernmentCouponInfo() != null) {
            showGovCouponInvoice();
        }
    }

    /**
     * When fast send or expedited delivery is offered it shows the row, binds its texts and the
     * server's selected state, and passes freight as actual fee plus base order freight (12 + 8 =
     * 20) together with the original and discount fees. Otherwise it hides the row, resets both
     * flags and computes freight from the same fields. The normal express text shows whenever the
     * fee data has one.
     */
    private void refreshExpressFee() {
        StockStateTimeData.ExpressFeeBean data = stockStateData.getExpressFee();
        if (data != null && (data.isCanFastSend() || data.isCanExpeditedDelivery())) {
            binding.llFastSend.setVisibility(View.VISIBLE);
            setFastSendListener(true);
            ImageLoader.load(data.getIcon(), binding.ivFastSendIcon);
            if (TextUtils.isEmpty(data.getTipIcon())) {
                binding.ivFastSendTip.setVisibility(View.GONE);
            } else {
                binding.ivFastSendTip.setVisibility(View.VISIBLE);
                ImageLoader.load(data.getTipIcon(), binding.ivFastSendTip);
            }
            binding.tvFastSendTitle.setText(data.getTitle());
            binding.tvFastSendFee.setText("¥" + data.getFastFee());
            binding.sbFastSend.setChecked(data.isSelectFastSend());

            // Freight combines the express actual fee with the order's own freight; the discount
            // and original fees only drive the reduction rows.
            double freight = ImagePicker.parseDouble(data.getActualFee()) + ImagePicker.parseDouble(confirmOrderEntity.getFreight());
            double freightReduce = ImagePicker.parseDouble(data.getDiscountFee());
            refreshFreight(freight, ImagePicker.parseDouble(data.getOriginalFee()), freightReduce);

            // Builds the fast send text: an optional bold, colored expedited line followed by a
            // line break, then the fast text. The color defaults to red.
            SpanUtils spanUtils = SpanUtils.with(binding.tvFastSendText);
            if (!TextUtils.isEmpty(data.getExpeditedText())) {
                spanUtils
                        .append(data.getExpeditedText())
                        .setBold()
                        .setForegroundColor(ImagePicker.parseColor(data.getExpeditedTextColor(), ContextCompat.getColor(context, R.color.es_red1)))
                        .append("\n");
            }
            spanUtils.append(data.getFastText()).create();
        } else {
            refreshFreight(0.0, 0.0, 0.0);
            binding.llFastSend.setVisibility(View.GONE);
            // The listener is detached before the switch is reset, so this reset does not run
            // onFastSendChecked and no request is fired.
            setFastSendListener(false);
            fastSendSelected = false;
            expeditedSelected = false;
            binding.sbFastSend.setChecked(false);
            double freight = ImagePicker.parseDouble(confirmOrderEntity.getFreight());
            double freightReduce = 0.0;
            double freightOrigin = 0.0;
            if (stockStateData != null && stockStateData.getExpressFee() != null) {
                freight += ImagePicker.parseDouble(stockStateData.getExpressFee().getActualFee());
                freightReduce = ImagePicker.parseDouble(stockStateData.getExpressFee().getDiscountFee());
                freightOrigin = ImagePicker.parseDouble(stockStateData.getExpressFee().getOriginalFee());
            }
            refreshFreight(freight, freightOrigin, freightReduce);
        }
        if (data == null || StringUtils.isEmpty(data.getNormalText())) {
            binding.tvNormalExpressText.setVisibility(View.GONE);
        } else {
            binding.tvNormalExpressText.setVisibility(View.VISIBLE);
            binding.tvNormalExpressText.setText(data.getNormalText());
        }
    }

    private void onExpeditedTipClick(View v) {
        showExpeditedExplain();
    }

    private void onRemarkClick(View v) {
        showRemarkDialog();
    }

    /**
     * Exposure report for the point-exchange label, fired once the label has been laid out.
     */
    private Unit onIntegralExchangeLayout(View v) {
        Statistics2.INSTANCE.reportEvent("confirmTradePointCouponExpose", getStatsKey(), "确认订单会员积分兑券标签曝光");
        return null;
    }

    /**
     * Reapplies integral after totals change: when the use flag tag is positive the default item
     * is applied again, otherwise the deduction is cleared.
     */
    private void refreshIntegralState() {
        int integralTag = binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0;

        if (integralTag > 0) {
            applyIntegralDefault(Boolean.TRUE);
        } else {
            setIntegralDeduction(0.0);
        }
    }

    /**
     * Retries loading unless the layout is on layer 4 or 0. After it switches to layer 0, further
     * taps are ignored until the layer changes.
     */
    private void onLoadingClick(View v) {
        if (loadingLayout.getDisplayViewLayer() != 4 && loadingLayout.getDisplayViewLayer() != 0) {
            loadingLayout.setDisplayViewLayer(0);
            loadData();
        }
    }

    /**
     * A zero saving shows the item title. Otherwise the text is the saving prefixed with a
     * character, and everything after that character is colored and bold. memberInterestUsed is
     * true only when the saving parses above 0, and a null item changes nothing.
     */
    private void showMemberInterestItem(CartConfirmOrderEntity.MemberInterestBean.ItemBean interest) {
        if (interest != null) {
            memberInterestUsed = ImagePicker.parseDouble(interest.getSavedMoney()) > 0;
            if (ImagePicker.parseDoubleSafe(interest.getSavedMoney()) == 0) {
                binding.tvMemberDiscountPrice.setText(interest.getTitle());
            } else {
                String memberInterestTitle = "省" + interest.getSavedMoneyText();
                SpannableString stringBuilder = DialogUtil.colorSpan(memberInterestTitle, ColorUtils.getColor(R.color.es_r), 1, memberInterestTitle.length());
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, memberInterestTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvMemberDiscountPrice.setText(stringBuilder);
            }
            refreshMemberDiscount(ImagePicker.parseDoubleSafe(interest.getSavedMoney()));
        }
    }

    /**
     * The toolbar background alpha is scroll divided by header height, clamped to [0, 1], and
     * values up to 0.3 are forced to 0. With a 600 px header, a 150 px scroll gives 0.25 and shows
     * 0, while 300 px gives 0.5. The header image moves up by the same clamped amount.
     */
    private void onScrollChanged() {
        int scrollY = binding.scrollView.getScrollY();
        int headerHeight = binding.ivTopBg.getHeight();
        int clampedScroll = Math.max(0, Math.min(scrollY, headerHeight));
        float alpha = (float) clampedScroll / headerHeight;
        binding.vToolbarBg.setAlpha(alpha > 0.3 ? alpha : 0);
        binding.ivTopBg.setTranslationY(-clampedScroll);
        updateToolbarTitle();
    }

    private void onAppointShopTimeClick(View v) {
        deliveryHelper.showShopTimeDialog(stockStateData.getAppointToShopTime());
    }

    /**
     * Express arrive time callback; a cleared choice empties appointArriveTime. Either way a new
     * stock price is requested at the end.
     */
    private Unit onAppointTimeSelected(Boolean cleared, StockStateTimeData.AppointToShopTimeBean appointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX itemChild) {
        if (cleared) {
            appointArriveTime = "";
        } else {
            appointArriveTime = itemChild.getValue();
            // If fast send is on, it is switched off with appointTimeEditable false, so
            // onFastSendChecked keeps the chosen time. The helper draws the chosen time only when
            // no toggle happens.
            if (binding.sbFastSend.isChecked()) {
                appointTimeEditable = false;
                binding.sbFastSend.setChecked(false);
            } else {
                deliveryHelper.showSelectedArriveTime(binding.layoutDistribution.layoutExpressTime, appointToShopTimeBean, itemChild);
            }
        }
        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
        return null;
    }

    /**
     * Shows the combined coupon and integral discount: coupon 50 and integral 15 give a minus 65
     * amount, and 0 shows "not used". The integral hint is dark only while the row is clickable
     * and either no coupon applies or coupons stack with integral.
     */
    private void refreshIntegralText(double couponDiscount, double integralDeductionValue) {
        double value = integralDeductionValue + couponDiscount;
        int dark1 = ContextCompat.getColor(context, R.color.font_dark);
        int afterColor = ContextCompat.getColor(context, R.color.color_999);
        boolean canUse = binding.llJfdyPric.isClickable() && (!(couponDiscount > 0) || confirmOrderEntity.isPointCouponSuperposition());
        binding.tvIntegralPrice.setHintTextColor(canUse ? dark1 : afterColor);
        if (value > 0) {
            binding.tvDiscountTotal.setTextColor(ContextCompat.getColor(context, R.color.es_red1));
            binding.tvDiscountTotal.setText("-¥" + ImagePicker.formatPrice(String.valueOf(value)));
        } else {
            binding.tvDiscountTotal.setTextColor(dark1);
            binding.tvDiscountTotal.setText("不使用");
        }
    }

    /**
     * Store visit time callback: a picked item stores its value and shows the day label followed
     * by the time label, while null clears both. Either way a new stock price is requested.
     */
    private Unit onAppointTimeLabelPicked(StockStateTimeData.AppointToShopTimeBean appointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX item) {
        if (item != null) {
            appointToShopTime = item.getValue();
            binding.layoutDistribution.tvAppointTime.setText(appointToShopTimeBean.getLabel() + " " + item.getLabel());
        } else {
            clearAppointTime();
        }
        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
        return null;
    }

    private Unit onAppointTimeCleared() {
        requestPriceUpdate();
        return null;
    }

    /**
     * Redraws every product group from scratch. hasOldMachine is computed over all groups first,
     * so every phone in such an order gets the new-machine label. Each group header shows a
     * countdown when rush seconds remain, otherwise the description. The header price shows the
     * deposit in deposit mode, or the group total with its saving for non-trade-in groups without
     * a countdown.
     */
    private void renderProductList(CartConfirmOrderEntity entity) {
        mProductListLayout.removeAllViews();
        List<OrderProductBean> products = entity.getProduct();
        if (products == null || products.isEmpty()) {
            return;
        }
        // Each product is followed by its year package, extras, services, an optional bottom tip
        // and a divider. The trade-in subsidy row comes after the last product of each group, and
        // the countdown restarts at the end.
        boolean hasOldMachine = false;
        for (OrderProductBean group : products) {
            if (group.isHasOldMachine()) {
                hasOldMachine = true;
                break;
            }
        }
        rushCountdownViews.clear();
        for (OrderProductBean group : products) {
            View itemView = LayoutInflater.from(activityContext).inflate(R.layout.item_cart_confirm_product, mProductListLayout, false);
            ViewGroup productList = (LinearLayout) itemView.findViewById(R.id.ll_product_list);
            if (group.isIsGroup()) {
                View groupTop = View.inflate(activityContext, R.layout.cart_laytou_group_top, null);
                OrderProductBean.GroupTypeBean groupType = group.getGroupType();
                TextView tvGroupTitle = (TextView) groupTop.findViewById(R.id.tv_group_title);
                LinearLayout llRushCountDown = (LinearLayout) groupTop.findViewById(R.id.llRushCountDown);
                TextView tvGroupContent = (TextView) groupTop.findViewById(R.id.tv_group_conent);
                if (groupType.getRushResidueSeconds() > 0L) {
                    tvGroupTitle.setVisibility(View.VISIBLE);
                    tvGroupContent.setText("距结束还剩");
                    llRushCountDown.setVisibility(View.VISIBLE);
                    // Seconds become milliseconds for tickCountdown; 3600 becomes 3,600,000.
                    llRushCountDown.setTag(groupType.getRushResidueSeconds() * 1000L);
                    rushCountdownViews.put(group.getId(), llRushCountDown);
                } else {
                    llRushCountDown.setVisibility(View.INVISIBLE);
                    tvGroupContent.setText(groupType.getDescription());
                }
                if (!StringUtils.isEmpty(groupType.getTitle())) {
                    tvGroupTitle.setVisibility(View.VISIBLE);
                    tvGroupTitle.setText(groupType.getTitle());
                } else {
                    tvGroupTitle.setVisibility(View.GONE);
                }
                TextView tvGroupPrice = (TextView) groupTop.findViewById(R.id.tvGroupPrice);
                // In deposit mode the header shows the deposit reservation price instead of the
                // group total, hidden when it is not positive.
                if (isDepositMode()) {
                    if (Double.parseDouble(group.getDepositReservationPrice()) > 0.0) {
                        tvGroupPrice.setVisibility(View.VISIBLE);
                        String priceText = "¥" + ImagePicker.formatPrice(group.getDepositReservationPrice());
                        Spannable spannable = new SpannableString(priceText);
                        spannable.setSpan(new AbsoluteSizeSpan(18, true), 1, priceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), 0,
                                priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvGroupPrice.setText(spannable);
                    } else {
                        tvGroupPrice.setVisibility(View.GONE);
                    }
                } else if (!"TRADE_IN_THE_OLD".equals(groupType.getCartGroupType())
                        && groupType.getRushResidueSeconds() <= 0L && Double.parseDouble(group.getTotalPrice()) > 0.0) {
                    tvGroupPrice.setVisibility(View.VISIBLE);
                    String economizeText;
                    if (ImagePicker.parseDouble(group.getEconomize()) > 0.0) {
                        economizeText = " 省¥" + ImagePicker.formatPrice(group.getEconomize());
                    } else {
                        economizeText = "";
                    }
                    String priceText = "¥" + ImagePicker.formatPrice(group.getTotalPrice()) + economizeText;
                    Spannable spannable = new SpannableString(priceText);
                    // Size and bold cover only the price part. For "¥1999" followed by a saving,
                    // the 18sp span runs from after "¥" to the end of "1999", and the saving stays
                    // at the normal size.
                    spannable.setSpan(new AbsoluteSizeSpan(18, true), 1, priceText.length() - economizeText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length() - economizeText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), 0,
                            priceText.length() - economizeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvGroupPrice.setText(spannable);
                } else {
                    tvGroupPrice.setVisibility(View.GONE);
                }
                productList.addView(groupTop);
                productList.addView(createDivider());
            }
            List<OrderProductBean.ProductBean> productBeans = group.getProduct();
            int index = 1;
            for (OrderProductBean.ProductBean product : productBeans) {
                productList.addView(createProductView(product, hasOldMachine));
                if (hasYearPackage(product)) {
                    YearPackageHelper yearPackageHelper = new YearPackageHelper(this, productList, product.getYearPackageInCart());
                    yearPackageHelper.attach();
                    yearPackageHelper.setOnUseChangedListener(use -> onYearPackageChanged(product, products, use));
                }
                new ProductExtrasHelper(this, productList, product).attach();
                CommodityServiceWidget.Companion.addServiceViews(productList, product.getServiceSelected(),
                        String.valueOf(product.getBasketId()), product.getSourceType(), businessType,
                        product.getService(), product.getSourceType(), this);
                if (!TextUtils.isEmpty(product.getBottomTips())) {
                    LayoutOrderBottomTipBinding tipBinding = LayoutOrderBottomTipBinding.inflate(LayoutInflater.from(context));
                    tipBinding.tvTip.setText(product.getBottomTips());
                    productList.addView(tipBinding.getRoot());
                }
                // index starts at 1, so this branch handles the last product of the group.
                if (index == productBeans.size()) {
                    productList.addView(createDivider());
                    if (entity.getTradeIn() != null && !StringUtils.isEmpty(entity.getTradeIn().getTitle())
                            && entity.getTradeIn().getSubsidyMoney() > 0.0) {
                        View subsidyView = LayoutInflater.from(context).inflate(R.layout.view_oldmachine_subsidy, null);
                        ((TextView) subsidyView.findViewById(R.id.vos_title)).setText(entity.getTradeIn().getTitle());
                        ((TextView) subsidyView.findViewById(R.id.vos_price))
                                .setText("¥" + ImagePicker.formatPrice(String.valueOf(entity.getTradeIn().getSubsidyMoney())));
                        subsidyView.findViewById(R.id.vos_help).setOnClickListener(v -> showTradeInExplain(entity, v));
                        productList.addView(subsidyView);
                    }
                } else {
                    productList.addView(createDivider());
                }
                index++;
            }
            mProductListLayout.addView(itemView);
        }
        startCountdown();
    }

    /**
     * On losing focus the cursor returns to the start, so a long name shows from its beginning.
     */
    private void onPickerNameFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.layoutDistribution.tvAppointPersonName.setSelection(0);
        }
    }

    /**
     * Shows the quick pickup row when the server allows it, otherwise hides it, resets the flag
     * and detaches the listener. The switch is set to the stored state before the listener is
     * attached, so that initial set triggers nothing.
     */
    private void refreshQuickPickup(StockStateTimeData.StreetPickUpInfo pickUpInfo) {
        if (pickUpInfo != null && pickUpInfo.getCanShow() != null && pickUpInfo.getCanShow()) {
            binding.sbQuickPickup.setChecked(quickPickupSelected);
            binding.sbQuickPickup.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Reports only when the new state differs from quickPickupSelected, so
                // programmatic changes that match the stored state are not counted.
                if (isChecked != quickPickupSelected) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("productIds", getProductIds());
                    properties.put("quickPickup", binding.sbQuickPickup.isChecked());
                    Statistics2.INSTANCE.reportLaunchEvent("confirmTradeQuickPickupSwitch", getStatsKey(), "确认订单页极速取开关点击", false, properties);
                }
                // Turning the switch on goes straight through unless the server asks for
                // confirmation with non-empty dialog data. Cancelling that dialog resets the
                // switch; because quickPickupSelected is already false, the listener then makes no
                // request.
                if (!isChecked) {
                    if (quickPickupSelected) {
                        updateQuickPickup(false);
                    }
                } else if (!pickUpInfo.isNeedConfirm() || pickUpInfo.getDialogInfo() == null || !pickUpInfo.getDialogInfo().isDataNotEmpty()) {
                    updateQuickPickup(true);
                } else {
                    DialogUtil.showConfirmDialog(BaseCartConfirmOrderActivity.this, pickUpInfo.getDialogInfo(), (dialog, which) -> {
                                updateQuickPickup(true);
                                trackQuickPickupPopupClick(true);
                            },
                            (dialog, which) -> {
                                quickPickupSelected = false;
                                binding.sbQuickPickup.setChecked(false);
                                trackQuickPickupPopupClick(false);
                            });
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("productIds", getProductIds());
                    Statistics2.INSTANCE.reportLaunchEvent("confirmTradeQuickPickupPopup", getStatsKey(), "确认订单页极速取确认弹窗曝光", false, properties);
                }
            });

            binding.llQuickPickup.setVisibility(View.VISIBLE);
            ImageLoader.load(pickUpInfo.getIcon(), binding.ivQuickPickup);
            binding.tvQuickPickupTitle.setText(pickUpInfo.getTitle());
            binding.tvQuickPickupText.setText(pickUpInfo.getText());
        } else {
            quickPickupSelected = false;
            binding.sbQuickPickup.setOnCheckedChangeListener(null);
            binding.llQuickPickup.setVisibility(View.GONE);
        }
    }

    /**
     * On losing focus the phone field returns to its start, and a toast appears when the text is
     * not a valid mobile number.
     */
    private void onPickerPhoneFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.layoutDistribution.tvAppointPhone.setSelection(0);
            if (!StringUtils.isMobile(binding.layoutDistribution.tvAppointPhone.getText().toString())) {
                ToastUtil.show(context, "请输入正确的手机号");
            }
        }
    }

    /**
     * The express time block shows only for express delivery with a chosen address (result true),
     * express data marked displayable, and after the block has been visible once.
     */
    private void refreshExpressVisibility(boolean result) {
        View itemDeliveryTimeView = binding.layoutDistribution.layoutExpressTime.getRoot();
        if (!firstExpressShow && distributionType == expressDeliveryType && result
                && stockStateData != null && stockStateData.getExpress() != null
                && stockStateData.getExpress().isDisplay()) {
            itemDeliveryTimeView.setVisibility(View.VISIBLE);
        } else {
            itemDeliveryTimeView.setVisibility(View.GONE);
        }
        if (binding.layoutDistribution.layoutExpressTime.getRoot().getVisibility() == View.VISIBLE) {
            firstExpressShow = false;
        }
    }

    private void onArriveTimeClick(View v) {
        deliveryHelper.showArriveTimeDialog(stockStateData.getExpress().getPririlixExpress().getAppointTime2());
    }

    private void onStaffIdFocus(View v, boolean hasFocus) {
        binding.ivClearStaffId.setVisibility(binding.etStaffId.getText().length() > 0 && binding.etStaffId.hasFocus() ? View.VISIBLE : View.GONE);
    }

    /**
     * Street pickup switch. A click is reported apart from the state change; checking it while
     * quick pickup is on turns quick pickup off and requests a price.
     */
    private void refreshStreetPickup(StockStateTimeData.StreetPickUpInfo streetInfo) {
        if (streetInfo != null && streetInfo.getCanShow() != null && streetInfo.getCanShow()) {
            binding.sbStreetPickup.setChecked(streetPickupSelected);
            binding.sbStreetPickup.setOnClickListener(v -> {
                Map<String, Object> properties = new HashMap<>();
                properties.put("streetPickup", binding.sbStreetPickup.isChecked());
                Statistics2.INSTANCE.reportLaunchEvent("confirmTradeStreetPickup", getStatsKey(), "确认订单页选择街边取", false, properties);
            });
            binding.sbStreetPickup.setOnCheckedChangeListener((buttonView, isChecked) -> {
                streetPickupSelected = isChecked;
                // Quick pickup is unset through updateQuickPickup before its switch is unchecked,
                // so that switch's listener sees a matching state and makes no extra request.
                if (isChecked && quickPickupSelected) {
                    updateQuickPickup(false);
                    binding.sbQuickPickup.setChecked(false);
                }
            });

            binding.llStreetPickup.setVisibility(View.VISIBLE);
            ImageLoader.load(streetInfo.getIcon(), binding.ivStreetPickup);
            binding.tvStreetPickupTitle.setText(streetInfo.getTitle());
            binding.tvStreetPickupText.setText(streetInfo.getText());
        } else {
            streetPickupSelected = false;
            binding.sbStreetPickup.setOnCheckedChangeListener(null);
            binding.llStreetPickup.setVisibility(View.GONE);
        }
    }

    private void onStaffIdChanged(CharSequence text) {
        binding.ivClearStaffId.setVisibility(text.length() > 0 && binding.etStaffId.hasFocus() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hidden when the saving is 0 or less; the text is updated either way.
     */
    private void refreshSavedAmount(double saveMoney) {
        binding.tvSavedMoney.setVisibility(saveMoney <= 0 ? View.GONE : View.VISIBLE);
        binding.tvSavedMoney.setText("共省¥" + ImagePicker.formatPrice("" + saveMoney));
    }

    /**
     * A null store, or one without an address, shows the choose-store prompt and leaves storeId
     * unchanged. Otherwise it stores the store, shows its name, distance, formatted address and
     * open state, and updates the toolbar title.
     */
    public void selectPickupStore(StoreBean store) {
        deliveryHelper.setSendStockVisible(binding.layoutDistribution, false);

        if (store == null || TextUtils.isEmpty(store.getAddress())) {
            setDeliveryHint("请选择门店", true);
            return;
        }
        setDeliveryHint(getAddressHint(), false);
        pickupStore = store;
        storeId = "" + store.getId();
        binding.layoutDistribution.tvCartConfirmDistributionDefault.setVisibility(View.GONE);
        binding.layoutDistribution.tvCartConfirmDistributionName.setText(store.getName());

        if (pickupStore != null && !TextUtils.isEmpty(pickupStore.getDistance())) {
            binding.layoutDistribution.tvCartConfirmDistributionDistance.setText("距您" + pickupStore.getDistance());
        } else {
            binding.layoutDistribution.tvCartConfirmDistributionDistance.setText("");
        }
        binding.layoutDistribution.tvCartConfirmDistributionAddress.setText(ImagePicker.formatAddress(store.getAddress()));
        // The store id tag here is what getCurrentStoreId returns to the store chooser.
        binding.layoutDistribution.tvCartConfirmDistributionAddress.setTag(store.getId());
        StoreOpenState openState = store.getBusinessStatus();
        StoreOpenStateKt.fill(openState, binding.layoutDistribution.tvCartConfirmStoreState, binding.layoutDistribution.tvCartConfirmStoreTips, null, null);
        binding.layoutDistribution.tvCartConfirmStoreState.setVisibility(binding.layoutDistribution.tvCartConfirmStoreState.getText().length() <= 0 ? View.GONE : View.VISIBLE);
        updateToolbarTitle();
    }

    /**
     * Stores the balance deduction in the view tag. At 0 the title shows the total balance
     * available and the amount text is blank.
     */
    public void refreshBalance(double balance) {
        if (balance > 0) {
            binding.tvBalanceTitle.setText("余额");
            binding.tvBalancePrice.setText(String.format(getString(R.string.count_product_yekj), ImagePicker.formatPrice("" + balance)));
            binding.tvBalancePrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.tvBalanceTitle.setText("余额(共 ¥" + ImagePicker.formatPrice(String.valueOf(confirmOrderEntity.getBalance().getTotal())) + ")");
            binding.tvBalancePrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvBalancePrice.setText("");
        }
        binding.tvBalancePrice.setTag(balance);
        refreshPayableAmount();
    }

    /**
     * The row is visible only for positive freight, but the tag is always updated because
     * refreshPayableAmount and calcAvailableAmount read it.
     */
    public void refreshFreight(double freight, double freightOrigin, double freightReduce) {
        if (freight > 0.0D) {
            freightLayout.setVisibility(View.VISIBLE);
        } else {
            freightLayout.setVisibility(View.GONE);
        }
        freightView.setText(String.format(getString(R.string.count_product_yf), ImagePicker.formatPrice("" + freight)));
        freightView.setTag(freight);

        refreshFreightReduce(freightOrigin, freightReduce);

        refreshPayableAmount();
    }

    /**
     * Recomputes every total from the entity, then redraws product total, activity discount,
     * freight and payable rows. The coin and balance deductions are reset to 0 each time, so the
     * user has to choose them again, while integral is reapplied from its use flag. A null entity
     * only zeroes the totals.
     */
    public void recalculateTotals() {
        productTotal = 0.0;
        oldMachineTotal = 0.0;
        originalTotal = 0.0;
        economizeTotal = 0.0;
        depositTotal = 0.0;
        if (confirmOrderEntity == null) {
            return;
        }

        int totalCount = 0;
        for (OrderProductBean parent : confirmOrderEntity.getProduct()) {
            List<OrderProductBean.ProductBean> allProducts = parent.getProduct();
            // In a group with an old machine every product's price times count is subtracted; an
            // old machine at 800 × 1 lowers productTotal by 800 and raises oldMachineTotal by 800.
            if (parent.isHasOldMachine()) {
                //过滤旧机回收的产品和配件总价
                for (OrderProductBean.ProductBean product : allProducts) {
                    double temSum = ImagePicker.parseDoubleSafe(product.getPrice()) * product.getCount();
                    productTotal -= temSum;
                    oldMachineTotal += temSum;
                }
            } else if (!parent.isIsGroup() && !parent.isTotalPriceUse()) {
                for (OrderProductBean.ProductBean product : allProducts) {
                    // Price strings here must be numeric, because Double.parseDouble throws on
                    // anything else. Bought service SKUs and packing are each added once, not
                    // multiplied by the product count.
                    productTotal += Double.parseDouble(product.getPrice()) * product.getCount();
                    for (CartProductSpecData.PririlixServiceBean pririlixServiceBean : product.getService()) {
                        for (CartProductSpecData.PririlixServiceBean.SkuBean sku : pririlixServiceBean.getSku()) {
                            if (sku.isIsBought()) {
                                productTotal += Double.parseDouble(sku.getPrice());
                            }
                        }
                    }
                    for (OrderProductBean.ProductBean.PackingBean packing : product.getPacking()) {
                        if (packing.isIsBought()) {
                            productTotal += Double.parseDouble(packing.getPrice());
                        }
                    }
                }
            } else {
                // 组合等类型只累计总额
                productTotal += ImagePicker.parseDoubleSafe(parent.getTotalPrice());
            }

            // The item count includes every product of every group, old machines included.
            for (OrderProductBean.ProductBean product : allProducts) {
                totalCount += product.getCount();
            }
            originalTotal += ImagePicker.parseDoubleSafe(parent.getOriginalTotalPrice());
            economizeTotal += ImagePicker.parseDoubleSafe(parent.getEconomize());
            depositTotal += ImagePicker.parseDouble(parent.getDepositReservationPrice());
        }

        // Stock data, when present, replaces the summed activity saving before the recommended
        // parts add to it.
        if (stockStateData != null) {
            economizeTotal = stockStateData.getTotalEconomize();
        }

        if (MapUtils.isNotEmpty(recommendSelection)) {
            for (Map.Entry<String, StockStateTimeData.OrderRecommendPartsBean.ListBean> selection : recommendSelection.entrySet()) {
                final double reducePrice = ImagePicker.parseDoubleSafe(selection.getValue().getReducePrice());
                // A selected part with total 99 and reduction 20 adds 99 to productTotal, 119 to
                // originalTotal and 20 to economizeTotal.
                originalTotal += ImagePicker.parseDoubleSafe(selection.getValue().getTotalPrice()) + reducePrice;
                productTotal += ImagePicker.parseDoubleSafe(selection.getValue().getTotalPrice());
                economizeTotal += reducePrice;
                totalCount += selection.getValue().getCount();
            }
        }

        //商品总价
        refreshProductTotal(totalCount);

        //运算运费
        double freight = ImagePicker.parseDouble(confirmOrderEntity.getFreight());
        // Freight is the order freight plus the express actual fee, with the reduction rows fed
        // from the express data.
        double freightOrigin = 0.0;
        double freightReduce = 0.0;
        if (stockStateData != null && stockStateData.getExpressFee() != null) {
            freight += ImagePicker.parseDouble(stockStateData.getExpressFee().getActualFee());
            freightReduce = ImagePicker.parseDouble(stockStateData.getExpressFee().getDiscountFee());
            freightOrigin = ImagePicker.parseDouble(stockStateData.getExpressFee().getOriginalFee());
        }
        refreshFreight(freight, freightOrigin, freightReduce);

        //九机币、积分、余额
        refreshPririlixCoin(0.0);
        refreshIntegralState();
        refreshBalance(0.0);
    }

    /**
     * The original and reduction rows appear together, and only when both amounts are positive.
     */
    public void refreshFreightReduce(double freightOrigin, double freightReduce) {
        if (freightOrigin > 0.0 && freightReduce > 0.0) {
            freightOriginLayout.setVisibility(View.VISIBLE);
            freightReduceLayout.setVisibility(View.VISIBLE);
            freightOriginView.setText(String.format(getString(R.string.count_product_yf), ImagePicker.formatPrice("" + freightOrigin)));
            freightReduceView.setText("-" + String.format(getString(R.string.count_product_yf), ImagePicker.formatPrice("" + freightReduce)));
        } else {
            freightOriginLayout.setVisibility(View.GONE);
            freightReduceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pickup person fields are hidden for express delivery. The express time block depends on
     * whether a store or address is shown, that is, whether the empty prompt is gone.
     */
    public void refreshDeliveryVisibility() {
        ViewKt.setGone(binding.layoutDistribution.llPickupPerson, distributionType == expressDeliveryType);
        refreshExpressVisibility(ViewKt.isGone(binding.layoutDistribution.tvDistributionEmpty));
    }

    /**
     * Records the coupon discount in its tag and redraws the coupon, combined discount and payable
     * rows. With no discount, the in-use flag of every coupon is cleared and the usable-count text
     * is shown instead.
     */
    public void refreshCouponDiscount(double couponDiscount) {
        double integerDeductionValue = binding.tvIntegralPrice.getTag() != null
                ? (double) binding.tvIntegralPrice.getTag()
                : 0.0;

        if (couponDiscount > 0) {
            binding.tvCouponPrice.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvCouponPrice.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
            binding.tvCouponPrice.setText(String.format(getString(R.string.count_product_yhm), ImagePicker.formatPrice("" + couponDiscount)));
        } else {
            // Without a discount no coupon may stay marked in use, so the selector opens with
            // nothing selected.
            if (pointCouponCount > 0) {
                List<CouponBean.ListBean> allList = confirmOrderEntity.getCoupon().getAllList();
                for (CouponBean.ListBean listBean : allList) {
                    if (listBean.isUse()) {
                        listBean.setUse(false);
                    }
                }
            }
            refreshPointCoupon(couponDiscount, integerDeductionValue);
        }
        binding.tvCouponPrice.setTag(couponDiscount);

        refreshIntegralText(couponDiscount, integerDeductionValue);
        refreshPayableAmount();
    }

    /**
     * Reloads the page without the trade-in popup and without the previous address, so the next
     * bind selects an address from the list again.
     */
    public void reloadSkipTradeInPops() {
        skipTradeInPops = true;
        selectedAddress = null;
        loadData();
    }

    /**
     * Creates the password dialog on first use. An entered password is stored on the order and
     * committed through the presenter, and "forgot password" routes to the payPassword page with
     * flag 2.
     */
    @SuppressLint("NewApi")
    public void showPayPwdDialog(CommitOrderEntity submitOrder) {
        if (payPwdDialog == null) {
            payPwdDialog = new PayPasswordDialog(activityContext);
            payPwdDialog.create();
            payPwdDialog.setOnPasswordListener(new PayPasswordDialog.OnPasswordListener() {
                @Override
                public void onForgetPassword() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 2);
                    new MDRouters.Builder()
                            .bind(bundle)
                            .build("payPassword")
                            .create(context)
                            .go();
                }

                @Override
                public void onPasswordInput(String pwd) {
                    submitOrder.payPwd = pwd;
                    cartPresenter.commitOrder(submitOrder, pwd);
                }
            });
        }
        payPwdDialog.show();
    }

    protected void showGovCouponInvoice() {
        govCouponController.showInvoiceDialog(stockStateData);
    }

    /**
     * Assembles the submit request from the current state. Pickup sends the store id (null when it
     * is 0), picker name, phone and visit time; any other type is sent as express with address and
     * arrive time. Deduction amounts come from the view tags as strings, and coupon codes come
     * from the coupon tag.
     */
    public CommitOrderEntity buildCommitEntity() {
        CommitOrderEntity submitOrder = new CommitOrderEntity();
        if (distributionType == shopPickupType) {
            submitOrder.distribution = "" + shopPickupType;
            if (pickupStore != null) {
                submitOrder.store = pickupStore.getId() != 0 ? "" + pickupStore.getId() : null;
            }
            submitOrder.appointToShopPhone = binding.layoutDistribution.tvAppointPhone.getText().toString();
            submitOrder.appointToShopName = binding.layoutDistribution.tvAppointPersonName.getText().toString();
            submitOrder.appointToShopTime = appointToShopTime;
        } else {
            submitOrder.distribution = "" + expressDeliveryType;
            if (selectedAddress != null) {
                submitOrder.address = "" + selectedAddress.getId();
            }
            submitOrder.appointArriveTime = appointArriveTime;
        }
        submitOrder.pay = deliveryHelper.getPayType();
        submitOrder.backup = remark;

        String from = getIntent().getStringExtra("from");
        // A launch source such as "live-123" adds "123-直播" to the remark; with remark "gift wrap"
        // the result is "gift wrap 123-直播".
        if (!StringUtils.isEmpty(from) && from.contains("live-")) {
            String result = from.replace("live-", "");
            if (!StringUtils.isEmpty(result)) {
                submitOrder.backup = (!StringUtils.isEmpty(submitOrder.backup) ? submitOrder.backup + " " : "") + result + "-直播";
            }
        }

        submitOrder.ch999_id = binding.etStaffId.getText().toString();
        submitOrder.splitOrder = 0;
        // integral is a 1.0 or 0.0 flag taken from the use tag. integralUse is the server's fixed
        // amount when auto use is on, the chosen item when there are two or more items, and
        // otherwise the enable amount.
        submitOrder.integral = (binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0) > 0 ? 1.0 : 0.0;

        if (submitOrder.integral > 0.0) {
            IntegralBean integral = confirmOrderEntity.getIntegral();
            if (integral.getAutoUse()) {
                submitOrder.integralUse = (int) integral.getUse();
            } else if (integral.getEnableItems() != null && integral.getEnableItems().size() >= 2) {
                submitOrder.integralUse = (Integer) integral.getEnableItems().get((Integer) binding.llJfdyPric.getTag());
            } else {
                submitOrder.integralUse = (int) integral.getEnable();
            }
        } else {
            submitOrder.integralUse = 0;
        }

        submitOrder.pririlixCorn = binding.tvPririlixCoinPrice.getTag().toString();
        submitOrder.balance = binding.tvBalancePrice.getTag().toString();
        submitOrder.verify = binding.tvBalancePrice.getTag().toString();
        if (stockStateData != null) {
            submitOrder.stockPosition = stockStateData.getStockPosition();
        }
        submitOrder.coupon = binding.ivCouponArrow.getTag().toString();
        submitOrder.selectFastSend = fastSendSelected;
        submitOrder.selectExpedited = expeditedSelected;
        if (stockStateData != null && stockStateData.getExpressFee() != null && !StringUtils.isEmpty(stockStateData.getExpressFee().getActualFee())) {
            submitOrder.actualFee = stockStateData.getExpressFee().getActualFee();
        }
        submitOrder.useMemberInterest = memberInterestUsed;
        submitOrder.selectStreetPickUp = streetPickupSelected;
        submitOrder.selectQuickPickUp = quickPickupSelected ? 1 : 0;
        submitOrder.selectTradeInTheOld = tradeInSelectedValue;
        submitOrder.setBasketIds(basketIds);

        // Invoice fields are added only when the government coupon invoice is being shown.
        if (stockStateData != null && stockStateData.getGovernmentCouponInfo() != null && stockStateData.getGovernmentCouponInfo().showGovernmentCouponInvoice()) {
            govCouponController.fillCommitOrder(submitOrder);
        }

        return submitOrder;
    }

    /**
     * With includeYearPackage false, year packages that can be used and have a used count above 0
     * are first switched on; the ids are then built from the products whose package is in use.
     */
    protected String prepareBasketIds(List<OrderProductBean> products, boolean includeYearPackage) {
        if (!includeYearPackage) {
            clearYearPackageUse(products);
        }
        return buildBasketIds(products);
    }

    /**
     * Returns the id tag of the delivery address view, which holds a store id after
     * selectPickupStore. When the tag is empty and the user has not picked a store, it falls back
     * to the order's default store; otherwise it returns "".
     */
    public String getCurrentStoreId() {
        String tagStoreId = binding.layoutDistribution.tvCartConfirmDistributionAddress.getTag().toString();
        if (TextUtils.isEmpty(tagStoreId)) {
            if (confirmOrderEntity != null && !storeChosenByUser) {
                StoreBean defaultStore = confirmOrderEntity.getStore();
                if (defaultStore != null) {
                    return "" + defaultStore.getId();
                }
            }
            return "";
        }
        return tagStoreId;
    }

    /**
     * Unlike ppIds this list includes old machines: 101, 900 and 102 give "101,900,102", with the
     * trailing comma removed.
     */
    protected String getProductIds() {
        StringBuilder productIds = new StringBuilder();
        for (OrderProductBean orderProduct : confirmOrderEntity.getProduct()) {
            for (OrderProductBean.ProductBean product : orderProduct.getProduct()) {
                productIds.append(product.getPpid());
                productIds.append(",");
            }
        }
        if (productIds.length() > 0) {
            productIds.deleteCharAt(productIds.length() - 1);
        }
        return productIds.toString();
    }

    /**
     * Returns the coupon discount only when coupons and integral do not stack. The integral dialog
     * adds it back to the available amount and is told that a coupon is in use.
     */
    protected double getPointCouponDiscount() {
        double value = binding.tvCouponPrice.getTag() != null ? (double) binding.tvCouponPrice.getTag() : 0.0;
        return !confirmOrderEntity.isPointCouponSuperposition() && value > 0.0
                ? value
                : 0.0;
    }

    /**
     * Stores the codes and reloads stock state, then caps the discount at the goods amount. With
     * productTotal 800, a 1000 coupon becomes 800; with productTotal -300 and oldMachineTotal 500
     * the cap is 200. A positive discount with clearIntegral drops integral use. Each coupon's
     * in-use flag is then set only when its code is among the codes.
     */
    @Override
    public void onCouponSelected(double couponDiscount, String codes, boolean clearIntegral) {
        couponCodes = codes;
        binding.ivCouponArrow.setTag(codes);
        loadStockState(couponCodes, "" + distributionType, storeId, addressId);
        if (couponDiscount > 0.0) {
            double total = productTotal;
            // A negative productTotal means trade-in value was subtracted, so it is added back to
            // get the real goods amount before capping.
            if (total < 0.0) {
                total += oldMachineTotal;
                if (total - couponDiscount < 0.0) {
                    couponDiscount = total;
                }
            } else if (total - couponDiscount < 0.0) {
                couponDiscount = total;
            }
            if (clearIntegral) {
                onCouponUseChanged(0, 0.0, 0, CartConfirmMoneyUseFragment.MoneyType.TYPE_INTEGRAL.getValue(), false);
            }
        }
        String[] codeArray;
        if (!StringUtils.isEmpty(codes)) {
            codeArray = codes.split(",");
        } else {
            codeArray = new String[0];
        }
        // Flags are cleared first and then set from the code list, so coupons absent from the
        // codes end up unused.
        for (CouponBean.ListBean coupon : confirmOrderEntity.getCoupon().getAllList()) {
            if (coupon.isUse()) {
                coupon.setUse(false);
            }
            for (String code : codeArray) {
                if (code.equals(coupon.getCode())) {
                    coupon.setUse(true);
                    break;
                }
            }
        }
        refreshCouponDiscount(couponDiscount);
    }

    /**
     * True when an integral deduction is applied and coupons cannot stack with integral.
     */
    protected boolean hasPointDiscount() {
        double integerDeductionValue = binding.tvIntegralPrice.getTag() != null
                ? (double) binding.tvIntegralPrice.getTag()
                : 0.0;
        return !confirmOrderEntity.isPointCouponSuperposition() && integerDeductionValue > 0;
    }

    /**
     * businessType "a" and sourceCode "b" give "a-b".
     */
    protected String getStatsKey() {
        return businessType + "-" + sourceCode;
    }

    /**
     * Combines the freight and deduction tags with the goods or deposit total into the bottom
     * payable amount, mirrors it to tvPayablePrice and passes it to the government subsidy info.
     * Every price tag read here must already hold a Double.
     */
    public void refreshPayableAmount() {
        Double freight = (Double) freightView.getTag();
        Double couponDiscount = (Double) binding.tvCouponPrice.getTag();
        Double integralDeduction = (Double) binding.tvIntegralPrice.getTag();
        Double pririlixCoin = (Double) binding.tvPririlixCoinPrice.getTag();
        Double balance = (Double) binding.tvBalancePrice.getTag();
        Double memberDiscount = (Double) binding.tvMemberDiscountPrice.getTag();
        // Example: freight 10, coupon 50, integral 15, coin 0, member 5, balance 0 and subsidy 0
        // give -60; with productTotal 1000 the payable is 940.
        double tag = freight - couponDiscount - integralDeduction - pririlixCoin - memberDiscount - balance - tradeInSubsidy;

        if (isDepositMode()) {
            double payable = depositTotal + tag;
            tvBottomPrice.setText(styleMoneyText("¥" + ImagePicker.formatPrice("" + payable)));
            refreshSavedAmount(0.0);
        } else {
            double payable = tag + productTotal;
            double shown = 0.0;
            // A negative productTotal, meaning trade-in is worth more than the goods, is labelled
            // as a pre-refund and shown as its absolute value. With a non-negative total, a
            // negative payable is shown as 0.
            if (productTotal < 0.0) {
                tvFinalPriceDeclare.setText("预返款 ");
                shown = payable;
            } else {
                tvFinalPriceDeclare.setText("应付款 ");
                if (!(payable < 0.0)) {
                    shown = payable; // 当前应付款小于已使用优惠时统一归0
                }
            }

            refreshSavedAmount(couponDiscount + (Double) binding.tvTradeInDiscount.getTag() + (Double) binding.tvMemberDiscountPrice.getTag());
            tvBottomPrice.setText(styleMoneyText("¥" + ImagePicker.formatPrice("" + Math.abs(shown))));
        }

        binding.tvPayablePrice.setText(tvBottomPrice.getText());

        // The subsidy info receives the shown amount without the currency sign, so "¥940" becomes
        // "940".
        if (stockStateData != null && stockStateData.getGovInfo() != null) {
            stockStateData.getGovInfo().setPrice(tvBottomPrice.getText().toString().replace("¥", ""));
        }
        refreshGovInfo();
    }

    /**
     * Collects basket ids only of products whose year package is in use, for example "5001,5002";
     * groups without products are skipped.
     */
    protected String buildBasketIds(List<OrderProductBean> products) {
        StringBuilder basketBuilder = new StringBuilder();
        if (products == null || products.isEmpty()) {
            return "";
        }
        for (OrderProductBean group : products) {
            List<OrderProductBean.ProductBean> productBeans = group.getProduct();
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (OrderProductBean.ProductBean product : productBeans) {
                boolean hasYearPackage = hasYearPackage(product);
                if (product.getYearPackageInCart() != null && hasYearPackage && product.getYearPackageInCart().isUseYearPackage()) {
                    if (basketBuilder.length() > 0) {
                        basketBuilder.append(",");
                    }
                    basketBuilder.append(product.getBasketId());
                }
            }
        }
        return basketBuilder.toString();
    }

    /**
     * Called after a year package choice changes; empty in this class.
     */
    protected void onYearPackageUseChanged() {
    }

    /**
     * The toolbar is transparent so the header image shows through. The product total title
     * depends on deposit mode, which reads businessType, so businessType must be set before this
     * runs.
     */
    public void initToolbar() {
        binding.toolbar.setMainTitle("确认订单");
        binding.toolbar.setRightTitle("");
        binding.toolbar.setBackTitle("");
        binding.toolbar.setToolbarBackgroud(Color.TRANSPARENT);
        binding.toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        tvProductTotalTitle.setText(isDepositMode() ? "订金金额" : "商品总额");
    }

    protected void notifyRecommendChanged() {
        if (recommendAdapter != null) {
            recommendAdapter.resetState();
        }
    }

    /**
     * Reads sourceCode, businessType, channelCode and cityCode when it is built, so it runs after
     * parseIntent. Choosing a different store clears the visit time; every pick redraws the panel,
     * reloads stock state, stock price and prices, and marks the store as chosen by the user.
     */
    protected void initStoreHelper() {
        bottomDialog = new BottomDialog(activityContext);
        storeChooserHelper = new CartChoseStoreDialogHelper(activityContext, sourceCode, businessType, channelCode, cityCode, false, "orderConfirm", false,
                new CartChoseStoreDialogHelper.OnStoreSelectListener() {
                    @Override
                    public void onStoreSelected(@NonNull StoreBean store) {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("shopId", store.getId());
                        Statistics2.INSTANCE.reportLaunchEvent("confirmTradeChangeStore", getStatsKey(), "确认订单页选择门店", false, properties);

                        // Comparing with the current storeId keeps the visit time when the same
                        // store is picked again.
                        if (!String.valueOf(store.getId()).equals(storeId)) {
                            clearAppointTime();
                        }
                        selectPickupStore(store);
                        loadStockState(couponCodes, "" + distributionType, storeId, addressId);
                        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
                        requestPriceUpdate();
                        if (!storeChosenByUser) {
                            storeChosenByUser = true;
                        }
                    }

                    @Override
                    public void onDefaultStoreLoaded(@NonNull StoreBean store) {
                        setChosenStore(store);
                    }
                });
        // The store dialog's 其他城市 lists the stores of the city chosen there.
        storeChooserHelper.setAreaListener(new CartStoreAreaListener(storeChooserHelper));
    }

    /**
     * Turns useYearPackage on for each product whose year package can be used and has a used count
     * above 0; other products keep their flag.
     */
    protected void clearYearPackageUse(List<OrderProductBean> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        for (OrderProductBean group : products) {
            List<OrderProductBean.ProductBean> productBeans = group.getProduct();
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (OrderProductBean.ProductBean product : productBeans) {
                boolean hasYearPackage = hasYearPackage(product);
                if (product.getYearPackageInCart() != null
                        && hasYearPackage
                        && product.getYearPackageInCart().isCanUse()
                        && product.getYearPackageInCart().getUsedCount() > 0) {
                    product.getYearPackageInCart().setUseYearPackage(true);
                }
            }
        }
    }

    /**
     * 是否 daJiang 业务。
     */
    protected boolean isDaJiangMode() {
        return "daJiang".equals(businessType);
    }

    protected void filterRecommend(String warnCount) {
        if (recommendAdapter != null) {
            recommendAdapter.updateState(warnCount);
        }
    }

    /**
     * Deposit mode swaps productTotal for depositTotal in the payable, available and product total
     * figures.
     */
    public boolean isDepositMode() {
        return "depositNew".equals(businessType);
    }

    /**
     * recommendParts must be non-null here.
     */
    protected boolean hasRecommendEconomize() {
        return recommendParts.getEconomize() > 0.0;
    }

    /**
     * bindStockData makes the button clickable again each time stock data arrives.
     */
    public void setConfirmClickable(boolean clickable) {
        tvBuy.setClickable(clickable);
    }

    /**
     * notSelected true shows the prompt instead of the info block and hides the express time.
     * False does the reverse and leaves the express time to refreshExpressVisibility.
     */
    public void setDeliveryHint(String text, boolean notSelected) {
        binding.layoutDistribution.tvDistributionEmpty.setVisibility(notSelected ? View.VISIBLE : View.GONE);
        refreshExpressVisibility(!notSelected);
        binding.layoutDistribution.tvDistributionEmpty.setText(text);
        binding.layoutDistribution.clDistributionInfo.setVisibility(notSelected ? View.GONE : View.VISIBLE);
    }

    /**
     * A hidden coupon block clears all coupon state and the discount. Otherwise it stores the
     * coupon bean on the entity, shows the point-exchange label if present, counts usable coupons,
     * and sums the discount and codes of the coupons in use before redrawing.
     */
    protected void refreshCoupon(CouponBean coupon) {
        if (coupon == null || !coupon.isDisplay()) {
            binding.llYhmPric.setVisibility(View.GONE);
            binding.ivCouponArrow.setTag("");
            couponCodes = "";
            refreshCouponDiscount(0.0);
            refreshOtherDiscount();
            return;
        }
        binding.llYhmPric.setVisibility(View.VISIBLE);
        refreshOtherDiscount();

        if (confirmOrderEntity != null) {
            confirmOrderEntity.setCoupon(coupon);
        }
        if (!TextUtils.isEmpty(coupon.getMemberPointExchangeStr())) {
            binding.tvIntegralExchange.setText(coupon.getMemberPointExchangeStr());
            binding.tvIntegralExchange.setVisibility(View.VISIBLE);
        } else {
            binding.tvIntegralExchange.setVisibility(View.GONE);
        }
        double couponSumPrice = 0.0;
        String couponCodeTemp = "";
        int couponCount = 0;
        for (CouponBean.ListBean coupons : coupon.getAllList()) {
            // A coupon counts as usable when it is enabled and either has no configuration id, has
            // id "0" or has status 1.
            if (coupons.isEnable() && (TextUtils.isEmpty(coupons.getConfId()) || "0".equals(coupons.getConfId()) || coupons.getStatus() == 1)) {
                couponCount++;
            }
            // Each used coupon's price is compared with the goods amount by itself; for example,
            // with productTotal 60 an 80 coupon adds 60.
            if (coupons.isUse()) {
                //已选择的优惠券列表累计优惠额不能超过商品额
                if (productTotal < 0) {
                    if (productTotal + oldMachineTotal - ImagePicker.parseDouble(coupons.getPrice()) < 0) {
                        couponSumPrice += productTotal + oldMachineTotal;
                    } else {
                        couponSumPrice += ImagePicker.parseDouble(coupons.getPrice());
                    }
                } else if (productTotal - ImagePicker.parseDouble(coupons.getPrice()) < 0) {
                    couponSumPrice += productTotal;
                } else {
                    couponSumPrice += ImagePicker.parseDouble(coupons.getPrice());
                }
                if (StringUtils.isEmpty(couponCodeTemp)) {
                    couponCodeTemp = coupons.getCode();
                } else {
                    couponCodeTemp = couponCodeTemp + "," + coupons.getCode();
                }
            }
        }
        // The usable count feeds refreshPointCoupon's text, and the collected codes become both
        // the tag and couponCodes.
        pointCouponCount = couponCount;
        binding.ivCouponArrow.setTag(couponCodeTemp);
        couponCodes = couponCodeTemp;

        refreshCouponDiscount(couponSumPrice);
    }

    /**
     * Marks online pay when the pay type is 1 and redraws the subsidy summary for pickup or
     * delivery; without stock data nothing happens.
     */
    protected void refreshGovInfo() {
        if (stockStateData != null) {
            GovInfoSubsidyData govInfo = stockStateData.getGovInfo();
            if (govInfo != null) {
                govInfo.setOnlinePay(deliveryHelper.getPayType() == 1);
            }
            summaryHelper.updateSubsidyPriceView(binding, stockStateData, distributionType == shopPickupType);
        }
    }

    /**
     * Stores the integral deduction in its tag, formats the amount in bold or blanks it at 0, then
     * redraws the combined discount and payable rows with the current coupon discount.
     */
    public void setIntegralDeduction(double integralDeductionValue) {
        double couponDiscount = binding.tvCouponPrice.getTag() != null
                ? (double) binding.tvCouponPrice.getTag()
                : 0.0;

        if (integralDeductionValue > 0) {
            binding.tvIntegralPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvIntegralPrice.setText(String.format(getString(R.string.count_product_jfdy), ImagePicker.formatPrice("" + integralDeductionValue)));
        } else {
            binding.tvIntegralPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvIntegralPrice.setText("");
        }
        binding.tvIntegralPrice.setTag(integralDeductionValue);

        refreshIntegralText(couponDiscount, integralDeductionValue);
        refreshPayableAmount();
    }

    @Override
    public void initData() {
    }

    /**
     * Builds the member discount list inside a new bottom dialog, one row per item with a check
     * icon for the selected one. The row tag holds the item's position and clicks go to
     * onMemberInterestItemClick.
     */
    public View createMemberDiscountView(String title, List<CartConfirmOrderEntity.MemberInterestBean.ItemBean> items) {
        LayoutInflater layoutInflater = getLayoutInflater();
        FrameLayout parent = bottomDialog.getContentLayout();
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.cart_select_member_discount_layout, parent, false);
        ((TextView) layout.findViewById(R.id.tv_dialog_title)).setText(title);
        createBottomDialog(deliveryHelper.getDialogHeight(), screenWidth, layout);
        for (int i = 0; i < items.size(); i++) {
            CartConfirmOrderEntity.MemberInterestBean.ItemBean item = items.get(i);
            LinearLayout itemView = (LinearLayout) getLayoutInflater()
                    .inflate(R.layout.cart_item_select_member_discount_layout, null);
            itemView.setTag(i);
            ImageView ivSelect = (ImageView) itemView.findViewById(R.id.img_select);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            if (item.isSelected()) {
                ivSelect.setImageResource(R.mipmap.check_true);
            }
            // The saving text is colored inside the title when it is found after the first
            // character; for example, "Member price, save ¥30" with saving "¥30" colors "¥30".
            int indexOf = item.getTitle().indexOf(item.getSavedMoneyText());
            if (indexOf > 0) {
                tvName.setText(DialogUtil.colorSpan(item.getTitle(), ColorUtils.getColor(R.color.es_r), indexOf,
                        item.getSavedMoneyText().length() + indexOf));
            } else {
                tvName.setText(item.getTitle());
            }
            itemView.setOnClickListener(v -> onMemberInterestItemClick(items, item, v));
            layout.addView(itemView);
        }
        return layout;
    }

    /**
     * Stores the coin deduction in the view tag. At 0 the title shows the total coins and the
     * amount is blank; a positive value is shown in bold.
     */
    public void refreshPririlixCoin(double usePririlixCoin) {
        if (usePririlixCoin > 0) {
            binding.tvPririlixCoinTitle.setText(String.format("%s币", com.blankj.utilcode.util.StringUtils.getString(R.string.comp_pririlix_short_name)));
            binding.tvPririlixCoinPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvPririlixCoinPrice.setText(String.format(getString(R.string.count_product_jjbdy), ImagePicker.formatPrice("" + usePririlixCoin)));
        } else {
            binding.tvPririlixCoinTitle.setText(String.format("%s币", com.blankj.utilcode.util.StringUtils.getString(R.string.comp_pririlix_short_name)) + "(共 " + ImagePicker.formatPrice(String.valueOf(confirmOrderEntity.getPririlixCorn().getTotal())) + " 个)");
            binding.tvPririlixCoinPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvPririlixCoinPrice.setText("");
        }

        binding.tvPririlixCoinPrice.setTag(usePririlixCoin);
        refreshPayableAmount();
    }

    /**
     * Request code 4098 reloads the page whatever the result; a successful 10000 or 10001 only
     * sets returnedFromLogin.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4098) {
            loadData();
        } else if ((requestCode == 10000 || requestCode == 10001) && resultCode == RESULT_OK) {
            returnedFromLogin = true;
        }
    }

    /**
     * Dispatches clicks in order: the delivery info block, the buy button, then every view that is
     * neither the coupon row nor the exchange label (empty prompt, member row, integral, coin,
     * balance). The coupon row and exchange label fall through to the coupon selector at the end.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clDistributionInfo) {
            if (distributionType != shopPickupType) {
                new MDRouters.Builder()
                        .build(UrlConfig.getBaseUrl() + "/user/myaddresslist.aspx?cart=1"
                                + (!StringUtils.isEmpty(addressId) ? "&mAddressId=" + Integer.valueOf(addressId) : ""))
                        .create(context)
                        .go();
            } else {
                storeChooserHelper.showStoreDialog(getCurrentStoreId(), businessType, sourceCode);
            }
            return;
        }
        if (view.getId() == R.id.confirm_order_bottom_buy) {
            // Stops here when the restricted-purchase dialog is shown, so the order is only
            // submitted once restrictions are resolved.
            if (checkRestrictedPurchase(stockStateData.getProduct())) {
                return;
            }
            submitOrder(buildCommitEntity());
            return;
        }
        // Every view except the coupon row and the exchange label is handled inside this block and
        // returns before the coupon selector.
        if (view.getId() != R.id.ll_yhm_pric && view.getId() != R.id.tvIntegralExchange) {
            if (view.getId() == R.id.tvDistributionEmpty) {
                if (distributionType == shopPickupType) {
                    storeChooserHelper.showStoreDialog(getCurrentStoreId(), businessType, sourceCode);
                } else if (distributionType == expressDeliveryType) {
                    if (confirmOrderEntity.getAddress() == null || confirmOrderEntity.getAddress().isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAddNewAddress", true);
                        PageRouter.INSTANCE.open(context, "ReceiveAddress", bundle);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    if (addressId == null) {
                        bundle.putString("empty", "empty");
                    }
                    new MDRouters.Builder()
                            .build(UrlConfig.getBaseUrl() + "/user/myaddresslist.aspx?cart=1&mAddressId="
                                    + Integer.valueOf(addressId == null ? "0" : addressId))
                            .bind(bundle)
                            .create(context)
                            .go();
                }
            }
            if (view.getId() == R.id.confirm_order_bottom_option) {
                return;
            }
            if (view.getId() == R.id.ll_member_discount_pric) {
                if (confirmOrderEntity.getMemberInterest() != null && !confirmOrderEntity.getMemberInterest().getItems().isEmpty()) {
                    View dialogView = createMemberDiscountView(confirmOrderEntity.getMemberInterest().getMemberDiscountTag().getText(),
                            confirmOrderEntity.getMemberInterest().getItems());
                    createBottomDialog(deliveryHelper.getDialogHeight(), screenWidth, dialogView);
                    dialogView.findViewById(R.id.iv_close).setOnClickListener(this::onMemberDialogClose);
                    bottomDialog.show();
                }
                return;
            }
            // Amount already used on the row being opened; it is passed as extra to
            // calcAvailableAmount so that row's own deduction is added back.
            double usedValue = 0.0;
            if (view.getId() == R.id.ll_jfdy_pric) {
                Statistics2.INSTANCE.reportEvent("confirmTradeShowIntegralModal", getStatsKey(), "确认订单页点击使用积分");
                double pointCouponDiscount = getPointCouponDiscount();
                double integralDeduction = binding.tvIntegralPrice.getTag() != null ? ((Double) binding.tvIntegralPrice.getTag()).doubleValue() : 0.0;
                // The integral dialog receives the stored item index (-1 when none), the use flag,
                // and the available amount plus any non-stacking coupon discount. Example: goods
                // 1000, integral 20 in use and nothing else give 1000.
                CartConfirmMoneyUseFragment.newIntegralInstance(CartConfirmMoneyUseFragment.MoneyType.TYPE_INTEGRAL, confirmOrderEntity.getIntegral(),
                                binding.llJfdyPric.getTag() != null ? ((Integer) binding.llJfdyPric.getTag()).intValue() : -1,
                                binding.ivIntegralArrow.getTag() != null ? ((Integer) binding.ivIntegralArrow.getTag()).intValue() : 0,
                                calcAvailableAmount(integralDeduction) + pointCouponDiscount, 0.0, pointCouponDiscount > 0.0)
                        .setStatKey(getStatsKey())
                        .show(getSupportFragmentManager(), CartConfirmMoneyUseFragment.class.getName());
                return;
            }
            if (view.getId() == R.id.ll_jjbdy_pric) {
                if (binding.tvPririlixCoinPrice.getTag() != null) {
                    usedValue = (Double) binding.tvPririlixCoinPrice.getTag();
                }
                CartConfirmMoneyUseFragment.newInstance(CartConfirmMoneyUseFragment.MoneyType.TYPE_PRIRILIX_COIN, confirmOrderEntity.getPririlixCorn(), -1,
                                binding.ivPririlixCoinArrow.getTag() != null ? ((Integer) binding.ivPririlixCoinArrow.getTag()).intValue() : -1,
                                calcAvailableAmount(usedValue), usedValue)
                        .show(getSupportFragmentManager(), CartConfirmMoneyUseFragment.class.getName());
                return;
            }
            if (view.getId() == R.id.ll_yejk_pric) {
                if (binding.tvBalancePrice.getTag() != null) {
                    usedValue = (Double) binding.tvBalancePrice.getTag();
                }
                CartConfirmMoneyUseFragment.newInstance(CartConfirmMoneyUseFragment.MoneyType.TYPE_BALANCE, confirmOrderEntity.getBalance(), -1,
                                binding.ivBalanceArrow.getTag() != null ? ((Integer) binding.ivBalanceArrow.getTag()).intValue() : -1,
                                calcAvailableAmount(usedValue), usedValue)
                        .show(getSupportFragmentManager(), CartConfirmMoneyUseFragment.class.getName());
            }
            return;
        }
        // The exchange label reports the configuration ids of its exchange coupons, joined by
        // commas, before both paths open the same coupon selector.
        if (view.getId() == R.id.tvIntegralExchange) {
            HashMap<String, Object> properties = new HashMap<>();
            StringBuilder ids = new StringBuilder();
            for (CouponBean.ListBean bean : confirmOrderEntity.getCoupon().getMemberPointExchangeList()) {
                ids.append(bean.getConfId());
                ids.append(",");
            }
            if (ids.length() > 0) {
                properties.put("ids", ids.substring(0, ids.length() - 1));
            }
            Statistics2.INSTANCE.reportLaunchEvent("confirmTradePointCouponClick", getStatsKey(), "确认订单会员积分兑券标签点击", false, properties);
        } else {
            Statistics2.INSTANCE.reportEvent("confirmTradeCouponListShow", getStatsKey(), "确认订单页点击使用优惠券");
        }
        openCouponSelector(confirmOrderEntity.getCoupon(), binding.ivCouponArrow.getTag().toString(), "", "" + distributionType, storeId, addressId);
    }

    /**
     * Order matters: the binding is set before initViews seeds the tags. parseIntent runs before
     * initStoreHelper and initToolbar, which read businessType, sourceCode and related fields. The
     * bus registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCartConfirmOrder2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FullScreenUtils.setFullScreenDefault(this, null, !DarkModeHelper.isDarkMode(context));
        BusProvider.getInstance().register(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        activityContext = this;
        initViews();
        parseIntent(getIntent());
        initStoreHelper();
        initToolbar();
    }

    // Activity 销毁时停止计时任务
    @Override
    protected void onDestroy() {
        // Stopping the timer ends the ticks that update countdown views, and the bus registration
        // from onCreate is removed.
        super.onDestroy();
        stopCountdown();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stores the member saving in the view tag and redraws the payable amount; the text uses the
     * member discount format even for 0.
     */
    public void refreshMemberDiscount(double savedMoney) {
        binding.tvMemberDiscountPrice.setText(String.format(getString(R.string.count_product_hyzk), ImagePicker.formatPrice("" + savedMoney)));
        binding.tvMemberDiscountPrice.setTag(savedMoney);

        refreshPayableAmount();
    }

    public void setChosenStore(StoreBean store) {
        chosenStore = store;
    }

    /**
     * Deposit mode shows depositTotal; otherwise originalTotal is shown, using the pre-refund
     * format when it is negative, with the absolute value in both cases. The tag keeps the signed
     * figure, and the count text reads like "共3件，".
     */
    public void refreshProductTotal(int productCount) {
        if (isDepositMode()) {
            tvProductTotal.setText(String.format(getString(R.string.count_product_pric_return), ImagePicker.formatPrice("" + Math.abs(depositTotal))));
            tvProductTotal.setTag(depositTotal);
        } else {
            if (originalTotal < 0) {// 负数则显示‘预返款’
                tvProductTotal.setText(String.format(getString(R.string.count_product_pric_return), ImagePicker.formatPrice("" + Math.abs(originalTotal))));
            } else {
                tvProductTotal.setText(String.format(getString(R.string.count_product_pric), ImagePicker.formatPrice("" + Math.abs(originalTotal))));
            }
            tvProductTotal.setTag(originalTotal);
        }
        tvCount.setText("共" + productCount + "件，");

        refreshActivityDiscount();
        refreshPayableAmount();
    }

    /**
     * Result callback of the money dialog. For integral it stores the item index and use flag,
     * applies value / 100 (1500 gives 15.0), and clears coupons when the dialog says a coupon must
     * give way. For coin and balance it stores the arrow tag and applies the amount directly.
     */
    @Override
    public void onCouponUseChanged(int coinSpan, double incrementDeductionValue, int integral, int type, boolean userCoupon) {
        if (type == CartConfirmMoneyUseFragment.MoneyType.TYPE_INTEGRAL.getValue()) {
            binding.llJfdyPric.setTag(coinSpan);
            binding.ivIntegralArrow.setTag(integral);

            double deduction = incrementDeductionValue / 100.0;
            setIntegralDeduction(deduction);
            // Integral and a non-stacking coupon exclude each other, so a positive integral choice
            // clears the coupon codes and discount.
            if (userCoupon && incrementDeductionValue > 0) {
                couponCodes = "";
                binding.ivCouponArrow.setTag("");
                refreshCouponDiscount(0.0);
            } else {
                double couponDiscount = binding.tvCouponPrice.getTag() != null
                        ? (double) binding.tvCouponPrice.getTag()
                        : 0.0;
                if (couponDiscount <= 0) {
                    refreshPointCoupon(couponDiscount, deduction);
                }
            }
        } else if (type == CartConfirmMoneyUseFragment.MoneyType.TYPE_PRIRILIX_COIN.getValue()) {
            binding.ivPririlixCoinArrow.setTag(integral);

            refreshPririlixCoin(incrementDeductionValue);
        } else if (type == CartConfirmMoneyUseFragment.MoneyType.TYPE_BALANCE.getValue()) {
            binding.ivBalanceArrow.setTag(integral);

            refreshBalance(incrementDeductionValue);
        }
    }

    /**
     * A null address shows the add-address text, sets the empty prompt and dismisses loading.
     * Otherwise it stores the address, hides the store state views, and shows the default badge,
     * name and phone, the formatted city, street and address, and the sending warehouse when a
     * name is given.
     */
    public void selectAddress(AddressBean addressBean, String sendStockName) {
        if (addressBean == null) {
            binding.layoutDistribution.tvCartConfirmDistributionAddress.setText("请添加收货地址");
            setDeliveryHint(getAddressHint(), true);
            dismissLoading();
            return;
        }
        setDeliveryHint(getAddressHint(), false);
        selectedAddress = addressBean;
        addressId = "" + addressBean.getId();
        binding.layoutDistribution.tvCartConfirmStoreTips.setVisibility(View.GONE);
        binding.layoutDistribution.tvCartConfirmStoreState.setVisibility(View.GONE);
        binding.layoutDistribution.tvCartConfirmDistributionDefault.setVisibility(addressBean.isIsDefault() ? View.VISIBLE : View.GONE);
        binding.layoutDistribution.tvCartConfirmDistributionName.setText(addressBean.getName() + "  " + addressBean.getPhone());
        binding.layoutDistribution.tvCartConfirmDistributionDistance.setText("");
        String addressStr = addressBean.getCityName() + addressBean.getStreetName() + addressBean.getAddress();
        binding.layoutDistribution.tvCartConfirmDistributionAddress.setText(ImagePicker.formatAddress(addressStr));
        // The address id tag shares its view with the store id tag; getCurrentStoreId only makes
        // sense while pickup is shown.
        binding.layoutDistribution.tvCartConfirmDistributionAddress.setTag(addressBean.getId());

        if (!TextUtils.isEmpty(sendStockName)) {
            deliveryHelper.setSendStockVisible(binding.layoutDistribution, true);
            binding.layoutDistribution.tvSendStockName.setText("发货仓库：" + sendStockName);
        } else {
            deliveryHelper.setSendStockVisible(binding.layoutDistribution, false);
        }
        updateToolbarTitle();
    }

    public void setCouponPending(boolean pending) {
        couponPending = pending;
    }

    /**
     * Entry point after the order data loads. It stores the entity, may show the trade-in popup,
     * rebuilds selection and totals, then draws the delivery panel for the enabled and selected
     * option. Products, coupon, member interest, integral, coin, balance, guide and staff id
     * follow, and the payable amount comes last. It returns early, before products are drawn, when
     * there are no delivery options.
     */
    protected void bindConfirmOrder(CartConfirmOrderEntity entity) {
        loadingLayout.setDisplayViewLayer(4);
        confirmOrderEntity = entity;
        recoverSelected = entity.isSelectRecover();
        tvBuy.setText(TextUtils.isEmpty(entity.getSubmitOrderText()) ? "提交订单" : entity.getSubmitOrderText());
        // When the popup shows, updateSelection skips its stock price request, because confirming
        // the popup requests one.
        boolean tradeInPopsShown;
        if (skipTradeInPops) {
            skipTradeInPops = false;
            tradeInPopsShown = false;
        } else {
            tradeInPopsShown = showTradeInPops(entity.getTradeInTheOldPops());
        }
        updateSelection(entity, tradeInPopsShown);
        recalculateTotals();
        List<CartConfirmOrderEntity.DistributionBean> distributions = new ArrayList<>();
        // While recycling is on, the lock distribution from earlier stock data takes the place of
        // the entity's options.
        if (recoverSelected && stockStateData != null) {
            CartConfirmOrderEntity.DistributionBean bean = stockStateData.getLockDistribution();
            if (bean != null) {
                distributions.add(bean);
            }
        } else {
            distributions = confirmOrderEntity.getDistribution();
        }
        if (distributions == null || distributions.isEmpty()) {
            return;
        }
        refreshDeliveryVisibility();
        // Only options that are enabled and selected draw their panel. A pickup store without an
        // address shows the choose-store prompt instead.
        for (CartConfirmOrderEntity.DistributionBean distribution : distributions) {
            if (distribution.isEnable() && distribution.isSelected()) {
                selectedDistribution = distribution;
                if (distribution.getId() == shopPickupType) {
                    deliveryHelper.setSendStockVisible(binding.layoutDistribution, false);
                    StoreBean store = entity.getStore();
                    if (store != null && !TextUtils.isEmpty(store.getAddress())) {
                        selectPickupStore(store);
                        continue;
                    }
                    setDeliveryHint("请选择门店", true);
                    continue;
                }
                if (distribution.getId() == expressDeliveryType) {
                    List<AddressBean> addressList = entity.getAddress();
                    if (addressList == null || addressList.size() > 0) {
                        setDeliveryHint(getAddressHint(), true);
                    }
                    if (addressList != null) {
                        for (AddressBean addressBean : addressList) {
                            if (addressBean.isSelected()) {
                                selectAddress(addressBean, null);
                            }
                        }
                    }
                }
            }
        }
        // Tabs are drawn after the panels, with the entity's own selection flags, since no focus
        // is passed.
        bindDistributionTabs(getEnabledDistributions(null));
        binding.layoutDistribution.tvAppointPersonName.setText(entity.getAppointPerson().getName());
        binding.layoutDistribution.tvAppointPhone.setText(entity.getAppointPerson().getPhone());
        renderProductList(entity);
        refreshCoupon(entity.getCoupon());
        refreshMemberInterest(entity.getMemberInterest());
        refreshIntegral(entity.getIntegral());
        IntegralBean pririlixCorn = entity.getPririlixCorn();
        // The coin row is hidden when nothing is usable; otherwise its title shows the total and
        // the deduction starts at 0.
        if (pririlixCorn.getEnable() <= 0.0) {
            binding.llJjbdyPric.setVisibility(View.GONE);
        } else {
            binding.llJjbdyPric.setVisibility(View.VISIBLE);
            binding.tvPririlixCoinTitle.setText(String.format("%s币", com.blankj.utilcode.util.StringUtils.getString(R.string.comp_pririlix_short_name)) + "(共 "
                    + ImagePicker.formatPrice(String.valueOf(pririlixCorn.getTotal())) + " 个)");
            refreshPririlixCoin(0.0);
        }
        IntegralBean balance = entity.getBalance();
        if (balance.getEnable() <= 0.0) {
            binding.llYejkPric.setVisibility(View.GONE);
        } else {
            binding.llYejkPric.setVisibility(View.VISIBLE);
            binding.tvBalanceTitle.setText("余额(共 ¥" + ImagePicker.formatPrice(String.valueOf(balance.getTotal())) + ")");
        }
        if (entity.isShowGuide()) {
            binding.llGuide.setVisibility(View.VISIBLE);
        } else {
            binding.llGuide.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(entity.getCh999Id())) {
            binding.etStaffId.setText(entity.getCh999Id());
        }
        refreshPayableAmount();
        hideUnsupportedFields();
    }

    /**
     * Applies the stock and price response. requestBalance false only re-enables the controls and
     * resets the recommend state. Otherwise it stores the data, resets tradeInSubsidy, and may
     * replace the product list before redrawing delivery, pay types, freight, pickup options,
     * trade-in, reminders, express times, stock labels, tips, invoice and recommended parts. It
     * ends by reloading stock state and the bottom bar.
     */
    public void bindStockData(boolean requestBalance, StockStateTimeData data) {
        if (!binding.sbFastSend.isEnabled()) {
            binding.sbFastSend.setEnabled(true);
        }
        setConfirmClickable(true);
        // Re-enabling the fast send switch and the buy button happens before this check, so even a
        // partial response unlocks them.
        if (!requestBalance) {
            notifyRecommendChanged();
            return;
        }
        stockStateData = data;
        tradeInSubsidy = 0.0;
        if (data == null) {
            return;
        }
        showIphoneDepositTip(data.getIphoneDepositMessage());

        // When the response carries products they replace the entity's list, and totals and rows
        // are rebuilt from it.
        if (confirmOrderEntity != null && stockStateData.getProduct() != null && !stockStateData.getProduct().isEmpty()) {
            confirmOrderEntity.setProduct(stockStateData.getProduct());
            recalculateTotals();
            renderProductList(confirmOrderEntity);
        }
        // With recycling on, the lock distribution decides the delivery type and is the only tab
        // drawn.
        if (recoverSelected) {
            CartConfirmOrderEntity.DistributionBean bean = stockStateData.getLockDistribution();
            if (bean != null) {
                distributionType = bean.getId();
                if (bean.getId() == expressDeliveryType) {
                    distributionType = expressDeliveryType;
                    selectAddress(selectedAddress, data.getExpress().getSendStockName());
                } else if (bean.getId() == shopPickupType) {
                    distributionType = shopPickupType;
                    selectPickupStore(pickupStore);
                }
                refreshDeliveryVisibility();
                bindDistributionTabs(Arrays.asList(bean));
            }
        } else if (selectedDistribution != null) {
            // Without recycling, the option chosen earlier is redrawn and its tab marked selected.
            if (selectedDistribution.getId() == expressDeliveryType) {
                distributionType = expressDeliveryType;
                selectAddress(selectedAddress, data.getExpress().getSendStockName());
            } else if (selectedDistribution.getId() == shopPickupType) {
                distributionType = shopPickupType;
                selectPickupStore(pickupStore);
            }
            refreshDeliveryVisibility();
            bindDistributionTabs(getEnabledDistributions(selectedDistribution));
        }
        // Pay types are rebound on every response, and refreshGovInfo reads the pay type from the
        // same helper.
        deliveryHelper.bindPayTypes(binding.layoutPayType, stockStateData.getPay());
        refreshExpressFee();
        refreshStreetPickup(stockStateData.getStreetPickUpInfo());
        refreshQuickPickup(stockStateData.getQuickPickUpInfo());

        // 旧机回收
        StockStateTimeData.AccessBean tradeIn = stockStateData.getAccess();
        // The trade-in row shows only when the access data has its icon; the recycling switch gets
        // its listener after being set to the stored state.
        if (tradeIn != null && !StringUtils.isEmpty(tradeIn.getIcon2())) {
            tradeInLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(tradeIn.getIcon2(), binding.ivTradeInIcon);
            tradeInRightDesc.setText(tradeIn.getRightText());
            tradeInRightPrice.setText(styleAmountText(tradeIn.getRightPrice()));
            // When both right texts are empty, the bottom text moves into the right slot in a
            // larger, start-aligned style.
            if (tradeInRightDesc.getText().length() <= 0 && tradeInRightPrice.getText().length() <= 0) {
                tradeInBottomDesc.setVisibility(View.GONE);
                tradeInRightDesc.setTextSize(14.0F);
                tradeInRightDesc.setGravity(Gravity.START);
                tradeInRightDesc.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
                tradeInRightDesc.setText(tradeIn.getBottomText());
            } else {
                tradeInRightDesc.setTextSize(12.0F);
                tradeInRightDesc.setGravity(Gravity.END);
                tradeInRightDesc.setTextColor(ContextCompat.getColor(context, R.color.color_999));
                tradeInBottomDesc.setVisibility(View.VISIBLE);
                tradeInBottomDesc.setText(tradeIn.getBottomText());
            }
            // 回收开关
            if (tradeInSwitch != null) {
                tradeInSwitch.setChecked(recoverSelected);
                tradeInSwitch.setOnCheckedChangeListener(this::onRecoverSwitchChanged);
            }
        } else {
            tradeInLayout.setVisibility(View.GONE);
        }
        // 货品状态
        binding.layoutDistribution.llWeatherWarning.setVisibility(View.GONE);
        // Reminder messages are joined into one dialog. Those with a link become clickable spans
        // that open the link only after a login check succeeds.
        if (data.isHour3RemindFlag() && data.getHour3RemindMsgs() != null && !data.getHour3RemindMsgs().isEmpty()) {
            SpannableStringBuilder message = new SpannableStringBuilder();
            for (final StockStateTimeData.Hour3RemindMsgsBean bean : data.getHour3RemindMsgs()) {
                SpannableString temp = new SpannableString(bean.getMsg());
                if (!StringUtils.isEmpty(bean.getLink())) {
                    temp.setSpan(new ClickableSpan() {
                        private void openLink(StockStateTimeData.Hour3RemindMsgsBean remind, Boolean isLogin) {
                            if (isLogin) {
                                new MDRouters.Builder()
                                        .build(remind.getLink())
                                        .create(context)
                                        .go();
                            }
                        }

                        @Override
                        public void onClick(@NonNull View v) {
                            // The link opens only when checkLogin emits true; nothing happens
                            // otherwise.
                            BaseInfo.getInstance(context).checkLogin().subscribe(isLogin -> openLink(bean, isLogin));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.es_r));
                            ds.setUnderlineText(false);
                        }
                    }, 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                message.append(temp);
            }
            if (message.length() > 0) {
                ToastUtil.showDialog(context, "温馨提示", message, "知道了", Gravity.START, false, null);
            }
        }

        // For express delivery this shows the estimated delivery time when there is one, binds the
        // appointment choices and the weather warning, and shows the time block only when an
        // address is shown and the express data is displayable.
        if (distributionType == expressDeliveryType) {
            StockStateTimeData.ExpressBean expressBean = data.getExpress();
            StockStateTimeData.ExpressBean.ExpressDeliveryTimeBean expressDeliveryTimeBean = expressBean.getExpressDeliveryTime();
            boolean showDeliverTime = expressDeliveryTimeBean != null && expressDeliveryTimeBean.isHaveExpressDeliveryTime();
            binding.layoutDistribution.llDeliverTime.setVisibility(showDeliverTime ? View.VISIBLE : View.GONE);
            if (showDeliverTime) {
                binding.layoutDistribution.tvDeliverTimeTag.setText(expressDeliveryTimeBean.getExpressDeliveryTimeLabel());
                binding.layoutDistribution.tvDeliverTime.setText(expressDeliveryTimeBean.getExpressDeliveryTime());
                binding.layoutDistribution.tvDeliverTimeTips.setVisibility(TextUtils.isEmpty(expressDeliveryTimeBean.getExpressDeliveryTimeTip()) ? View.GONE : View.VISIBLE);
                binding.layoutDistribution.tvDeliverTimeTips.setText(expressDeliveryTimeBean.getExpressDeliveryTimeTip());
            }

            // Appointment choices are offered only when the service is supported and returns a
            // non-empty time list.
            boolean showAppointSelect = expressBean.getPririlixExpress() != null && expressBean.getPririlixExpress().isSupport()
                    && CollectionUtils.isNotEmpty(expressBean.getPririlixExpress().getAppointTime2());
            // Shipping immediately leaves no room for an appointment, so any chosen arrive time is
            // dropped.
            if (expressBean.isShipImmediately()) {
                appointArriveTime = "";
            }
            deliveryHelper.bindExpress(binding.layoutDistribution.layoutExpressTime, expressBean, showAppointSelect);
            StockStateTimeData.WeatherWarningBean warningTip = data.getWeatherWarning();
            if (warningTip != null && warningTip.isIsBad() && !StringUtils.isEmpty(warningTip.getText())) {
                binding.layoutDistribution.llWeatherWarning.setVisibility(View.VISIBLE);
                binding.layoutDistribution.tvWeatherWarning.setText(warningTip.getText());
                ImageLoader.load(warningTip.getIcon(), binding.layoutDistribution.ivWeatherWarning);
            }
            ViewKt.setVisible(binding.layoutDistribution.layoutExpressTime.getRoot(),
                    ViewKt.isGone(binding.layoutDistribution.tvDistributionEmpty) && expressBean.isDisplay());
        } else if (distributionType == shopPickupType) {
            binding.layoutDistribution.layoutExpressTime.getRoot().setVisibility(View.GONE);
            binding.layoutDistribution.llDeliverTime.setVisibility(View.GONE);
        }
        if (binding.layoutDistribution.layoutExpressTime.getRoot().getVisibility() == View.VISIBLE) {
            firstExpressShow = false;
        }
        // Every mapped stock row is hidden first, then shown again only for stock entries that
        // carry stock text.
        for (Map.Entry<Integer, LinearLayout> restrictedEntry : restrictedLayouts.entrySet()) {
            restrictedEntry.getValue().setVisibility(View.GONE);
        }
        // Stock entries are matched to labels through the association id stored as their tag; a
        // matching label gets the status text and is shown.
        if (stockStateData.getStock() != null) {
            List<TextView> textViews = stockStatusViews;
            if (textViews != null && !textViews.isEmpty()) {
                for (StockStateTimeData.StockBean stock : stockStateData.getStock()) {
                    int id = stock.getStockStateAssociatedId();
                    for (TextView textView : stockStatusViews) {
                        Object tag = textView.getTag();
                        if (tag instanceof Integer && (int) tag == id) {
                            textView.setText(stock.getStockStatus());
                            textView.setVisibility(View.VISIBLE);
                        }
                    }

                    LinearLayout stockLayout = restrictedLayouts.get(id);
                    if (stockLayout != null && !StringUtils.isEmpty(stock.getStockText())) {
                        stockLayout.setVisibility(View.VISIBLE);
                        TextView label = (TextView) stockLayout.findViewById(R.id.tv_product_stock_label);
                        TextView content = (TextView) stockLayout.findViewById(R.id.tv_product_stock_content);
                        label.setVisibility(View.VISIBLE);
                        label.setText(stock.getStockTitle());
                        content.setText(stock.getStockText());
                    }
                }
            }
        }
        mProductListLayout.requestLayout();
        binding.layoutDistribution.llAppointToShopTime.setVisibility(distributionType == shopPickupType && CollectionUtils.isNotEmpty(data.getAppointToShopTime()) ? View.VISIBLE : View.GONE);
        // Store visit times are offered only for pickup when times are available; otherwise any
        // earlier visit time is cleared.
        if (distributionType == shopPickupType) {
            if (CollectionUtils.isNotEmpty(data.getAppointToShopTime())) {
                binding.layoutDistribution.llAppointToShopTime.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDistribution.llAppointToShopTime.setVisibility(View.GONE);
                clearAppointTime();
            }
        } else {
            binding.layoutDistribution.llAppointToShopTime.setVisibility(View.GONE);
        }
        binding.layoutDistribution.tvAreaPriceTips.setVisibility(TextUtils.isEmpty(stockStateData.getAreaPriceTips()) ? View.GONE : View.VISIBLE);
        binding.layoutDistribution.tvAreaPriceTips.setText(stockStateData.getAreaPriceTips());

        binding.layoutDistribution.tvWarmTips.setVisibility(TextUtils.isEmpty(stockStateData.getWarmTips()) ? View.GONE : View.VISIBLE);
        binding.layoutDistribution.tvWarmTips.setText(stockStateData.getWarmTips());

        if (stockStateData.getGovernmentCouponInfo() != null && stockStateData.getGovernmentCouponInfo().showGovernmentCouponInvoice()) {
            binding.llGovCouponInvoice.setVisibility(View.VISIBLE);
            binding.tvGovCouponRealName.setText(govCouponController.getInvoiceText());
        } else {
            binding.llGovCouponInvoice.setVisibility(View.GONE);
        }

        // Recommended parts are refreshed only when the response contains them; the previous
        // selection is otherwise kept.
        recommendParts = stockStateData.getOrderRecommendParts();
        if (recommendParts != null) {
            refreshRecommendParts();
        }

        // Reloads stock state with the final delivery type and current coupon codes.
        loadStockState(couponCodes, "" + distributionType, storeId, addressId);

        // The bottom bar is updated last, after every other part of the page reflects this
        // response.
        bottomBarHelper.update(data, binding);
    }

    /**
     * 提交订单。
     */
    protected abstract void submitOrder(CommitOrderEntity submitOrder);

    /**
     * 解析启动参数。
     */
    public abstract void parseIntent(Intent intent);

    /**
     * Called with the current coupon codes and delivery ids after coupon, store, member interest
     * or stock data changes.
     */
    protected abstract void loadStockState(String couponCodes, String distributionId, String storeId, String addressId);

    /**
     * Called after the delivery type, store or express arrive time changes.
     */
    protected abstract void requestPriceUpdate();

    /**
     * 打开优惠券选择。
     */
    protected abstract void openCouponSelector(CouponBean coupon, String couponCodes, String businessType, String distributionId, String storeId, String addressId);

    /**
     * Called after most delivery and option changes with ppIds (old machines excluded), the
     * delivery type, the store id and the address id, any of which may be empty or null.
     */
    protected abstract void requestStockPrice(String stockPriceProductIdList, int distributionType, String stockId, String addressId);

    /**
     * Views of one service row, filled by createServiceItem; the caller sets texts and visibility
     * and adds root to the product row.
     */
    public static class ServiceItemHolder {
        public View root;
        public TextView tvService;
        public TextView tvName;
        public TextView tvPrice;
        public TextView tvCount;
    }
}
