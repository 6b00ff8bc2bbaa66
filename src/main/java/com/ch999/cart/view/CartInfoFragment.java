/*
 * Shows the shopping cart screen. The fragment asks CartPresenter to load the cart, turns the
 * returned CartListData into a flat list of CartStyleBean rows (cart groups, an empty-cart row, an
 * ad, a recommendation title and goods, a DIY basket row) and hands that list to CartInfoAdapter
 * through a HeaderAndFooterWrapper. Selection changes arrive as Otto bus events. They update the
 * presenter and CartSelectionStore, rebuild the row list and refresh the bottom bar, whose totals
 * come from arrival data that the presenter reports back through the CartView callbacks. A
 * reusable bottom spec dialog lets the user switch version, SKU, services and package; each switch
 * re-requests spec data, and the confirm button sends the choices through the presenter. Checkout
 * runs a login check, then an optional settlement verification, then a purchase-restriction check,
 * and only after these opens the order page or the rent route.
 */
package com.ch999.cart.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ch999.View.ImageGalleryActivity;
import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.BaseFragment;
import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.cart.R;
import com.ch999.cart.adapter.CartInfoAdapter;
import com.ch999.cart.adapter.HeaderAndFooterWrapper;
import com.ch999.cart.databinding.ItemTipsCartBinding;
import com.ch999.cart.databinding.LayoutCartMakeUpOrderBinding;
import com.ch999.cart.databinding.LayoutCartNoLoginBinding;
import com.ch999.cart.helper.CartGovInfoHelper;
import com.ch999.cart.helper.CartListHelper;
import com.ch999.cart.helper.bottom.CartDiscountHelper;
import com.ch999.cart.model.BasketsBean;
import com.ch999.cart.model.CardInfoArrival;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.model.DiscountDetailBean;
import com.ch999.cart.model.RushResultBoList;
import com.ch999.cart.presenter.CartPresenter;
import com.ch999.cart.viewmodel.CartViewModel;
import com.ch999.cart.widget.CartShareDialog;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.adapter.PackagesGroupAdapter;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.DiyBasketData;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.helper.ThemeHelper;
import com.ch999.jiujibase.helper.ThemeKey;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionProductBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean;
import com.ch999.jiujibase.model.RecommendProductBean;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.DeviceUtil;
import com.ch999.jiujibase.util.DialogUtil;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.util.MiniProgramHelper;
import com.ch999.jiujibase.util.ScreenUtil;
import com.ch999.jiujibase.util.floatUtil.FloatView;
import com.ch999.jiujibase.util.floatUtil.FloatViewManager;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.jiujibase.view.FlowRadioGroup;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.RoundedCornerDrawable;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.jiujibase.view.widget.AutoFlowLayout;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.lib.statistics.core.StatisticsCore;
import com.ch999.lib.statistics.core.StatisticsPage;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.library.SpecTagAdapter;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingListeners;
import com.gyf.immersionbar.ImmersionBar;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import miniprogram.MiniProgramBundle;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import selection.CartSelectionStore;

/**
 * Acts as the presenter's CartView, so results come back through onSucc, onFail, bindArrivalData,
 * showSpecPopup and the other overrides. It is also the OnClickListener that initView registers on
 * the bottom bar and top buttons, and a StatisticsPage whose getPageUrl and tracking methods feed
 * page reports. It must be registered on the bus, which onCreate does, before selection events can
 * reach it.
 */
public class CartInfoFragment extends BaseFragment implements CartView, View.OnClickListener, LoadingListeners.OnLoadingRepeatListener, StatisticsPage {
    /**
     * TYPE_NORMAL and TYPE_MANAGE are the two values manageMode takes. TYPE_MANAGE (1) also serves
     * as the CartStyleBean style of the DIY basket row in updateDiyBasket.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_MANAGE = 1;
    public static final int TYPE_RENT = 2;

    public static final int TYPE_OTHER = 3;
    /**
     * Read from the "type" argument and written back in onSaveInstanceState. initTopBar hides the
     * back arrow when it equals 1.
     */
    private int pageType = TYPE_NORMAL;


    private TextImageView totalOffersDetail;
    private TextView totalOffers;
    private LinearLayout dialogArea;
    private LayoutCartMakeUpOrderBinding makeUpOrderBinding;

    /**
     * Maps a ppid string to the chosen package id, with -1 meaning the default "官方标配" package.
     * bindProductSpec clears the map, and every put uses currentPpid, so it holds at most the
     * current product's entry.
     */
    private Map<String, Integer> packageSelections = new HashMap<>();
    // 商品套餐列表
    private List<ProductNewPackageBean> packages = new ArrayList<>();


    private LinearLayout checkAllArea;


    /**
     * Inflated in onCreateView. initView, initTopBar and updateStatusBarStyle look up their views
     * inside it.
     */
    private View rootView = null;
    /**
     * Created in initData. refreshCartData returns silently while it is still null.
     */
    CartPresenter cartPresenter;
    // The basket whose packing or service the adapter commits (CommitEventListener reads it).
    public int cartId;

    /**
     * Built afresh on each successful onShareCreated. updateShareData pushes new data only once a
     * dialog exists.
     */
    CartShareDialog shareDialog;

    /**
     * Both come from the arguments. isInMain decides the fake navigation bar height and which
     * resumes trigger a refresh. isNewAfterAgree forces a refresh on the first resume, and
     * onSaveInstanceState stores it as true for a restored fragment.
     */
    private boolean isNewAfterAgree, isInMain = false;

    /**
     * Appended to the page URL reported to statistics, and cleared in onPause, so the referer is
     * reported only until the page is first left.
     */
    private String statsReferer = "";
    private CartViewModel cartViewModel;
    /**
     * Latest DIY basket from a successful CartViewModel result. buildCartList re-applies it after
     * clearing the rows, so the DIY row survives a rebuild.
     */
    private DiyBasketData diyBasketData;
    private CircleImageView backTopButton;
    /**
     * The pending filter-then-setupAdapter pipeline started by observeCartData. buildCartList
     * cancels it before clearing cartStyles, so an older pass cannot hand stale rows to the
     * adapter.
     */
    private Subscription cartSubscription;
    /**
     * Holds TYPE_NORMAL or TYPE_MANAGE. toggleManageMode switches it according to the top-right
     * text, and many methods branch on it to choose between buying and delete or collect
     * behaviour.
     */
    private int manageMode = 0;
    private LinearLayout noLoginLayout;
    private ImageView topRightImage;
    private TextView topRightText;
    private ImageView topBackImage;
    private ImageView shareImage;
    private View toolbarBg;
    private TextView buyButton;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout bottomOptionLayout;
    private LayoutCartNoLoginBinding noLoginBinding;
    /**
     * Spec tag texts that should wrap instead of showing the "more" arrow: either the user
     * collapsed them or they were selected while overflowing. setupSpecTagLayout checks this list.
     * It is cleared when the spec dialog is dismissed.
     */
    private final List<String> collapsedSpecNames = new ArrayList<>();
    /**
     * The last discount and price data given to bindArrivalData. updateTotalPrice shows a ¥0.00
     * total while it or its discount detail is null.
     */
    private CartArrivalData arrivalData;
    private GridLayoutManager gridLayoutManager;
    //列表视图相关
    private HeaderAndFooterWrapper headerFooterWrapper;
    private CartListHelper listHelper;
    private final CartDiscountHelper discountHelper = new CartDiscountHelper();
    private TextView totalPriceText;
    /**
     * Running sum of vertical scroll deltas, reset to 0 at the top and by scrollToTop. Compared
     * with the screen height to show the back-to-top button.
     */
    private int scrollOffset = 0;
    /**
     * productCode and isSpecFlag are remembered by showSpecDialog, so that version and SKU clicks
     * reload spec data with the same arguments.
     */
    private String productCode;
    private boolean isSpecFlag;
    /**
     * From the "zhFlag" argument. goToCheckout passes it as the boolean "iszh" extra, which is
     * true when the value is non-empty.
     */
    private String zhFlagValue;
    private View fakeNavBar;
    private TextView topTitleText;
    /**
     * Sum of all product counts, recomputed in each onSucc. lastTotalQuantity keeps the previous
     * sum, so an unchanged cart can skip a rebuild.
     */
    private int totalQuantity = 0;
    /**
     * The diy value of the last clicked SKU tag, sent along with confirmSpec.
     */
    private String listSkuText;
    /**
     * Cleared at the end of the first onResume, so first-resume conditions apply once.
     */
    private boolean firstResume = true;
    /**
     * Ppid of the product shown in the spec dialog, set by bindProductSpec. It is the key for
     * packageSelections lookups in the price, image and package methods.
     */
    private String currentPpid;
    /**
     * Created on the first showSpecDialog and shown again on later calls. Its dismiss listener
     * clears collapsedSpecNames.
     */
    private BottomDialog chosenDialog;
    /**
     * Service name mapped to the chosen service SKU ppid as a string, or "" once deselected. Reset
     * by each showSpecDialog and joined by getSelectedSkuIds for confirmSpec.
     */
    private HashMap<String, String> selectedSpecs;
    /**
     * restrictionProducts and basketIds are filled by submitOrder and reused by onSettlementDialog
     * and its confirm handler. Those handlers run the purchase-restriction check after the
     * verification dialog.
     */
    private List<PurchaseRestrictionInspectionProductBean> restrictionProducts;
    /**
     * 1 when all items are treated as selected. 0 or -1 otherwise. The select-all click toggles
     * from this value, and updateSelectAllIcon overwrites it with the presenter's state.
     */
    private int selectAllState = 1;
    private CartInfoAdapter cartAdapter;
    private TextView totalCountText;
    //已加入购物车的商品id
    private List<Integer> basketIds;

    /**
     * The last cart payload from onSucc. buildCartList, the selection handlers and the bottom bar
     * all read it.
     */
    private CartListData cartListData;
    private TextView selectAllText;

    /**
     * Set by onResumeFromHidden and cleared by resetCartState. onSucc always rebuilds the rows
     * while it is false.
     */
    private boolean refreshed;
    private int lastTotalQuantity = -1;
    /**
     * Comma-separated cart ids built with appendId in submitOrder. goToCheckout reads them.
     */
    private StringBuilder orderIds;
    private TextView noLoginHintText;
    private TextView collectionButton;
    private TextView deleteButton;
    /**
     * Assigned for each selected product in submitOrder, so it ends up as the value for the last
     * selected product (source type 14). goToCheckout picks the rent route from it.
     */
    private boolean isRent;

    /**
     * Next recommendation page to request. It starts at 2, resetCartState resets it to 2 and
     * showMoreRecommend increments it. onSucc also rebuilds whenever it is at most 2.
     */
    private int pageNum = 2;
    /**
     * Taken from onCheckResult's stock flag and consumed once by the next onSucc that rebuilds.
     */
    private boolean needScrollTop;
    private ImageView selectAllCheckBox;
    /**
     * Toolbar alpha from the previous updateTopAlpha call, used to detect crossing the 0.6
     * threshold.
     */
    private float lastTopAlpha = 0;
    private ImageView topBgImage;
    private TextView noLoginTipText;

    /**
     * Makes one service's SKU chips behave like a radio group that may be left empty. The loop
     * clears the first other selected chip and stops, because at most one chip per service is
     * selected at a time. Then the clicked chip is flipped and selectedSpecs is updated.
     */
    private void toggleServiceSelection(FlowLayout flowLayout, TextView tvService, 
                                    TextView tvRemark, ImageView ivLeft, ImageView ivRight, 
                                    CartProductSpecData.PririlixServiceBean serviceBean, 
                                    TextView tvConfig, CartProductSpecData.PririlixServiceBean.SkuBean skuBean,
                                    View clickedView) {
        // 先重置其他选项的状态
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View child = flowLayout.getChildAt(i);
            TextView otherService = child.findViewById(R.id.tv_chosen_service);
            if (!child.equals(clickedView) && otherService != null && otherService.isSelected()) {
                otherService.setSelected(false);
                updateServiceTagStyle((TextView) child.findViewById(R.id.tv_chosen_remark), 
                                   (ImageView) child.findViewById(R.id.iv_chosen_remark_left), 
                                   (ImageView) child.findViewById(R.id.iv_chosen_remark_right), 
                                   false);
                break;
            }
        }

        // 更新当前选项状态
        tvService.setSelected(!tvService.isSelected());
        // Remark colours and tag drawables follow the chip's new state.
        updateServiceTagStyle(tvRemark, ivLeft, ivRight, tvService.isSelected());

        // 更新选中状态
        if (!tvService.isSelected()) {
            // A deselected service stays in the map with "", so getSelectedSkuIds still emits an
            // empty segment for it in the joined string.
            selectedSpecs.put(serviceBean.getName(), "");
            tvConfig.setText("");
        } else {
            // The tag was set to the SKU ppid in addPririlixServices.
            int skuId = (int) tvService.getTag();
            selectedSpecs.put(serviceBean.getName(), String.valueOf(skuId));
            tvConfig.setText(skuBean.getConfig());
        }
    }

    /**
     * showLoading true reloads only the cart and the badge count, with a loading indicator. false
     * also reloads the DIY basket and the ad, as pull-to-refresh and resume do. Bus events can
     * call this after onCreate registers the fragment but before initData creates the presenter,
     * and the null check covers that.
     */
    private void refreshCartData(boolean showLoading) {

        if (cartPresenter == null) {
            return;
        }
        cartPresenter.loadCart(context, showLoading);
        cartPresenter.loadCartNum(context);
        if (!showLoading) {
            cartViewModel.loadDiyBasket(context);
            cartPresenter.loadAd(context);
        }
    }

    /**
     * Resets the offset together with the position, so the back-to-top button stays hidden until
     * the user scrolls a full screen again.
     */
    private void scrollToTop() {
        scrollOffset = 0;
        recyclerView.scrollToPosition(0);
        backTopButton.setVisibility(View.GONE);
    }

    /**
     * Posts bus action 10064. It is called from onCreate and onPageVisible.
     */
    private void postRefreshCartEvent() {
        BusEvent event = new BusEvent();
        event.setAction(10064);
        BusProvider.getInstance().post(event);
    }

    private void openServiceLink(CartProductSpecData.PririlixServiceBean serviceBean, View v) {
        new com.scorpio.mylib.Routers.Router.Builder().setUrl(serviceBean.getServiceLink())
                .setContext(context).go();
    }

    /**
     * 更新底部价格显示
     */
    private void updateTotalPrice() {
        // Placeholder path without discount data: make-up and discount rows are hidden and the
        // total reads zero. The helpers are still updated with the null data.
        if (arrivalData == null || arrivalData.getDiscountDetail() == null) {
            makeUpOrderBinding.llMakeUpOrder.setVisibility(View.GONE);
            totalOffersDetail.setVisibility(View.GONE);
            totalOffers.setVisibility(View.GONE);

            String timeStamp = "合计" + "：" + "¥0.00";
            // Only the amount after the full-width colon is coloured, enlarged to 16sp and bolded.
            // For "合计：¥0.00" the colon is at index 2, so the spans cover 3 to 8, that is "¥0.00".
            SpannableString str = DialogUtil.colorSpan(timeStamp, getResources().getColor(R.color.es_red1), timeStamp.indexOf("：") + 1, timeStamp.length());
            str.setSpan(new AbsoluteSizeSpan(16, true), timeStamp.indexOf("：") + 1, timeStamp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD), timeStamp.indexOf("：") + 1, timeStamp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            totalPriceText.setText(str);
            buyButton.setText("结算");

            discountHelper.update(rootView, makeUpOrderBinding, arrivalData);
            bottomHelper.update(rootView, arrivalData);
            return;
        }


        // Same layout with server data: the span starts at totalName.length() + 1. For the name
        // "合计" that is 3, just past the name and colon.
        DiscountDetailBean bean = arrivalData.getDiscountDetail();
        String totalName = bean.getTotal().getName();
        String totaStr = totalName + "：" + bean.getTotal().getDiscountText();
        SpannableString str = DialogUtil.colorSpan(totaStr, getResources().getColor(R.color.es_red1), totalName.length() + 1, totaStr.length());
        str.setSpan(new AbsoluteSizeSpan(16, true), totalName.length() + 1, totaStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), totalName.length() + 1, totaStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalPriceText.setText(str);

        // The selected count on the button is set only in normal mode, because toggleManageMode
        // hides the buy button in manage mode.
        if (manageMode == TYPE_NORMAL) {
            buyButton.setText("结算(" + bean.getTotal().getSelectCount() + ")");
        }

        //查看优惠明细
        if (manageMode == TYPE_NORMAL && !bean.getDetailItems().isEmpty()) {
            // Reached only in normal mode with at least one discount detail item. The title opens
            // listHelper's discount detail through onClick.
            totalOffersDetail.setVisibility(View.VISIBLE);
            totalOffers.setVisibility(View.VISIBLE);
            totalOffersDetail.setText(bean.getTitle());
            totalOffers.setText("优惠减：" + bean.getTotalDiscount().getDiscountText());
        } else {
            totalOffersDetail.setVisibility(View.GONE);
            totalOffers.setVisibility(View.GONE);
        }

        //凑单结算
        DiscountDetailBean.ActivityFilterBean filterBean = bean.getActivityFilter();
        // The make-up-order bar shows when the activity filter has a name. Its click either routes
        // to the filter link or asks the presenter to open the filter page. listListener can later
        // retarget both title and click.
        if (manageMode == TYPE_NORMAL && filterBean != null && !StringUtils.isEmpty(filterBean.getName())
        ) {
            makeUpOrderBinding.llMakeUpOrder.setVisibility(View.VISIBLE);
            makeUpOrderBinding.tvActivityName.setText(filterBean.getName());
            makeUpOrderBinding.tvDiscountText.setText(filterBean.getDiscountText());
            makeUpOrderBinding.tvFilterTitle.setText(filterBean.getFilterTitle() + ">>");

            // A direct link is used only when the flag is set and the link is non-empty. Otherwise
            // onFilterClick calls the presenter.
            if (filterBean.getDirectLink() && !StringUtils.isEmpty(filterBean.getFilterLink())) {
                makeUpOrderBinding.llMakeUpOrder.setOnClickListener((V) -> openFilterLink(filterBean, V));
            } else {
                makeUpOrderBinding.llMakeUpOrder.setOnClickListener((V) -> onFilterClick(filterBean, V));
            }
        } else {
            makeUpOrderBinding.llMakeUpOrder.setVisibility(View.GONE);
        }


        //右侧跳转按钮
        discountHelper.update(rootView, makeUpOrderBinding, arrivalData);
        // Both helpers read the same arrivalData and are refreshed after the fragment's own views.
        bottomHelper.update(rootView, arrivalData);
    }


    /**
     * Static bridge used by the package radio click lambdas. It forwards to the instance method.
     */
    public static void onPackageRadioChecked(CartInfoFragment cartInfoFragment, RadioButton
            rb, LinearLayout imagePath, CartProductSpecData bean, TextView part, ImageView icon, LinearLayout listPackage, View view) {
        cartInfoFragment.onPackageSelected(rb, imagePath, bean, part, icon, listPackage, view);
    }

    /**
     * The radio buttons are added wrapped in FrameLayouts, so this method unchecks every button in
     * packageRadioButtons itself before checking the clicked one.
     */
    private void onPackageSelected(RadioButton rb, LinearLayout imagePath, CartProductSpecData bean, TextView part, ImageView icon, LinearLayout listPackage, View view) {
        for (RadioButton radioButton : packageRadioButtons) {
            radioButton.setChecked(false);
        }
        rb.setChecked(true);
        // The button's tag is the package id set in buildPackageSection (-1 for the default
        // package). Storing it first matters, because updatePrice, updatePackageImage and the loop
        // below all read packageSelections.
        packageSelections.put(currentPpid, (Integer) rb.getTag());
        //更新列表商品样式
        updatePrice(imagePath, bean);
        showSelectedSpecAsync(part, rb.getText().toString(), bean);
        updatePackageImage(icon, bean);
        // Finds the package bean whose id matches the new selection, so its goods list can be
        // shown and reported.
        ProductNewPackageBean pb = null;
        for (ProductNewPackageBean packageBean : packages) {
            if (packageSelections.containsKey(currentPpid) && (packageSelections.get(currentPpid) == packageBean.getId())) {
                pb = packageBean;
                break;
            }
        }
        showPackageList(listPackage, bean.getImagePath(), pb);
        Statistics2.INSTANCE.reportLaunchWithId("changePackage", String.valueOf(pb.getSelectedPpid(currentPpid)), pb.getName());
    }

    /**
     * Inserts the style-2 empty row at the front and hides the manage text, bottom bar and share
     * icon. buildCartList calls this when no group without the clear flag exists.
     */
    private void addEmptyCartStyle() {
        topRightText.setVisibility(View.GONE);
        cartStyles.add(0, new CartStyleBean(2, null));
        bottomOptionLayout.setVisibility(View.GONE);
        shareImage.setVisibility(View.GONE);
    }

    /**
     * Handles a tap on a version tag: it restyles the tapped tag as selected and every other tag
     * as normal, collapses its "more" arrow if shown, and requests spec data for the related ppid.
     * showSpecPopup is the view callback that rebuilds the dialog from spec data.
     */
    private void onSpecEditionSelected(ItemTipsCartBinding[] itemBindings,
                                       CartProductSpecData specData,
                                       int position,
                                       View itemView) {
        TextView title = itemView.findViewById(R.id.tv_item_title);
        title.setTextColor(getResources().getColor(R.color.es_red1));
        title.setBackgroundResource(R.drawable.product_spec_selected_cart);

        for (int i = 0; i < itemBindings.length; i++) {
            if (i != position) {
                itemBindings[i].tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                itemBindings[i].tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal_cart);
            }
        }

        View moreSpecName = itemView.findViewById(R.id.ivMoreSpecName);
        if (moreSpecName != null && ViewKt.isVisible(moreSpecName)) {
            collapseSpecName(title, moreSpecName);
        }

        cartPresenter.loadSpec(context,
                productCode,
                specData.getRelation().get(position).getPpid() + "",
                specData.getSourceType(), isSpecFlag, true);

        Statistics2.INSTANCE.reportLaunchWithId("changeEdition",
                specData.getRelation().get(position).getPpid() + "",
                "规格弹窗版本切换");
    }

    /**
     * Hides the package goods list unless there is an image path, a package and group info.
     * Otherwise it shows the money-saving tags and the goods of the first group only.
     */
    private void showPackageList(LinearLayout listPackageLayout, String imgUrl, ProductNewPackageBean pb) {
        if (imgUrl == null || pb == null || pb.getGroupInfos() == null) {
            listPackageLayout.setVisibility(View.GONE);
            return;
        }

        listPackageLayout.setVisibility(View.VISIBLE);
        RecyclerView packageProductsRecyclerview = listPackageLayout.findViewById(R.id.list_package_product);
        // 处理套餐标签
        pb.showMoneySavingTags(listPackageLayout.findViewById(R.id.savePrice_tv));

        // 设置适配器
        BaseQuickAdapter<ProductNewPackageBean.GoodsBean, BaseViewHolder> packageGoodsAdapter = new PackagesGroupAdapter();
        packageGoodsAdapter.setList(pb.getGroupInfos().get(0).getGoods());

        // 配置 RecyclerView
        if (packageProductsRecyclerview.getLayoutManager() == null) {
            // The layout manager is set once, so a reused list keeps its manager and receives only
            // a new adapter.
            packageProductsRecyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }

        packageProductsRecyclerview.setAdapter(packageGoodsAdapter);
    }

    /**
     * Builds one row per service, each with a flow of SKU chips. Its callers are
     * buildServiceSection, which passes at most two services, and expandPririlixService, which
     * passes all of them.
     */
    private void addPririlixServices(View service, LinearLayout service_layout, List<CartProductSpecData.PririlixServiceBean> pririlixServiceBeans) {
        // Clearing first matters when the expand button rebuilds with the full list, so the first
        // two services are not added twice.
        service_layout.removeAllViews();
        for (CartProductSpecData.PririlixServiceBean pririlixServiceBean : pririlixServiceBeans) {
            View item_pririlix_service = View.inflate(context, R.layout.item_product_pririlix_service_cart, null);
            TextView tv_title = item_pririlix_service.findViewById(R.id.tv_title);
            ImageView iv_title = item_pririlix_service.findViewById(R.id.iv_title);
            LinearLayout ll_serviceTip = item_pririlix_service.findViewById(R.id.ll_serviceTip);
            TextView tv_service_title = item_pririlix_service.findViewById(R.id.tv_service_title);
            TextView tv_config = item_pririlix_service.findViewById(R.id.tv_config);

            // The icon view stays in its layout state unless the service has an icon URL.
            if (!StringUtils.isEmpty(pririlixServiceBean.getIcon())) {
                iv_title.setVisibility(View.VISIBLE);
                ImageLoader.load(pririlixServiceBean.getIcon(), iv_title);
            }
            tv_title.setTextColor(getContext().getResources().getColor(R.color.font_sub));
            tv_title.setText(pririlixServiceBean.getName());
            tv_config.setText("");


            // The explanatory link row appears only when both a title and a link exist.
            if (!TextUtils.isEmpty(pririlixServiceBean.getServiceTitle()) && !TextUtils.isEmpty(pririlixServiceBean.getServiceLink())) {
                ll_serviceTip.setVisibility(View.VISIBLE);
                tv_service_title.setText(pririlixServiceBean.getServiceTitle());
                ll_serviceTip.setOnClickListener(v -> openServiceLink(pririlixServiceBean, v));
            } else {
                ll_serviceTip.setVisibility(View.GONE);
            }

            FlowLayout flowLayout = item_pririlix_service.findViewById(R.id.fl);
            for (CartProductSpecData.PririlixServiceBean.SkuBean skuBean : pririlixServiceBean.getSku()) {
                ViewGroup itemChosenSpec = (ViewGroup) View.inflate(context,
                        R.layout.item_product_chosen_spec, null);
                TextView tvService = itemChosenSpec.findViewById(R.id.tv_chosen_service);
                TextView tvRemark = itemChosenSpec.findViewById(R.id.tv_chosen_remark);
                ImageView ivLeft = itemChosenSpec.findViewById(R.id.iv_chosen_remark_left);
                ImageView ivRight = itemChosenSpec.findViewById(R.id.iv_chosen_remark_right);

                // The remark text and its two side images share one visibility, so an SKU without
                // a remark shows a plain chip.
                tvRemark.setVisibility(StringUtils.isEmpty(skuBean.getRemark()) ? View.GONE : View.VISIBLE);
                ivLeft.setVisibility(StringUtils.isEmpty(skuBean.getRemark()) ? View.GONE : View.VISIBLE);
                ivRight.setVisibility(StringUtils.isEmpty(skuBean.getRemark()) ? View.GONE : View.VISIBLE);
                tvRemark.setText(skuBean.getRemark());

                // Chip text is the name, two spaces, then ¥ and the formatted price.
                String itemText = skuBean.getName() + "  ¥" + ImagePicker.formatPrice("" + skuBean.getPrice());
                tvService.setText(itemText);
                tvService.setTag(skuBean.getPpid());

                // 设置已选中状态
                if (skuBean.isIsBought()) {
                    // SKUs already bought start selected and are recorded in selectedSpecs, so
                    // confirming without changes resends them.
                    tvService.setSelected(true);
                    tv_config.setText(skuBean.getConfig());
                    selectedSpecs.put(pririlixServiceBean.getName(), String.valueOf(skuBean.getPpid()));
                }

                updateServiceTagStyle(tvRemark, ivLeft, ivRight, tvService.isSelected());

                // 设置点击事件
                itemChosenSpec.setClickable(true);
                // The whole chip is clickable. toggleServiceSelection receives the chip so it can
                // skip it while clearing the others.
                itemChosenSpec.setOnClickListener(v -> toggleServiceSelection(flowLayout, tvService, tvRemark, ivLeft, ivRight, pririlixServiceBean, tv_config, skuBean, v));
                LinearLayout.LayoutParams layoutParams = buildSpecLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 0;
                // Even indexes keep the 12dp right margin and odd ones get 0, so chips sit in
                // pairs. For example, index 0 keeps the margin and index 1 sits flush.
                layoutParams.rightMargin = pririlixServiceBean.getSku().indexOf(skuBean) % 2 == 0 ? layoutParams.rightMargin : 0;
                flowLayout.addView(itemChosenSpec, layoutParams);
            }
            service_layout.addView(item_pririlix_service);
        }

        // The service block is hidden when no service rows were added.
        if (service_layout.getChildCount() > 0) {
            service.setVisibility(View.VISIBLE);
        } else {
            service.setVisibility(View.GONE);
        }

    }

    /**
     * Emits "已选：" plus the selected spec with the package name appended directly, then completes.
     * showSelectedSpecAsync runs it on the io scheduler.
     */
    private static void buildSelectedSpecText(CartProductSpecData specData, String pack, Subscriber<? super String> subscriber) {
        subscriber.onNext("已选：" + specData.getSelectedSpec() +
                (StringUtils.isEmpty(pack) ? "" : pack));
        subscriber.onCompleted();
    }

    /**
     * True when an entry in skuList has the same ppid and stock status 5. False for a null or
     * empty list or when no entry matches. buildSkuSection calls it once per tag for the badge and
     * once more for the text colour.
     */
    final boolean hasBackorder(int ppid, List<ProductSkusBean> skuList) {
        if (skuList != null && skuList.size() > 0) {
            for (ProductSkusBean skusBean : skuList) {
                if (skusBean.getPpid() == ppid && skusBean.getStockStatus() == 5) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Builds the package chooser: a title, one radio per package from packages and a detail view
     * for the selected package's goods. With no packages it only refreshes the selected-spec text.
     */
    private void buildPackageSection(LinearLayout itemPackage, LinearLayout packageDetailLayout,
                                     TextView part, ImageView icon,
                                     CartProductSpecData specData) {
        // 清空现有视图
        itemPackage.removeAllViews();

        // 检查是否有套餐
        if (packages == null || packages.isEmpty()) {
            showSelectedSpecAsync(part, "", specData);
            return;
        }

        // 创建装饰布局
        LinearLayout decor = (LinearLayout) View.inflate(context,
                R.layout.item_product_detail_spec_layout_cart, null);
        // This detail view is shared by all radios, and showPackageList fills it for the selected
        // package.
        LinearLayout packageDetailView = (LinearLayout) View.inflate(context,
                R.layout.item_product_chosen_package_detail, null);

        TextView title = decor.findViewById(R.id.tv_title);
        showPackageLabel(title, specData.getPackageDescription());
        FlowRadioGroup group = decor.findViewById(R.id.rg);

        // 只有当itemPackage中还有其他视图时才显示分隔线
        if (itemPackage.getChildCount() > 0) {
            // itemPackage was cleared at the start of this method, so this branch sets the divider
            // to GONE.
            decor.findViewById(R.id.line_divider).setVisibility(View.VISIBLE);
        } else {
            decor.findViewById(R.id.line_divider).setVisibility(View.GONE);
        }

        // 添加套餐选项
        for (ProductNewPackageBean packageBean : packages) {
            // The local rootView here is a radio's wrapper, not the fragment's root field.
            FrameLayout rootView = (FrameLayout) View.inflate(context,
                    R.layout.radiobutton_product_spec_cart, null);
            RadioButton rb = rootView.findViewById(R.id.package_bt);
            RoundButton tagButton = rootView.findViewById(R.id.saveing_tag);

            rb.setText(packageBean.getName());
            // The tag carries the package id that onPackageSelected stores into packageSelections.
            rb.setTag(packageBean.getId());

            group.addView(rootView, buildSpecLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT));

            // 设置选中状态
            if (packageSelections.containsKey(currentPpid) &&
                    packageSelections.get(currentPpid) == packageBean.getId()) {
                // The package already chosen for currentPpid starts checked, with its name in the
                // summary and its goods listed.
                group.check(rb.getId());
                showSelectedSpecAsync(part, packageBean.getName(), specData);
                showPackageList(packageDetailView, specData.getImagePath(), packageBean);
            }

            // 设置标签
            setPackageTag(tagButton, packageBean.getTag(), packageBean.isShowTag());

            // Every button is recorded so onPackageSelected can uncheck it. The click handler
            // passes packageDetailLayout (the price layout) to updatePrice and packageDetailView
            // to showPackageList.
            packageRadioButtons.add(rb);

            // 设置点击事件
            rb.setOnClickListener(v -> onPackageRadioChecked(this, rb, packageDetailLayout, specData, part,
                    icon, packageDetailView, v));
        }

        // 将套餐详情视图添加到装饰布局中
        decor.addView(packageDetailView);

        // 将装饰布局添加到item容器中
        itemPackage.addView(decor);
    }

    /**
     * Success and error handlers for showSelectedSpecAsync. An error leaves the summary empty.
     */
    private static void setTextOrEmpty(TextView part, String spec) {
        part.setText(spec);
    }


    private static void clearText(TextView part, Throwable error) {
        part.setText("");
    }

    /**
     * Renders a bold "套餐" label, followed by the description in red at 10sp when one is given.
     */
    private void showPackageLabel(TextView title, String text) {
        SpanUtils.with(title)
                .append("套餐").setBold()
                .append(TextUtils.isEmpty(text)?"": " " + text)
                .setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                .setFontSize(10, true)
                .create();
    }

    /**
     * Wired to the dialog's root view, so clicks that reach the root dismiss the dialog.
     */
    private void dismissChosenDialog(View view) {
        chosenDialog.dismiss();
    }

    /**
     * The tag stays hidden when its text is empty or the package disables it.
     */
    private void setPackageTag(RoundButton tagButton, String text, boolean showTag) {
        tagButton.setVisibility(TextUtils.isEmpty(text) || !showTag ? View.GONE : View.VISIBLE);
        tagButton.setText(text);
    }

    /**
     * Builds the version ("版本") row from specData's relations. The row is added only when
     * relations exist.
     */
    private void buildRelationSection(LinearLayout resultLayout, CartProductSpecData specData) {

        resultLayout.removeAllViews();
        if (specData.getRelation().size() > 0) {
            View itemCartProductSpec = View.inflate(context, R.layout.item_cart_product_spec, null);

            TextView spec_title = itemCartProductSpec.findViewById(R.id.tv_spec_title);
            spec_title.setText("版本");

            TextView rank_hint = itemCartProductSpec.findViewById(R.id.tv_rank_hint);
            rank_hint.setVisibility(View.GONE);

            AutoFlowLayout flowLayout = itemCartProductSpec.findViewById(R.id.afl);
            ItemTipsCartBinding[] itemBindings = new ItemTipsCartBinding[specData.getRelation().size()];

            flowLayout.setAdapter(new SpecTagAdapter(specData.getRelation()) {
                @Override
                public View getView(int position) {
                    ItemTipsCartBinding itemBinding = ItemTipsCartBinding.inflate(LayoutInflater.from(context));
                    CartProductSpecData.RelationBean item = specData.getRelation().get(position);

                    String text = item.getValue();
                    // Selected versions are drawn red on the selected background. Disabled ones
                    // are disabled and struck through.
                    if (item.isSelected()) {
                        itemBinding.getRoot().setSelected(true);
                        itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                        itemBinding.tvItemTitle.setBackground(getResources().getDrawable(R.drawable.product_spec_selected_cart));
                    } else if (!item.isEnable()) {
                        itemBinding.getRoot().setEnabled(false);
                        itemBinding.tvItemTitle.setEnabled(false);
                        itemBinding.tvItemTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        itemBinding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal_cart);

                    }
                    itemBinding.tvItemTitle.setText(text);

                    // The final text colour follows the root view's state: red when selected, grey
                    // es_gr4 when disabled, dark otherwise.
                    if (itemBinding.getRoot().isSelected()) {
                        itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                    } else if (!item.isEnable()) {
                        itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.es_gr4));
                    } else {
                        itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                    }
                    setupSpecTagLayout(flowLayout, itemBinding, item.isSelected());
                    // Bindings are stored per position so onSpecEditionSelected can restyle the
                    // other tags.
                    itemBindings[position] = itemBinding;
                    return itemBinding.getRoot();
                }
            });
            flowLayout.setMultiChecked(true);
            flowLayout.setOnItemClickListener((position, view) -> onSpecEditionSelected(itemBindings, specData, position, view));
            resultLayout.addView(itemCartProductSpec);
        }
    }

    /**
     * getSelectedPackageMap returns one entry: the package goods ppids as the key and validity as
     * the value. An invalid choice stops here, because the toast was already shown.
     */
    private void confirmSpecSelection(int position, TextView dealText, View dealView) {
        String packageVersion = "";
        for (Map.Entry<String, Boolean> entry : getSelectedPackageMap().entrySet()) {
            packageVersion = entry.getKey();
            boolean status = entry.getValue();
            if (!status)
                return;

        }

        // Sends the product, the package goods, the joined service SKU ids, the chosen SKU diy
        // text and the caller's release position.
        cartPresenter.confirmSpec(context, productCode, currentPpid, packageVersion, getSelectedSkuIds(), listSkuText, position, true);

        String id = currentPpid;
        // The statistics id appends the package ppids. For example, ppid "123" with package
        // "45,67" gives "123,45,67".
        if (!TextUtils.isEmpty(packageVersion)) {
            id = currentPpid + "," + packageVersion;
        }

        Statistics2.INSTANCE.reportLaunchWithId("specsPopupConfirm", id, dealText.getText().toString());
    }

    /**
     * Fills the dialog header: image, price and product number. It then rebuilds the package list
     * for this product. currentPpid is set first because the image and price helpers key their
     * package lookups on it.
     */
    private void bindProductSpec(LinearLayout imagePath, TextView part, ImageView icon, CartProductSpecData node) {
        // 1. 设置商品ID
        currentPpid = node.getPpid() + "";
        // 2. 加载商品图片
        if (!TextUtils.isEmpty(node.getImagePath())) {
            ImageLoader.load(node.getImagePath(), icon);
            // 3. 更新套餐图片
            updatePackageImage(icon, node);
        }

        // 4. 更新商品价格
        updatePrice(imagePath, node);
        // 5. 设置商品编号
        part.setText("商品编号：" + node.getPpid());

        // 6. 处理套餐数据
        if(packageSelections.containsKey(currentPpid)&&packageSelections.get(currentPpid)!=-1) {
            for (ProductNewPackageBean packageItem : packages) {
                if(packageSelections.get(currentPpid)==packageItem.getId()){

                }
            }
        }
        // The package list is rebuilt from the product's package items, and selections and
        // packages are cleared first.
        List<ProductNewPackageBean> listPackageBeans = ProductNewPackageBean.getPackageListBean(node.getPackagesItems());
        packageSelections.clear();
        packages.clear();
        // When the product has packages, a default "官方标配" entry with id -1 is put first. Because
        // the map was just cleared, the current ppid starts on -1.
        if (listPackageBeans != null && !listPackageBeans.isEmpty()) {
            ProductNewPackageBean default_pack = new ProductNewPackageBean();
            default_pack.setName("官方标配");
            default_pack.setId(-1);

            packages.add(default_pack);

            if (!packageSelections.containsKey(currentPpid) ||
                    (packageSelections.containsKey(currentPpid) && packageSelections.get(currentPpid) == -1)) {
                packageSelections.put(currentPpid, -1);
            }

            packages.addAll(listPackageBeans);

        }
    }

    /**
     * Selected chips get white remark text with the selected left and right art. Unselected ones
     * get red text with the unselected art.
     */
    private void updateServiceTagStyle(TextView tvRemark, ImageView ivLeft, ImageView ivRight, Boolean isSelect) {
        int color = isSelect ? R.color.es_w : R.color.es_red1;
        tvRemark.setTextColor(ColorUtils.getColor(color));

        int lv = isSelect ? R.drawable.bg_product_sku_tag_left_selected :
                R.drawable.bg_product_sku_tag_left_unselected;
        ivLeft.setImageResource(lv);

        int rv = isSelect ? R.mipmap.bg_product_sku_tag_right_selected :
                R.mipmap.bg_product_sku_tag_right_unselected;
        ivRight.setImageResource(rv);
    }

    /**
     * One titled row per SKU dimension. buildSkuSection fills in the tags.
     */
    private void buildSkuSpecs(LinearLayout resultLayout, CartProductSpecData specData, List<ProductSkusBean> skuList) {
        // 清空现有视图
        resultLayout.removeAllViews();

        // 遍历所有规格
        for (final CartProductSpecData.SkuBean skuSpec : specData.getSku()) {
            // 1. 创建规格项视图
            View specItemView = View.inflate(context, R.layout.item_cart_product_spec, null);

            // 2. 设置规格标题
            TextView title = specItemView.findViewById(R.id.tv_spec_title);
            title.setText(skuSpec.getTitle());
            buildSkuSection(skuSpec, specData, skuList, specItemView);
            resultLayout.addView(specItemView);
        }

    }

    /**
     * Builds the tags of one SKU dimension. Each tag can show a backorder badge, its own selected,
     * enabled or disabled styling and the "more" arrow from setupSpecTagLayout.
     */
    private void buildSkuSection(CartProductSpecData.SkuBean skuSpec, CartProductSpecData specData,
                                 List<ProductSkusBean> skuList, View specItemView) {
        AutoFlowLayout flowLayout = specItemView.findViewById(R.id.afl);
        flowLayout.setVisibility(View.VISIBLE);
        ItemTipsCartBinding[] skuItemBindings = new ItemTipsCartBinding[skuSpec.getList().size()];
        flowLayout.setAdapter(new SpecTagAdapter(skuSpec.getList()) {
            @Override
            public View getView(int position) {
                ItemTipsCartBinding itemBinding = ItemTipsCartBinding.inflate(LayoutInflater.from(context));
                CartProductSpecData.SkuBean.ListBean item = (CartProductSpecData.SkuBean.ListBean) skuSpec.getList().get(position);
                // The badge and its two side images share visibility with the backorder check.
                boolean backorder = hasBackorder(item.getPpid(), skuList);
                itemBinding.tvItemBackorder.setVisibility(backorder ? View.VISIBLE : View.GONE);
                itemBinding.ivChosenRemarkLeft.setVisibility(backorder ? View.VISIBLE : View.GONE);
                itemBinding.ivChosenRemarkRight.setVisibility(backorder ? View.VISIBLE : View.GONE);
                String text = item.getValue();
                // A selected tag is drawn red on the selected background, and a badge, if present,
                // uses the selected art.
                if (item.isSelected()) {
                    itemBinding.getRoot().setSelected(true);
                    itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                    itemBinding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_selected_cart);
                    if (backorder) {
                        itemBinding.ivChosenRemarkLeft.setImageResource(R.drawable.bg_product_sku_tag_left_selected);
                        itemBinding.ivChosenRemarkRight.setImageResource(R.mipmap.bg_product_sku_tag_right_selected);
                    }
                } else {
                    // Disabled tags are struck through only when they have no backorder badge, so
                    // a backordered option still reads normally.
                    if (!item.isEnable()) {
                        itemBinding.getRoot().setEnabled(false);
                        itemBinding.tvItemTitle.setEnabled(false);
                        if (!backorder) {
                            itemBinding.tvItemTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    } else {
                        itemBinding.getRoot().setEnabled(true);
                        itemBinding.tvItemTitle.setEnabled(true);
                        itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                    }
                    itemBinding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal_cart);
                    if (backorder) {
                        itemBinding.ivChosenRemarkLeft.setImageResource(R.drawable.bg_product_sku_tag_left_backorder);
                        itemBinding.ivChosenRemarkRight.setImageResource(R.mipmap.bg_product_sku_tag_right_backorder);
                    }
                }
                itemBinding.tvItemTitle.setText(text);
                // The final colour is red when selected, dark only when enabled and not
                // backordered, and grey otherwise. A backordered enabled tag therefore appears
                // grey.
                if (itemBinding.getRoot().isSelected()) {
                    itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.es_red1));
                } else if (item.isEnable() && !hasBackorder(item.getPpid(), skuList)) {
                    itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                } else {
                    itemBinding.tvItemTitle.setTextColor(getResources().getColor(R.color.es_gr4));
                }
                setupSpecTagLayout(flowLayout, itemBinding, item.isSelected());
                // Stored so onSkuSelected can reset the other tags of this dimension.
                skuItemBindings[position] = itemBinding;
                return itemBinding.getRoot();
            }
        });
        flowLayout.setMultiChecked(true);
        flowLayout.setOnItemClickListener((position, view) -> onSkuSelected(skuItemBindings, skuSpec, specData, skuList, position, view));
    }

    /**
     * Clearing lets the next dialog judge overflow afresh.
     */
    private void onSpecDialogDismissed(DialogInterface dialogInterface) {
        collapsedSpecNames.clear();
    }

    /**
     * Decides whether a tag's text overflows the row and whether to show the "more" arrow in that
     * case.
     */
    private void setupSpecTagLayout(ViewGroup parent, ItemTipsCartBinding bnt, boolean selectFlag) {
        // Available width is the screen width minus the parent's paddings, 20dp and the item's own
        // paddings. For example, 1080 minus 100 of paddings and 60 for 20dp gives 920.
        int size = ScreenUtils.getScreenWidth()
                // 所有的 padding
                - parent.getPaddingLeft()
                - AlertDialogUtil.dp2px(context, 20.0F)
                - parent.getPaddingRight()
                - bnt.getRoot().getPaddingLeft()
                - bnt.getRoot().getPaddingRight();
        String txt = bnt.tvItemTitle.getText().toString();
        // Needed width is the left padding plus 12dp plus the measured text. For example, 36 + 36
        // + 900 = 972 exceeds 920, so the text overflows.
        int label = bnt.tvItemTitle.getPaddingLeft() + AlertDialogUtil.dp2px(context, 12.0F) + Math.round(bnt.tvItemTitle.getPaint().measureText(txt));
        boolean visible = label > size && !collapsedSpecNames.contains(txt);
        // The arrow appears only on unselected, overflowing tags that are not in
        // collapsedSpecNames.
        ViewKt.setVisible(bnt.ivMoreSpecName, !selectFlag && visible);
        bnt.ivMoreSpecName.setOnClickListener(v -> onCollapseClick(bnt, v));
        // The right padding grows to 30dp while the arrow shows, leaving room for it, and is 12dp
        // otherwise.
        bnt.tvItemTitle.setPadding(
                bnt.tvItemTitle.getPaddingLeft(),
                bnt.tvItemTitle.getPaddingTop(),
                AlertDialogUtil.dp2px(context, ViewKt.isVisible(bnt.ivMoreSpecName) ? 30.0F : 12.0F),
                bnt.tvItemTitle.getPaddingBottom()
        );
        // Text fitting in one line, or truncated beside the arrow, is single-line. Otherwise it
        // wraps.
        bnt.tvItemTitle.setSingleLine(label < size || ViewKt.isVisible(bnt.ivMoreSpecName));
        // 如果字数刚好超过size
        if (selectFlag && label > bnt.tvItemTitle.getMeasuredWidth() && !collapsedSpecNames.contains(txt)) {
            // A selected tag longer than its measured width is remembered, so later rebuilds let
            // it wrap without the arrow.
            collapsedSpecNames.add(txt);
        }
    }

    /**
     * Builds a comma-separated list. Appending 12 and then 34 gives "12,34".
     */
    private void appendId(StringBuilder str, int id) {
        if (str.length() == 0) {
            str.append(id);
        } else {
            str.append(",").append(id);
        }
    }

    /**
     * 去结算
     */
    private void goToCheckout() {
        //跳转至订单结算页
        Map<String, Object> params = new HashMap<>();
        // Rent orders go through a router URL built from orderIds, and their statistics get type
        // "rent". Other orders open CartConfirmOrderActivity with type "cart", the ids and the
        // iszh flag. Both paths report cartOrder.
        if (isRent) {
            params.put("type", "rent");
            new com.scorpio.mylib.Routers.Router.Builder()
                    .setUrl("https://m.shop.example/zu/product/addCart/" + orderIds)
                    .setContext(context).go();
        } else {
            Intent intent = new Intent(context, CartConfirmOrderActivity.class);

            intent.putExtra("type", "cart");
            intent.putExtra("id", orderIds.toString());
            intent.putExtra("iszh", !TextUtils.isEmpty(zhFlagValue));

            startActivity(intent);
        }
        Statistics2.INSTANCE.reportLaunchEvent("cartOrder", orderIds.toString(), "购物车结算", false, params);

    }

    private void updateBottomBar() {
        // Returns early while isAdapterReady reports false.
        if (!isAdapterReady()) {
            return;
        }
        // The presenter re-evaluates the selection before the checks below read it.
        cartPresenter.checkSelection(cartStyles);
        totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // When the presenter reports only an old machine selected, checkout is disabled with a
        // grey button and a note. The no-login panel is shown with the recycling tip instead of
        // the login hint.
        if (cartPresenter.isOnlyOldMachineSelected()) {
            totalCountText.setVisibility(View.GONE);
            totalPriceText.setText("当前页面不支持旧机单独结算");
            totalPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            totalPriceText.setTextColor(getResources().getColor(R.color.es_gr));
            buyButton.setClickable(false);
            buyButton.setBackgroundResource(R.drawable.cornerbg_gray_buy);

            noLoginHintText.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            updateNoLoginVisibility(true);
            noLoginTipText.setText("若仅需交易旧机，请前往旧机回收页面进行回收。");

        } else {
            // Normal path: restores login-based visibility, the text colour and an active red
            // button.
            updateNoLoginState();
            totalPriceText.setTextColor(getResources().getColor(R.color.es_b));
            buyButton.setClickable(true);
            buyButton.setBackgroundResource(R.drawable.bg_button_red_gradient);
            if (manageMode == TYPE_MANAGE) {
                // In manage mode the count text sums the quantities of selected products. For
                // example, a group with a selected count of 2 and an unselected count of 3 gives
                // 2.
                int selectedCount = 0;
                for (int i = 0; i < cartListData.getCart().size(); i++) {
                    for (int j = 0; j < cartListData.getCart().get(i).getProduct().size(); j++) {
                        if (cartListData.getCart().get(i).getProduct().get(j).isDefaultSelected()) {
                            selectedCount += cartListData.getCart().get(i).getProduct().get(j).getCount();
                        }
                    }
                }
                totalCountText.setVisibility(View.VISIBLE);
                totalCountText.setText(Html.fromHtml("共<font color=\"#f21c1c\">" + selectedCount + "</font>件商品"));
            } else {
                totalCountText.setVisibility(View.GONE);
            }

            // The total, discounts and make-up bar are refreshed in both modes.
            updateTotalPrice();
        }
    }

    /**
     * Acts only in the collapsed state 1. It rebuilds with all services, hides the button and
     * moves to state 2.
     */
    private void expandPririlixService(CartProductSpecData specData, View itemService, LinearLayout serviceContainer, TextView expandButton, View view) {
        if (specData.getServiceExpendState() == 1) {
            addPririlixServices(itemService, serviceContainer, specData.getPririlixService());
            expandButton.setVisibility(View.GONE);
            specData.setServiceExpendState(2);
        }
    }

    /**
     * Chooses the header image and the gallery list. A selected non-default package shows its
     * first package picture and lists its pictures, or shows the product image when it has none.
     * The default package, or no package list at all, shows the product image.
     */
    public void updatePackageImage(ImageView image, CartProductSpecData node) {
        // The gallery starts with the product's pictures. A selected non-default package replaces
        // them.
        ArrayList<String> imageList = new ArrayList<>();
        // 首先添加网格图片
        for (String img : node.getPictures()) {
            imageList.add(img);
        }

        if (packages != null && !packages.isEmpty()) {
            // Scans packages for the current selection and stops at the matching non-default
            // package.
            for (ProductNewPackageBean packageItem : packages) {

                if (packageSelections.containsKey(currentPpid) &&
                        packageSelections.get(currentPpid) == packageItem.getId() &&
                        packageItem.getId() != -1) {
                    // 然后添加套餐图片
                    imageList.clear();
                    List<String> packagePicList = packageItem.getPackagePicList();

                    if (packagePicList != null && !packagePicList.isEmpty()) {
                        ImageLoader.load(packagePicList.get(0), image);
                        imageList.addAll(packagePicList);
                        break;
                    }

                    ImageLoader.load(node.getImagePath(), image);
                    break;
                }
                // With the default package selected, the product image is loaded while scanning.
                if (packageSelections.containsKey(currentPpid) &&
                        packageSelections.get(currentPpid) == -1) {
                    ImageLoader.load(node.getImagePath(), image);
                }
            }

        } else {
            ImageLoader.load(node.getImagePath(), image);
        }
        // Tapping the image opens the gallery with whatever list was built.
        image.setOnClickListener(v -> openImageGallery(imageList, v));
    }

    /**
     * On tablets the no-login panel shows only while the login hint is hidden. On phones it simply
     * follows the flag.
     */
    private void updateNoLoginVisibility(boolean visible) {
        ViewKt.setVisible(noLoginBinding.getRoot(), visible && (!DeviceUtil.isTablet() || !ViewKt.isVisible(noLoginHintText)));
    }

    /**
     * Keeps one DIY basket row at the front of cartStyles: it replaces an existing one, inserts
     * one at 0, or removes it when the count is 0. Null data changes nothing.
     */
    private void updateDiyBasket(DiyBasketData data, boolean refresh) {
        if (data == null) {
            return;
        }

        // The DIY row is found by style TYPE_MANAGE (1).
        int existingPosition = -1;
        for (int i = 0; i < cartStyles.size(); i++) {
            if (cartStyles.get(i).getStyle() == TYPE_MANAGE) {
                existingPosition = i;
                break;
            }
        }

        // refresh true sends item-level notifications, as the ViewModel observer does.
        // buildCartList passes false because the whole list is rebound afterwards.
        if (data.getCount() > 0) {
            CartStyleBean diyBean = new CartStyleBean(TYPE_MANAGE, data);
            if (existingPosition >= 0) {
                cartStyles.set(existingPosition, diyBean);
                if (refresh && cartAdapter != null) {
                    cartAdapter.notifyItemChanged(existingPosition);
                }
            } else {
                cartStyles.add(0, diyBean);
                if (refresh && cartAdapter != null) {
                    cartAdapter.notifyItemInserted(0);
                }
            }
        } else {
            if (existingPosition >= 0) {
                cartStyles.remove(existingPosition);
                if (refresh && cartAdapter != null) {
                    cartAdapter.notifyItemRemoved(existingPosition);
                }
            }
        }
    }

    /**
     * Height is the system navigation bar height inside the main screen, and 0 elsewhere.
     */
    private void adjustFakeNavBarHeight() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fakeNavBar.getLayoutParams();
        params.height = isInMain ? ScreenUtil.getNavigationBarHeight() : 0;
        fakeNavBar.setLayoutParams(params);
    }

    /**
     * Widens the select-all hit area by 30px on every side. initView posts it so the hit rect is
     * read after layout.
     */
    private void expandTouchArea() {
        Rect touchableBounds = new Rect();
        selectAllText.getHitRect(touchableBounds);
        touchableBounds.top -= 30;
        touchableBounds.bottom += 30;
        touchableBounds.left -= 30;
        touchableBounds.right += 30;
        bottomOptionLayout.setTouchDelegate(new TouchDelegate(touchableBounds, selectAllText));
    }

    /**
     * Restyles the top area for the theme and night mode, and keeps it in step with the toolbar
     * alpha.
     */
    private void updateStatusBarStyle() {
        String iconUrl = ThemeHelper.getImage(ThemeKey.CATEGORY);
        boolean darkMode = DarkModeHelper.isNightModeActive(context);
        boolean useDarkStyle;
        int iconColor;

        // With a themed image, icons turn dark once the toolbar alpha passes 0.6 and are white
        // before that. The status bar uses its dark style only for dark icons outside night mode.
        if (!TextUtils.isEmpty(iconUrl)) {
            DarkModeHelper.setDarkModeAlpha(topBgImage, 0.6f, 1f, true);
            ImageLoader.loadWithPlaceholder(iconUrl, topBgImage, R.mipmap.bg_top_festival);
            boolean showDarkText = toolbarBg.getAlpha() > 0.6;
            iconColor = ContextCompat.getColor(context, showDarkText ? R.color.font_dark : R.color.es_w);
            useDarkStyle = showDarkText && !darkMode;
        } else {
            // Without a theme the default background and dark icons are used, with the dark
            // status-bar style outside night mode.
            DarkModeHelper.setDarkModeAlpha(topBgImage, 0.1f, 1f, true);
            useDarkStyle = !darkMode;
            topBgImage.setImageResource(R.mipmap.bg_cart_top);
            iconColor = ContextCompat.getColor(context, R.color.font_dark);
        }

        // Base background alpha is 0.6 at night with a cart theme, 0.1 at night without one, and 1
        // by day. The image fades as the toolbar appears: for example, by day with toolbar 0.4 it
        // is 0.6.
        float topBgAlpha = darkMode ? (ThemeHelper.hasTheme(ThemeKey.CART) ? 0.6F : 0.1F) : 1F;
        topBgImage.setAlpha(Math.max(topBgAlpha - toolbarBg.getAlpha(), 0));
        ColorStateList tint = ColorStateList.valueOf(iconColor);

        ImageViewCompat.setImageTintList(topBackImage, tint);
        ImageViewCompat.setImageTintList(shareImage, tint);
        ImageViewCompat.setImageTintList(topRightImage, tint);
        topTitleText.setTextColor(iconColor);
        topRightText.setTextColor(iconColor);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), useDarkStyle);
    }

    private Subscription priceSubscription;

    /**
     * Cancels any earlier text job so a slower older result cannot overwrite the newer summary.
     * The text is built on io and set on the main thread.
     */
    private void showSelectedSpecAsync(TextView part, String pack, CartProductSpecData specData) {
        if (priceSubscription != null && !priceSubscription.isUnsubscribed()) {
            priceSubscription.unsubscribe();
        }

        priceSubscription = Observable.create((Observable.OnSubscribe<String>) subscriber -> buildSelectedSpecText(specData, pack, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setTextOrEmpty(part, result), error -> clearText(part, error));
    }

    /**
     * Runs whenever the page becomes visible: page-view report, order-process record, refresh
     * event, navigation-bar height and status bar style.
     */
    private void onPageVisible() {
        // The "StatisticNotResume" flag suppresses one page-view report. It is removed afterwards,
        // so later visits report normally.
        boolean notResume = getArguments() != null && getArguments().getBoolean("StatisticNotResume");
        if (!notResume) {
            Statistics2.INSTANCE.reportFragmentView(this);
        }
        if (getArguments() != null) {
            getArguments().remove("StatisticNotResume");
        }

        Statistics.getInstance().recordOrderProcess(getClass(), new HashMap<>());
        postRefreshCartEvent();
        adjustFakeNavBarHeight();
        updateStatusBarStyle();
    }

    /**
     * CartListHelper callbacks that retarget the make-up-order bar: showDirectLink switches to the
     * direct title and the filter link route, and showFilter to the filter title and the
     * presenter's filter page. Each does nothing while the activity filter is missing.
     */
    private CartListHelper.Listener listListener = new CartListHelper.Listener() {
        @Override
        public void showDirectLink() {
            if (arrivalData != null && arrivalData.getDiscountDetail() != null
                    && arrivalData.getDiscountDetail().getActivityFilter() != null) {
                DiscountDetailBean.ActivityFilterBean bean = arrivalData.getDiscountDetail().getActivityFilter();
                makeUpOrderBinding.tvFilterTitle.setText(bean.getDirectTitle() + ">>");
                makeUpOrderBinding.llMakeUpOrder.setOnClickListener((V) -> openRouterLink(bean, V));
            }
        }

        @Override
        public void showFilter() {
            //去筛选
            if (arrivalData != null && arrivalData.getDiscountDetail() != null
                    && arrivalData.getDiscountDetail().getActivityFilter() != null) {
                DiscountDetailBean.ActivityFilterBean bean = arrivalData.getDiscountDetail().getActivityFilter();
                makeUpOrderBinding.tvFilterTitle.setText(bean.getFilterTitle() + ">>");
                makeUpOrderBinding.llMakeUpOrder.setOnClickListener((V) -> openCartFilter(bean, V));
            }
        }

        private void openCartFilter(DiscountDetailBean.ActivityFilterBean bean, View v) {
            cartPresenter.openFilter(context, bean.getBasketId(),bean.getCartGroupType());
        }

        private void openRouterLink(DiscountDetailBean.ActivityFilterBean bean, View v) {
            new com.scorpio.mylib.Routers.Router.Builder()
                    .setUrl(bean.getFilterLink())
                    .setContext(context).go();
        }
    };
    /**
     * Updated with arrivalData at the end of each updateTotalPrice path.
     */
    private final CartGovInfoHelper bottomHelper = new CartGovInfoHelper();

    /**
     * Moves the toolbar background towards targetAlpha and fades the top image by the same amount.
     */
    private void updateTopAlpha(float targetAlpha) {
        float topBgAlpha = DarkModeHelper.isNightModeActive(context) ? (ThemeHelper.hasTheme(ThemeKey.CART) ? 0.6F : 0.1F) : 1F;
        // The views are left untouched only when the target equals the last alpha and that alpha
        // also equals the base background alpha.
        if (lastTopAlpha != topBgAlpha || targetAlpha != lastTopAlpha) {
            LogUtil.debug("testAlpha:" + targetAlpha);
            toolbarBg.setAlpha(targetAlpha);
            // For example, with base 1 and target 0.3 the top image gets 0.7. It never goes below
            // 0.
            topBgImage.setAlpha(Math.max(topBgAlpha - targetAlpha, 0));
            // Status-bar and icon colours are recomputed only when 0.6 is crossed, for example
            // going from 0.5 to 0.7 or back.
            if ((lastTopAlpha >= 0.6 && targetAlpha < 0.6) ||
                    (lastTopAlpha < 0.6 && targetAlpha >= 0.6)) {
                updateStatusBarStyle();
            }
        }
        lastTopAlpha = targetAlpha;
    }

    @Override
    public void updateShareData(CartShareDateBean data) {
        if (shareDialog != null) {
            shareDialog.setShareData(data, cartPresenter.getShareProducts(cartStyles));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(context, msg);
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    private void refreshAfterDelay() {
        updateSelectAllIcon();
    }

    /**
     * The presenter decides the state from the rows and mode. Only 1 shows the checked icon, and
     * the stored value drives the next select-all click.
     */
    private void updateSelectAllIcon() {
        selectAllState = cartPresenter.getSelectAllState(cartStyles, manageMode);
        if (selectAllState == 1) {
            selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_true_cart));
            selectAllState = 1;
        } else {
            selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_false_cart));
        }
    }

    /**
     * Logged-in users get a mini program opened at the cart page path. Otherwise nothing happens.
     */
    private void onServiceClick(Boolean isLogin) {
        if (isLogin) {
            Statistics2.INSTANCE.reportLaunchWithId("cartToService", "", "购物车跳转客服功能");

            Bundle params = new Bundle();
            MiniProgramBundle miniProgramBundle = MiniProgramBundle.INSTANCE;
            miniProgramBundle.putDefaults(params);
            miniProgramBundle.putPath(params, "pages/trade/cart/index");
            MiniProgramHelper.open(context, "", params, 0L);
        }
    }

    /**
     * The panel is wanted when there is no user id. updateNoLoginVisibility applies the tablet
     * rule.
     */
    private void updateNoLoginState() {
        if (noLoginBinding != null) {
            boolean noLogin = StringUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUserId());
            updateNoLoginVisibility(noLogin);
        }
    }

    private void onTopRightImageClick(View v) {
        BaseInfo.getInstance(context).checkLogin().subscribe((isLogin) -> onServiceClick(isLogin));
    }

    /**
     * Each recommended product becomes a style-3 row. A missing or empty list gives an empty
     * result.
     */
    private List<CartStyleBean> buildStyleBeans(RecommendProductBean data) {
        List<CartStyleBean> recommendedGoods = new ArrayList<>();
        if (data.getList() != null && data.getList().size() > 0) {
            for (RecommendProductBean.ListBean goodsBean : data.getList()) {
                recommendedGoods.add(new CartStyleBean(3, goodsBean));
            }

        }
        return recommendedGoods;
    }

    /**
     * Manage mode can only be toggled while the cart has groups. The statistics event is sent only
     * when entering it.
     */
    private void onTopRightTextClick(View v) {
        if (cartListData != null && !cartListData.getCart().isEmpty()) {
            if (topRightText.getText().toString().equals("管理")) {
                Statistics2.INSTANCE.reportLaunchWithId(" cartProductManager", "", "购物车商品管理");
            }
            toggleManageMode();
        }
    }

    /**
     * Fills the reusable spec dialog for one product and shows it. Sections follow the order of
     * showKeys.
     */
    private void showSpecDialog(CartProductSpecData specData, String productCode, boolean isSpecFlag, int release,
                                List<ProductSkusBean> skuList) {
        // The dialog view is inflated once and refilled on later calls.
        if (chosenDialogView == null)
            chosenDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cart_chosen, null);
        // A fresh map per dialog, so service choices from another product are not sent.
        selectedSpecs = new HashMap<>();
        this.productCode = productCode;
        this.isSpecFlag = isSpecFlag;
        LinearLayout ll_cart_chosen_content = chosenDialogView.findViewById(R.id.ll_cart_chosen_content);
        ImageView img = chosenDialogView.findViewById(R.id.img);
        LinearLayout price = chosenDialogView.findViewById(R.id.price);
        TextView pPriceId = chosenDialogView.findViewById(R.id.PPriceId);
        TextView tv_choice_dsc = chosenDialogView.findViewById(R.id.tv_choice_dsc);

        chosenDialogView.setOnClickListener(v -> dismissChosenDialog(v));

        TextView confirmButton = chosenDialogView.findViewById(R.id.deal);
        // release is passed through to confirmSpec as its position argument.
        confirmButton.setOnClickListener(v -> confirmSpecSelection(release, confirmButton, v));
        // 绑定商品名称\价格\图片\信息
        bindProductSpec(price, pPriceId, img, specData);
        List<String> showKeys = specData.getShowKeys();
        ll_cart_chosen_content.removeAllViews();
        // Each known key adds its section. Unknown keys, and sections that return null, such as
        // services when there are none, are skipped.
        for (int i = 0; i < showKeys.size(); i++) {
            String key = showKeys.get(i);
            View item = null;
            /*
             * spec:规格
             * service:服务
             * packagesList：搭配套餐
             * relation ：版本
             * config ：基本配置
             */
            if ("spec".equals(key)) {
                item = buildSpecSection(specData, skuList);
            } else if ("service".equals(key)) {
                item = buildServiceSection(specData);
            } else if ("packagesList".equals(key)) {
                item = buildPackageSectionView(price, tv_choice_dsc, img, specData);
            } else if ("relation".equals(key)) {
                item = buildRelationView(specData);
            } else if ("config".equals(key)) {
                item = buildConfigSection(specData);
            }

            if (item != null) {
                ll_cart_chosen_content.addView(item);
            }
        }
        boolean diyChosen = false;

        // The first call creates the dialog through the adapter and attaches the dismiss handler.
        // Later calls remember whether it was already open and show it again.
        if (chosenDialog == null) {
            chosenDialog = cartAdapter.createBottomDialog(DialogUtil.findActivity(context), context.getResources().getDisplayMetrics().widthPixels, chosenDialogView);
            chosenDialog.getDialog().setOnDismissListener(this::onSpecDialogDismissed);
        } else {
            diyChosen = chosenDialog.isShowing();
            chosenDialog.show();
        }

        // The exposure event is sent unless the dialog was already showing, for example when a
        // version or SKU switch refreshes it.
        if (!diyChosen) {
            Statistics2.INSTANCE.reportLaunchEvent("specsPopup",
                    specData.getPpid() + "",
                    "规格弹窗曝光", false, new HashMap() {{
                        put("type", confirmButton.getText().toString());
                    }});
        }
    }

    /**
     * Collects the selected products into the ids and lists used by the checkout checks, then runs
     * settlement verification if any product needs it, or the purchase-restriction check
     * otherwise. A user who is not logged in triggers nothing.
     */
    private void submitOrder(Boolean isLogin) {
        if (isLogin) {
            isRent = false;
            List<Integer> settlementList = new ArrayList<>();

            basketIds = new ArrayList<>();
            restrictionProducts = new ArrayList<>();
            List<Integer> settlementVerifyList = new ArrayList<>();
            //是否需要校验订单信息
            boolean isNeedVerifyFlag = false;
            List<RushResultBoList> rushResultBoLists = new ArrayList<>();
            // Rebuilt for each attempt, so earlier ids do not leak into this order.
            orderIds = new StringBuilder();
            List<CartListData.CartBean.ProductBean> productList = cartPresenter.getSelectedProducts(cartStyles);
            for (CartListData.CartBean.ProductBean item : productList) {
                isRent = item.getSourceType() == 14;
                // Rent items use their ppid as the id, and other items use their basket id.
                int cartId = isRent ? item.getPpid() : item.getBasketId();
                // Products with a qid greater than 0 also carry the ppids of their bought service
                // SKUs.
                if (item.getQid() > 0) {
                    StringBuilder servicesBuffer = new StringBuilder();
                    if (CollectionUtils.isNotEmpty(item.getService())) {
                        for (CartListData.CartBean.ProductBean.ServiceBean serviceBean : item.getService()) {
                            if (CollectionUtils.isNotEmpty(serviceBean.getSku())) {
                                for (CartListData.CartBean.ProductBean.ServiceBean.SkuBean skuBean : serviceBean.getSku()) {
                                    if (skuBean.isIsBought()) {
                                        servicesBuffer.append(skuBean.getPpid()).append(",");
                                    }
                                }
                            }
                        }
                    }

                    // Drops the trailing comma. For bought services 11 and 12 the result is
                    // "11,12".
                    int length = servicesBuffer.length();
                    if (length > 0) {
                        length--;
                        servicesBuffer.deleteCharAt(length);
                    }
                    rushResultBoLists.add(new RushResultBoList(item.getCount(), servicesBuffer.toString(), item.getQid()));
                }
                // The same id goes into the comma string for goToCheckout and into the list for
                // verification.
                appendId(orderIds, cartId);
                settlementList.add(cartId);

                // Every basket id of the product is included in the restriction check.
                for (int basketId : item.getBasketIds()) {
                    basketIds.add(basketId);
                }
                restrictionProducts.add(new PurchaseRestrictionInspectionProductBean(item.getPpid(), item.getProductId(), item.getCount()));
                //收集需要校验的订单信息
                if (item.getSettlementVerify() != null && item.getSettlementVerify().isNeedVerify()) {
                    settlementVerifyList.add(item.getSettlementVerify().getVerifyType());
                    isNeedVerifyFlag = true;
                }
            }
            //是否需要弹窗校验
            if (isNeedVerifyFlag) {
                // Verification comes first; onSettlementDialog continues with the restriction
                // check.
                cartPresenter.verifySettlement(context, settlementList, settlementVerifyList, rushResultBoLists);
            } else {
                cartPresenter.checkPurchaseRestriction(context, basketIds, restrictionProducts, rushResultBoLists);
            }


        }
    }

    /**
     * The config row is hidden entirely when the product has no config text.
     */
    private View buildConfigSection(CartProductSpecData specData) {
        View chosenConfig = View.inflate(context, R.layout.item_cartchosen_config, null);
        TextView tv_key = chosenConfig.findViewById(R.id.config);
        TextView tv_value = chosenConfig.findViewById(R.id.config_info);
        LinearLayout ll_config = chosenConfig.findViewById(R.id.ll_config);
        if (!StringUtils.isEmpty(specData.getConfig())) {
            tv_value.setText(specData.getConfig());
        } else {
            tv_key.setVisibility(View.GONE);
            tv_value.setVisibility(View.GONE);
            ll_config.setVisibility(View.GONE);
        }
        return chosenConfig;
    }

    /**
     * Logged-in users get the rows prepared by the presenter, then the selected items collected.
     */
    private void collectItems(List itemsToCollect, Boolean isLogin) {
        if (isLogin) {
            cartPresenter.prepareCollect(cartStyles);
            cartPresenter.collectProducts(context, itemsToCollect);
        }
    }

    private View buildServiceSection(CartProductSpecData specData) {
        // No services means no section, and showSpecDialog skips the null.
        if (specData.getPririlixService() == null || specData.getPririlixService().size() <= 0)
            return null;
        View item_pririlix_service = View.inflate(context, R.layout.item_cartchosen_jiujiservice, null);
        LinearLayout service_layout = item_pririlix_service.findViewById(R.id.service_layout);
        TextView service_expand = item_pririlix_service.findViewById(R.id.service_expand);
        List<CartProductSpecData.PririlixServiceBean> pririlixServiceBeans;

        // When there are more than two services, only the first two are shown, together with an
        // "展开" button. State 1 means collapsed and state 2 means expanded. expandPririlixService acts
        // only in state 1, so expanding happens once.
        if (specData.getPririlixService().size() > 2) {
            specData.setServiceExpendState(1);
            service_expand.setVisibility(View.VISIBLE);
            service_expand.setText("展开");
            service_expand.setCompoundDrawables(null, null, DialogUtil.getDrawable(context, R.mipmap.ic_new_arrow_down, 14), null);
            service_expand.setOnClickListener(v -> expandPririlixService(specData, item_pririlix_service, service_layout, service_expand, v));
            pririlixServiceBeans = specData.getPririlixService().subList(0, 2);
        } else {
            pririlixServiceBeans = specData.getPririlixService();
            service_expand.setVisibility(View.GONE);
        }
        addPririlixServices(item_pririlix_service, service_layout, pririlixServiceBeans);
        return item_pririlix_service;
    }

    /**
     * The share button stays disabled until onShareCreated re-enables it a second later, so
     * repeated taps do not start another request meanwhile.
     */
    private void shareCart(Boolean isLogin) {
        if (isLogin) {
            shareImage.setEnabled(false);
            cartPresenter.createShare(context, "", cartPresenter.getSelectedProducts(cartStyles));
        }
    }

    private void sendShare(CartShareDateBean shareDateBean, String channel) {
        cartPresenter.share(context, channel, shareDateBean);
    }

    /**
     * The dialog's price layout is passed in as the package detail layout, so package clicks
     * update the header price.
     */
    private View buildPackageSectionView(LinearLayout price, TextView tv_choice_dsc, ImageView img, CartProductSpecData specData) {
        LinearLayout listPackage = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        buildPackageSection(listPackage,price,tv_choice_dsc,img,specData);
        return listPackage;
    }

    private View buildSpecSection(CartProductSpecData specData, List<ProductSkusBean> skuList) {
        LinearLayout spec_action = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        buildSkuSpecs(spec_action, specData, skuList);
        return spec_action;
    }

    private void onConfirmDialog(DialogInterface dialog, int which) {
        goToCheckout();
    }

    private View buildRelationView(CartProductSpecData specData) {
        LinearLayout spec_relation = (LinearLayout) View.inflate(context, R.layout.item_cartchosen_config, null);
        buildRelationSection(spec_relation, specData);
        return spec_relation;
    }

    /**
     * For every style-6 group row, stores the products marked available on the group. It mutates
     * the beans in place and returns the same list. observeCartData runs it off the main thread.
     */
    private static List filterAvailableProducts(List styleBeans) {
        List<CartStyleBean> items = styleBeans;
        // 过滤出可用的商品
        for (CartStyleBean styleBean : items) {
            if (styleBean.getStyle() == 6) {
                CartListData.CartBean object = (CartListData.CartBean) styleBean.getObject();
                List<CartListData.CartBean.ProductBean> availableProducts = new ArrayList<>();
                for (CartListData.CartBean.ProductBean productBean : object.getProduct()) {
                    if (productBean.isAvailable()) {
                        availableProducts.add(productBean);
                    }
                }
                object.setAvailableProduct(availableProducts);
            }
        }
        return items;
    }

    /**
     * Handles a group checkbox event. The content "0" means uncheck, and anything else means
     * check. useItem wraps the rebuild in listHelper's before and after refresh calls.
     */
    private void handleSingleSelect(BusEvent busEvent, boolean useItem) {
        CartListData.CartBean cartBean = (CartListData.CartBean) busEvent.getObject();

        Boolean isChecked = true;

        if ("0".equals(busEvent.getContent())) {
            cartPresenter.unselectGroup(cartBean.getId(), cartBean.getProduct(), manageMode);
            isChecked = false;
        } else {
            cartPresenter.selectGroup(cartBean.getId(), cartBean.getProduct(), manageMode);
        }

        if (useItem) {
            listHelper.beforeRefresh(cartListData, manageMode);
        }

        // The group flag, its products and the active-price flag go to the presenter before the
        // rows are rebuilt.
        cartPresenter.updateGroupCheck(isChecked, cartBean.isNeedQueryActivePrice(), cartBean.getId(), cartBean.getProduct(), cartBean);

        //刷新数据
        buildCartList();
        if (useItem) {
            listHelper.afterRefresh();
        }

        // 处理全选状态
        if (manageMode != TYPE_NORMAL) {
            // In manage mode the icon shows unchecked if any group is unchecked and checked
            // otherwise. In normal mode the arrival prices are reloaded instead.
            for (int i = 0; i < cartListData.getCart().size(); i++) {
                if (cartListData.getCart().get(i).getChecked() == 0) {
                    selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_false_cart));
                    break;
                } else {
                    selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_true_cart));
                }

            }
        } else {
            cartPresenter.loadArrivalPrice(cartListData);
        }

        // The presenter's state then sets the final icon and selectAllState.
        updateSelectAllIcon();
    }

    @Override
    public void bindArrivalData(CartArrivalData arrivalData, CartListData.CartBean cartBean) {
        this.arrivalData = arrivalData;
        if (cartBean == null) {
            return;
        }
        if (this.arrivalData == null) {
            cartBean.setTotalArrivalPrice("");
            cartBean.setTotalArrivalEconomize("");
        } else {
            for (CardInfoArrival arrival : arrivalData.getCartList()) {
                if (arrival.getCartId().equals(cartBean.getId() + "")) {
                    cartBean.setTotalArrivalPrice(arrival.getTotalPrice());
                    cartBean.setTotalArrivalEconomize(arrival.getEconomize());
                }
            }
        }
    }

    /**
     * The first call creates the adapter, the header and footer wrapper and a grid with the device
     * span count, and attaches the commit listener. Later calls only swap in the data. Both paths
     * refresh the bottom bar.
     */
    private void setupAdapter(List data) {
        List<CartStyleBean> adapterList = data;
        if (!isAdapterReady()) {
            return;
        }
        if (cartAdapter == null) {
            cartAdapter = new CartInfoAdapter(
                    adapterList,
                    context,
                    loadingDialog,
                    this,
                    cartPresenter,
                    topRightText.getText().toString(),
                    false);
            headerFooterWrapper = new HeaderAndFooterWrapper(cartAdapter);
            // The adapter is told the wrapper's header count.
            cartAdapter.setHeaderCount(headerFooterWrapper.getHeadersCount());
            gridLayoutManager = new GridLayoutManager(context, DeviceUtil.getSpanCount());
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(headerFooterWrapper);
            cartAdapter.setCommitListener(new CommitEventListener(this));
        } else {
            // The top-right text is passed along so the adapter knows the current mode label.
            cartAdapter.updateData(adapterList, topRightText.getText().toString());
            headerFooterWrapper.notifyDataSetChanged();
        }
        updateBottomBar();
    }

    /**
     * Handles a product checkbox event. The content "0" unchecks it and sets selectAllState to -1.
     * all wraps the rebuild in listHelper's refresh calls.
     */
    private void handleProductSelect(BusEvent busEvent, boolean all) {
        CartListData.CartBean.ProductBean productBean = (CartListData.CartBean.ProductBean) busEvent.getObject();
        Boolean isChecked = true;
        if ("0".equals(busEvent.getContent())) {
            selectAllState = -1;
            isChecked = false;
        }

        if (all) {
            listHelper.beforeRefresh(cartListData, manageMode);
        }

        cartPresenter.updateProductCheck(isChecked, productBean.getNeedQueryActivePrice(), productBean);
        // The group's checkbox is recomputed from its products before rebuilding.
        cartPresenter.updateGroupState(productBean.getGroupId(), cartStyles);

        buildCartList();
        if (all) {
            listHelper.afterRefresh();
        }
        // 处理全选状态
        if (manageMode != TYPE_NORMAL) {
            for (int i = 0; i < cartListData.getCart().size(); i++) {
                if (cartListData.getCart().get(i).getChecked() == 0) {
                    selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_false_cart));
                    break;
                } else {
                    selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_true_cart));
                }
            }
        } else {
            // Normal mode reloads arrival prices for the new selection. updateSelectAllIcon then
            // sets the final icon.
            cartPresenter.loadArrivalPrice(cartListData);
        }

        updateSelectAllIcon();
    }

    /**
     * Errors from the row pipeline are dropped, and the adapter keeps its previous rows.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Removes the arrow, restores 12dp right padding, lets the text wrap and remembers the text so
     * later rebuilds keep it wrapped.
     */
    private void collapseSpecName(TextView title, View moreSpecName) {
        moreSpecName.setVisibility(View.GONE);
        title.setPadding(
                title.getPaddingLeft(),
                title.getPaddingTop(),
                AlertDialogUtil.dp2px(context, 12.0F),
                title.getPaddingBottom()
        );
        title.setSingleLine(false);
        String text = title.getText().toString();
        if (!collapsedSpecNames.contains(text)) {
            collapsedSpecNames.add(text);
        }
    }

    /**
     * Routes to the activity's filter link. onFilterClick asks the presenter to open the filter
     * page for the basket and group type.
     */
    private void openFilterLink(DiscountDetailBean.ActivityFilterBean actBean, View v) {
        new com.scorpio.mylib.Routers.Router.Builder()
                .setUrl(actBean.getFilterLink())
                .setContext(context)
                .go();
    }

    private void onFilterClick(DiscountDetailBean.ActivityFilterBean actBean, View v) {
        cartPresenter.openFilter(context,actBean.getBasketId(),actBean.getCartGroupType());
    }

    /**
     * Opens the gallery at index 0 with the collected images.
     */
    private void openImageGallery(ArrayList imgPath, View v) {
        ImageGalleryActivity.start(context, imgPath, 2, 0, "");
    }

    /**
     * Handles a tap on a SKU tag: it restyles the selection, resets sibling tags, collapses the
     * arrow, stores the diy value and requests spec data for the tapped ppid.
     */
    private void onSkuSelected(ItemTipsCartBinding[] skuItemBindings,
                               CartProductSpecData.SkuBean skuSpec,
                               CartProductSpecData specData,
                               List<ProductSkusBean> skuList,
                               int position,
                               View itemView) {
        // 1. 更新当前选中项的样式
        TextView tv_item_title = itemView.findViewById(R.id.tv_item_title);
        tv_item_title.setTextColor(getResources().getColor(R.color.es_red1));
        View tv_item_backorder = itemView.findViewById(R.id.tv_item_backorder);
        // A backorder badge on the tapped tag switches to the selected art.
        if (tv_item_backorder.getVisibility() == View.VISIBLE) {
            ((ImageView) itemView.findViewById(R.id.iv_chosen_remark_left)).setImageResource(R.drawable.bg_product_sku_tag_left_selected);
            ((ImageView) itemView.findViewById(R.id.iv_chosen_remark_right)).setImageResource(R.mipmap.bg_product_sku_tag_right_selected);
        }
        tv_item_title.setBackgroundResource(R.drawable.product_spec_selected_cart);

        // 2. 重置其他未选中项的样式
        for (int i = 0; i < skuItemBindings.length; i++) {
            // Siblings return to normal styling, and their badges to backorder art.
            if (i != position) {
                skuItemBindings[i].tvItemTitle.setTextColor(getResources().getColor(R.color.font_dark));
                skuItemBindings[i].tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal_cart);
                if (skuItemBindings[i].tvItemBackorder.getVisibility() == View.VISIBLE) {
                    skuItemBindings[i].ivChosenRemarkLeft.setImageResource(R.drawable.bg_product_sku_tag_left_backorder);
                    skuItemBindings[i].ivChosenRemarkRight.setImageResource(R.mipmap.bg_product_sku_tag_right_backorder);
                }
            }
        }

        // 3. 处理规格名称折叠
        View moreSpecName = itemView.findViewById(R.id.ivMoreSpecName);
        if (moreSpecName != null && ViewKt.isVisible(moreSpecName)) {
            collapseSpecName(tv_item_title, moreSpecName);
        }

        // 4. 更新选中的SKU数据
        listSkuText = skuSpec.getList().get(position).getDiy();

        // 5. 请求新的数据
        cartPresenter.loadSpec(context,
                productCode,
                skuSpec.getList().get(position).getPpid() + "",
                specData.getSourceType(),
                isSpecFlag,
                true);

        // 6. 记录统计
        Statistics2.INSTANCE.reportLaunchEvent("changeSku",
                skuSpec.getList().get(position).getPpid() + "",
                String.format("%s-%s", skuSpec.getTitle(), skuSpec.getList().get(position).getValue()),
                false,
                new HashMap() {{
                    // The event records whether the chosen SKU is backordered, as the string
                    // "true" or "false".
                    put("yes_no", hasBackorder(skuSpec.getList().get(position).getPpid(), skuList) ? "true" : "false");
                }});
    }

    private void onCollapseClick(ItemTipsCartBinding itemBinding, View v) {
        collapseSpecName(itemBinding.tvItemTitle, itemBinding.ivMoreSpecName);
    }

    /**
     * A tap on the loading layout retries only while the list is empty and the refresh layout is
     * not in its finished state.
     */
    private void onRetryClick(View v) {
        if (refreshLayout.getState() != RefreshState.RefreshFinish && cartStyles.isEmpty()) {
            loadingLayout.setDisplayViewLayer(0);
            refreshCartData(false);
        }
    }

    /**
     * Estimates scroll distance from the first visible item, assuming equal item heights. Any
     * exception gives 0.
     */
    private float computeScrollOffset() {
        try {
            LinearLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                View firstItem = layoutManager.findViewByPosition(firstVisiblePosition);
                if (firstItem != null) {
                    int itemHeight = firstItem.getHeight();
                    int top = firstItem.getTop();
                    // For example, position 3 with height 200 and top -50 gives 650.
                    float offset = firstVisiblePosition * itemHeight - top;
                    return offset;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void onRefreshAction(RefreshLayout refreshLayout) {
        refreshCartData(false);
    }

    /**
     * The loading layout stays disabled until showMoreRecommend re-enables it.
     */
    private void onLoadMoreAction(RefreshLayout refreshLayout) {
        loadingLayout.setEnabled(false);
        cartPresenter.loadRecommend(context, pageNum);
    }

    /**
     * Radio buttons added by buildPackageSection. onPackageSelected unchecks each of them before
     * checking the clicked one.
     */
    List<RadioButton> packageRadioButtons = new ArrayList<>();
    private View chosenDialogView;

    /**
     * Spec chips get a 12dp right and 8dp bottom margin.
     */
    private RadioGroup.LayoutParams buildSpecLayoutParams(int width) {
        RadioGroup.LayoutParams specCardLp = new RadioGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        specCardLp.rightMargin = AlertDialogUtil.dp2px(context, 12.0F);
        specCardLp.bottomMargin = AlertDialogUtil.dp2px(context, 8.0F);
        return specCardLp;
    }

    /**
     * Gives the no-login panel a rounded 20dp background in the given ARGB colour.
     */
    private void setupNoLoginBackground() {
        GradientDrawable drawable = new RoundedCornerDrawable();
        drawable.setColor(ColorUtils.string2Int("#B2000000"));
        drawable.setCornerRadius(SizeUtils.dp2px(20.0F));
        noLoginBinding.llContent.setBackground(drawable);
    }

    /**
     * Clearing the rows also resets paging, so recommendations start again from page 2 and onSucc
     * treats the next load as a fresh one.
     */
    private void resetCartState() {
        cartStyles.clear();
        refreshLayout.resetNoMoreData();
        pageNum = 2;
        refreshed = false;
    }

    /**
     * Reloads quietly and marks that a refresh was requested.
     */
    private void onResumeFromHidden() {
        refreshCartData(false);
        refreshed = true;
    }

    /**
     * Filters available products off the main thread and then passes the rows to setupAdapter. The
     * subscription is kept so buildCartList can cancel it.
     */
    private void observeCartData(List list) {
        List<CartStyleBean> items = list;
        cartSubscription = Observable.just(items)
                .map((list1) -> filterAvailableProducts(list1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CartInfoFragment.this::setupAdapter), CartInfoFragment::ignoreError);
    }

    @Override
    public void onLoadingRepeat() {
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void showAdInfo(List<AdBean> data) {

        // Uses the first info of the first ad. It is kept in adInfo even when no adapter exists
        // yet, so buildCartList adds it later.
        if (data == null || data.isEmpty()) {
            return;
        }
        if (data.get(0).getInfo() == null || data.get(0).getInfo().isEmpty()) {
            return;
        }
        adInfo = data.get(0).getInfo().get(0);
        if (null == cartStyles || cartAdapter == null) {
            return;
        }
        boolean exist = false;
        int index = -1;
        for (int i = 0; i < cartStyles.size(); i++) {
            CartStyleBean styleBean = cartStyles.get(i);
            // Records the index of a style-4 recommendation title row and whether a style-8 ad row
            // already exists, which prevents a second ad.
            if (styleBean.getStyle() == 4) {
                index = i;
            }
            if (styleBean.getStyle() == 8) {
                exist = true;
            }
        }
        if (!exist) {
            // When a title row exists at index > 0, the ad goes at index, directly before the
            // title. In every other case the ad is appended at the end.
            if (index > 0) {
                cartStyles.add(index, new CartStyleBean(8, adInfo));
            } else {
                cartStyles.add(new CartStyleBean(8, adInfo));
            }
            cartAdapter.updateData(cartStyles, topRightText.getText().toString());
            headerFooterWrapper.notifyDataSetChanged();
        }
    }

    private AdBean.InfoBean adInfo;

    /**
     * Handles a loaded cart. It ends any refresh or load-more, seeds the selection store, counts
     * items and rebuilds the rows when needed.
     */
    @Override
    public void onSucc(Object object) {
        dataLoaded = true;

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        cartListData = (CartListData) object;
        //当购物车为空，则退出管理状态
        if (manageMode == TYPE_MANAGE && CollectionUtils.isEmpty(cartListData.getCart())) {
            // An empty cart forces manage mode off.
            toggleManageMode();
        }
        // Recounted on each load so onSucc can compare with the previous total.
        totalQuantity = 0;
        if (cartListData != null && CollectionUtils.isNotEmpty(cartListData.getCart())) {
            // An empty store means a first load: every group and product is marked selected and
            // stored.
            if (CartSelectionStore.getInstance().isEmpty()) {
                for (int i = 0; i < cartListData.getCart().size(); i++) {
                    cartListData.getCart().get(i).setChecked(1);
                    for (int j = 0; j < cartListData.getCart().get(i).getProduct().size(); j++) {
                        cartListData.getCart().get(i).getProduct().get(j).setDefaultSelected(true);
                    }
                }
                CartSelectionStore.getInstance().putAll(cartListData.getCart());
            } else {
                // Otherwise only basket ids the store has not seen are added as selected, so
                // earlier choices persist across reloads.
                for (int i = 0; i < cartListData.getCart().size(); i++) {
                    for (CartListData.CartBean.ProductBean productBean : cartListData.getCart().get(i).getProduct()) {
                        if (CartSelectionStore.getInstance().get(productBean.getBasketId()) == null) {
                            productBean.setDefaultSelected(true);
                            CartSelectionStore.getInstance().put(productBean);
                        }
                    }
                }
            }
            //统计全部数量
            for (int i = 0; i < cartListData.getCart().size(); i++) {
                // For example, two products with counts 2 and 3 give 5.
                for (int j = 0; j < cartListData.getCart().get(i).getProduct().size(); j++) {
                    totalQuantity += cartListData.getCart().get(i).getProduct().get(j).getCount();
                }
            }

            if (manageMode == TYPE_NORMAL) {
                // In normal mode the select-all icon is refreshed a second later.
                recyclerView.postDelayed(this::refreshAfterDelay, 1000L);
            }
        }
        // The rows are rebuilt when the total changed, when no quiet refresh was requested, or
        // while paging is at page 2 or less. For example, refreshed is true, page 3 is reached and
        // the total stays 5: the rows and loaded recommendations are kept.
        if (lastTotalQuantity != totalQuantity || !refreshed || pageNum <= 2) {
            lastTotalQuantity = totalQuantity;
            if (needScrollTop) {
                // Called once per onCheckResult flag, which is then cleared.
                recyclerView.scrollBy(0, 0);
                needScrollTop = false;
            }
            // Layer 4 is set on the loading layout before the rows are rebuilt.
            loadingLayout.setDisplayViewLayer(4);
            buildCartList();
        }
    }


    private void refreshAdapter() {
        if (headerFooterWrapper != null) {
            headerFooterWrapper.notifyDataSetChanged();
        }
        updateBottomBar();
    }

    private List<CartStyleBean> cartStyles = new ArrayList<>();

    /**
     * Rebuilds cartStyles from cartListData: group rows, an empty row if needed, the ad,
     * recommendations and the DIY row. It then filters and binds them asynchronously.
     */
    @Override
    public void buildCartList() {
        if (cartSubscription != null && !cartSubscription.isUnsubscribed()) {
            cartSubscription.unsubscribe();
        }
        // Rows are cleared and paging is reset here, so every rebuild starts from scratch.
        resetCartState();

        boolean hasAvailableProduct = false;
        if (cartListData != null && cartListData.getCart() != null && cartListData.getCart().size() > 0) {
            bottomOptionLayout.setVisibility(View.VISIBLE);
            shareImage.setVisibility(manageMode == TYPE_NORMAL ? View.VISIBLE : View.GONE);
            topRightText.setVisibility(View.VISIBLE);
            for (int i = 0; i < cartListData.getCart().size(); i++) {
                CartListData.CartBean availableCart = cartListData.getCart().get(i);
                // listHelper prepares each group for the current mode before its products are
                // stamped.
                listHelper.prepareCart(availableCart, manageMode);
                CartListData.CartBean.GroupTypeBean groupType = availableCart.getGroupType();
                // The current time is stored as the group's countdown start.
                groupType.setMyCountdownStarTime(System.currentTimeMillis());
                for (int j = 0; j < availableCart.getProduct().size(); j++) {
                    CartListData.CartBean.ProductBean itemNode = availableCart.getProduct().get(j);
                    // Each product copies its group's active-price flag and group type. Products
                    // in grouped carts also take the group id.
                    itemNode.setNeedQueryActivePrice(availableCart.isNeedQueryActivePrice());
                    itemNode.setCartGroupType(groupType.getCartGroupType());
                    if (availableCart.isIsGroup()) {
                        itemNode.setGroupId(availableCart.getGroupType().getId());
                        // Every product but the last in a group shows a divider line.
                        itemNode.setShowline(j != availableCart.getProduct().size() - 1);
                    }
                }

                CartStyleBean cartStyleBean;
                // Groups with the clear flag become style 7 and do not count as available. Others
                // become style 6.
                if (groupType.getClearFlag()) {
                    cartStyleBean = new CartStyleBean(7, availableCart);
                    cartStyles.add(cartStyleBean);
                } else {
                    cartStyleBean = new CartStyleBean(6, availableCart);
                    cartStyles.add(cartStyleBean);
                    hasAvailableProduct = true;
                }
            }
            // With only style-7 groups, the empty row is still added at the top.
            if (!hasAvailableProduct) {
                addEmptyCartStyle();
            }
        } else {
            addEmptyCartStyle();
        }
        if (adInfo != null) {
            cartStyles.add(new CartStyleBean(8, adInfo));
        }
        // Load-more is enabled only when recommendations exist.
        refreshLayout.setEnableLoadMore(false);
        if (cartListData != null && cartListData.getRecommend() != null && cartListData.getRecommend().getList() != null
                && cartListData.getRecommend().getList().size() > 0) {

            // The style-4 title row is added only with a title image. showAdInfo later inserts the
            // ad before it.
            if (!StringUtils.isEmpty(cartListData.getRecommend().getTitleImage())) {
                cartStyles.add(new CartStyleBean(4, cartListData.getRecommend().getTitleImage()));
            }

            cartStyles.addAll(buildStyleBeans(cartListData.getRecommend()));
            refreshLayout.setEnableLoadMore(true);
        }
        // The DIY row is re-inserted at index 0 without notifications, because the whole list is
        // rebound next.
        updateDiyBasket(diyBasketData, false);
        observeCartData(cartStyles);
    }

    /**
     * Reads the type and referer arguments, binds the views, sets click listeners and sets up the
     * top bar.
     */
    @Override
    public void initView() {
        if (getArguments() != null) {
            BaseBundle arguments = getArguments();
            if (arguments.containsKey("type")) {
                pageType = arguments.getInt("type");
            }
            if (arguments.containsKey("statsReferer")) {
                statsReferer = arguments.getString("statsReferer");
            }
        }
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.cart_content_ptr_frame);
        bottomOptionLayout = (LinearLayout) rootView.findViewById(R.id.cart_bottom_option);
        fakeNavBar = rootView.findViewById(R.id.fakeNavigationBar);
        collectionButton = (TextView) rootView.findViewById(R.id.btn_collection);
        collectionButton.setOnClickListener(this);
        deleteButton = (TextView) rootView.findViewById(R.id.btn_delete_cart);
        deleteButton.setOnClickListener(this);
        buyButton = (TextView) rootView.findViewById(R.id.cart_buy_btn);
        ImagePicker.setClickListener(buyButton, this);
        checkAllArea = (LinearLayout) rootView.findViewById(R.id.check_all_area);
        checkAllArea.setOnClickListener(this);
        selectAllText = (TextView) rootView.findViewById(R.id.select_all);
        selectAllCheckBox = (ImageView) rootView.findViewById(R.id.cart_select_all_check_box);
        totalPriceText = (TextView) rootView.findViewById(R.id.cart_total_price);
        totalCountText = (TextView) rootView.findViewById(R.id.cart_total_count);
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        backTopButton = (CircleImageView) rootView.findViewById(R.id.btn_up);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvCarts);
        toolbarBg = rootView.findViewById(R.id.view_toolbar_bg);
        topBgImage = (ImageView) rootView.findViewById(R.id.view_top_bg);
        totalOffersDetail = (TextImageView) rootView.findViewById(R.id.cart_total_offers_detail);
        totalOffers = (TextView) rootView.findViewById(R.id.cart_total_offers);
        dialogArea = (LinearLayout) rootView.findViewById(R.id.ll_dialog_area);
        totalOffersDetail.setOnClickListener(this);
        makeUpOrderBinding = LayoutCartMakeUpOrderBinding.bind(rootView.findViewById(R.id.make_up_order_layout));
        shareImage = (ImageView) rootView.findViewById(R.id.iv_top_share);
        shareImage.setOnClickListener(this);
        noLoginBinding = LayoutCartNoLoginBinding.bind(rootView.findViewById(R.id.no_login_layout));
        setupNoLoginBackground();
        noLoginTipText = noLoginBinding.tvTip;
        // The login button is also kept as noLoginHintText, whose visibility
        // updateNoLoginVisibility checks on tablets.
        RoundButton loginButton = (RoundButton) (noLoginHintText = noLoginBinding.tvLogin);
        noLoginLayout = noLoginBinding.llHuishou;
        loginButton.setOnClickListener(this);
        bottomOptionLayout.setOnClickListener(this);
        noLoginLayout.setOnClickListener(this);
        backTopButton.setOnClickListener(this);
        initTopBar();
        // Posted so the touch area is computed after layout.
        bottomOptionLayout.post(this::expandTouchArea);
    }

    /**
     * Re-reads the device span count and redraws only when it differs from the grid's.
     */
    public void updateSpanCount() {
        if (cartAdapter != null && gridLayoutManager != null) {
            int spanCount = DeviceUtil.getSpanCount();
            if (spanCount != gridLayoutManager.getSpanCount()) {
                gridLayoutManager.setSpanCount(spanCount);
                cartAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Chooses the mode from the top-right text. "管理" enters manage mode, and anything else returns
     * to normal mode. Both branches rebuild the rows because prepareCart depends on manageMode.
     */
    void toggleManageMode() {
        if (topRightText.getText().toString().equals("管理")) {
            manageMode = TYPE_MANAGE;
            // Manage mode starts with nothing selected in the select-all state. Buying controls
            // and share are hidden, and delete and collect are shown.
            selectAllState = 0;
            topRightText.setText("完成");
            topRightImage.setVisibility(View.INVISIBLE);
            topRightText.setTextColor(context.getResources().getColor(R.color.es_red1));
            totalCountText.setVisibility(View.GONE);
            totalPriceText.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            collectionButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.GONE);
            selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_false_cart));
            buildCartList();
            updateSelectAllIcon();
        } else {
            manageMode = TYPE_NORMAL;
            topRightText.setText("管理");
            topRightImage.setVisibility(View.VISIBLE);
            topRightText.setTextColor(context.getResources().getColor(R.color.dark));
            collectionButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            totalCountText.setVisibility(View.GONE);
            buyButton.setVisibility(View.VISIBLE);
            totalPriceText.setVisibility(View.VISIBLE);
            shareImage.setVisibility(View.VISIBLE);
            selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_false_cart));
            buildCartList();
            updateSelectAllIcon();
            // Leaving manage mode reloads arrival prices for the normal bottom bar.
            refreshCartBottom();
        }
    }

    @Override
    public void bindCartList(CartListData data) {
        // Group info is shown by listHelper in the dialog area.
        listHelper.showGroupInfo(dialogArea, data, loadingDialog, this, cartPresenter);
    }

    @Override
    public void notifyCartChanged() {
        if (cartAdapter != null) {
            cartAdapter.updateData(cartStyles, topRightText.getText().toString());
        }
        // The refresh is posted so notification and the bottom bar run after the current frame.
        recyclerView.post(this::refreshAdapter);
    }

    @Override
    public void onCartUpdated(String message) {
        refreshCartData(true);
    }

    /**
     * Sets up the loading layout, arguments, presenter, list helper, ViewModel observer, refresh
     * listeners and scroll listener. initView must run first because these use the bound views.
     */
    @Override
    public void initData() {
        updateNoLoginState();
        loadingLayout.showLoading();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener((V) -> onRetryClick(V));
        if (getArguments() != null && getArguments().containsKey("isInMain")) {
            isInMain = getArguments().getBoolean("isInMain");
        }
        if (getArguments() != null && getArguments().containsKey("isNewAfterAgree")) {
            isNewAfterAgree = getArguments().getBoolean("isNewAfterAgree");
        }
        adjustFakeNavBarHeight();
        cartPresenter = new CartPresenter(this, isInMain);
        listHelper = new CartListHelper(context, listListener);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // Only successful DIY results are applied, and failures leave the current row.
        cartViewModel.getDiyBasketData().observe(getViewLifecycleOwner(), new Observer<BaseObserverData<DiyBasketData>>() {
            @Override
            public void onChanged(BaseObserverData<DiyBasketData> diyBasketDataBaseObserverData) {
                if (diyBasketDataBaseObserverData.isSucc()) {
                    diyBasketData = diyBasketDataBaseObserverData.getData();
                    updateDiyBasket(diyBasketData, true);
                }
            }
        });

        zhFlagValue = getArguments() != null ? getArguments().getString("zhFlag") : null;

        refreshLayout.setOnRefreshListener((V) -> onRefreshAction(V));
        refreshLayout.setOnLoadMoreListener((V) -> onLoadMoreAction(V));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The back-to-top button appears after scrolling one screen height.
            private final double showAndHideButtonPosition = Math.round(DialogUtil.getScreenHeight(context));

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                BaseActivity.setListScrollState(newState);
                // The adapter's fling flag is set while settling and cleared when idle or
                // dragging.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        && cartAdapter.isFling()) {
                    cartAdapter.setFling(false);
                }

                if (newState == RecyclerView.SCROLL_STATE_SETTLING && !cartAdapter.isFling()) {
                    cartAdapter.setFling(true);
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // The floating view is hidden while scrolling down (dy > 0) and shown otherwise.
                FloatView partMessageFloatView = FloatViewManager.get("ShowPlayFloatView");
                if (partMessageFloatView != null) {
                    FloatViewManager.get("ShowPlayFloatView").setHidden(dy > 0);
                }
                scrollOffset += dy;
                float offset = computeScrollOffset();

                // Toolbar alpha is offset / toolbar bottom, clamped to 0 and 1. For example, with
                // bottom 200 and offset 50 it is 0.25.
                if (offset <= 0) {
                    scrollOffset = 0;
                    updateTopAlpha(0);
                } else if (offset >= toolbarBg.getBottom()) {
                    updateTopAlpha(1);
                } else {
                    updateTopAlpha(offset / toolbarBg.getBottom());
                }
                backTopButton.setVisibility(scrollOffset >= showAndHideButtonPosition ? View.VISIBLE : View.GONE);
            }
        });


    }

    /**
     * Starts in normal mode with "管理". The back arrow is hidden for pageType 1, and when it is
     * visible the title's start margin is set to 0.
     */
    void initTopBar() {
        topBackImage = (ImageView) rootView.findViewById(R.id.top_back_img);
        topTitleText = (TextView) rootView.findViewById(R.id.tv_top_tittle);
        topRightImage = (ImageView) rootView.findViewById(R.id.tv_top_right_img);
        topRightText = (TextView) rootView.findViewById(R.id.tv_top_right_text);

        topRightImage.setVisibility(View.VISIBLE);
        topRightText.setTextColor(context.getResources().getColor(R.color.dark));
        topRightText.setText("管理");
        manageMode = TYPE_NORMAL;

        topBackImage.setVisibility(pageType == 1 ? View.GONE : View.VISIBLE);

        if (topBackImage.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams params = topTitleText.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMarginStart(0);
                topTitleText.setLayoutParams(params);
            }
        }
        topBackImage.setOnClickListener((V) -> onBackClick(V));
        topRightImage.setOnClickListener((V) -> onTopRightImageClick(V));
        topRightText.setOnClickListener((V) -> onTopRightTextClick(V));
    }

    /**
     * Stores the count in the "CART" preferences with a synchronous commit, then posts bus action
     * 10030 carrying it.
     */
    public void saveCartCount(int num) {
        context.getSharedPreferences("CART", Context.MODE_PRIVATE).edit().putInt("cartNum", num).commit();
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10030);
        busEvent.setIntValue(num);
        BusProvider.getInstance().post(busEvent);

    }

    @Override
    public void updateCartCount(int num) {
        saveCartCount(num);

        // A positive count is appended in 14sp. For example, 3 gives "购物车(3)" with the span on
        // "(3)".
        SpannableStringBuilder topTitle = new SpannableStringBuilder("购物车");
        if (num > 0) {
            int start = topTitle.length();
            topTitle.append('(').append(Integer.toString(num)).append(')');
            topTitle.setSpan(new AbsoluteSizeSpan(14, true), start, topTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        topTitleText.setText(topTitle);
    }

    /**
     * Joins the values of selectedSpecs with commas in HashMap order, for example "11,22" or
     * "22,11". A deselected service contributes an empty segment.
     */
    public String getSelectedSkuIds() {
        StringBuffer stringBuffer = new StringBuffer();
        Set<String> keySet = selectedSpecs.keySet();
        for (String key : keySet) {
            stringBuffer.append(selectedSpecs.get(key));
            stringBuffer.append(",");
        }
        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Returns one entry: the goods ppids of the selected non-default package joined by commas, and
     * whether the choice is valid. Groups [5,6] and [7] give "5,6,7". The default package or no
     * packages gives "" with true.
     */
    public Map<String, Boolean> getSelectedPackageMap() {
        StringBuffer stringBuffer = new StringBuffer();
        boolean status = true;

        if (packages != null && !packages.isEmpty()) {
            for (int i = 0; i < this.packages.size(); i++) {
                ProductNewPackageBean packageBean = this.packages.get(i);
                if (packageSelections.containsKey(currentPpid) &&
                        packageSelections.get(currentPpid) == packageBean.getId() &&
                        packageBean.getId() != -1) {
                    int selectCount = 0;
                    int validateCount = 0;
                    for (ProductNewPackageBean.GroupInfosBean groupInfosBean : packageBean.getGroupInfos()) {
                        validateCount = 0;
                        for (ProductNewPackageBean.GoodsBean goodsBean : groupInfosBean.getGoods()) {
                            selectCount++;
                            validateCount++;
                            stringBuffer.append(goodsBean.getPpid());
                            stringBuffer.append(",");
                        }
                        // With one-per-group required, a group with no goods invalidates the
                        // choice. A package with no goods at all is also invalid, and each case
                        // shows its own toast.
                        if (packageBean.isOneForEachGroupFlag() && validateCount == 0) {
                            status = false;
                            break;
                        }
                    }
                    if (!status) {
                        ToastUtil.showToast(context, "每组至少选择一个商品");
                    } else if (selectCount == 0) {
                        status = false;
                        ToastUtil.showToast(context, "至少选择一个商品进行组合");
                    }
                    break;
                }
            }
        }

        if (stringBuffer.length() > 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }

        Map<String, Boolean> map = new HashMap<>();
        map.put(stringBuffer.toString(), status);

        return map;
    }

    @Override
    public void onShareResult(String result) {
        // The spec dialog is dismissed if it exists, and the cart reloads with a loading
        // indicator.
        if (chosenDialog != null) {
            chosenDialog.dismiss();
        }
        refreshCartData(true);
    }

    @Override
    public void onShareCreated(boolean isSuccess, CartShareDateBean shareDateBean, String message) {
        // The share button is re-enabled a second later whether or not creation succeeded.
        shareImage.postDelayed(this::enableShareButton, 1000);

        if (!isSuccess) {
            showToast(message);
        } else {
            // 配置对话框参数并显示
            int statusBarHeight = ImmersionBar.hasNotchScreen(this)
                    ? ImmersionBar.getStatusBarHeight(this) : 0;

            // The dialog is offset by the status bar height on notched screens. Its callback
            // shares to the chosen channel.
            shareDialog = new CartShareDialog(
                    getActivity(),
                    statusBarHeight,
                    cartPresenter.getShareProducts(cartStyles),
                    shareDateBean,
                    cartPresenter.getShareGroups(cartStyles),
                    cartPackage -> sendShare(shareDateBean, cartPackage));

            shareDialog.show();
        }
    }

    private void enableShareButton() {
        shareImage.setEnabled(true);
    }

    @Override
    public void refreshCartBottom() {
        // Arrival prices are reloaded for the current cart, and results come back through
        // bindArrivalData.
        cartPresenter.loadArrivalPrice(cartListData);
    }

    @Override
    public void onSettlementDialog(DialogBean dialogBean, List<RushResultBoList> rushResultBoLists) {
        // Without a message there is nothing to confirm, so the restriction check runs directly.
        // Otherwise it runs only after the user confirms the dialog.
        if (dialogBean == null || StringUtils.isEmpty(dialogBean.getMessage())) {
            cartPresenter.checkPurchaseRestriction(context, basketIds, restrictionProducts, rushResultBoLists);
            return;
        }
        DialogUtil.showDialog(context,
                dialogBean,
                (V, E) -> onConfirmDialogWithList(rushResultBoLists, V, E),
                (c, E) -> onDialogCancel(c, E));
    }

    private void onConfirmDialogWithList(List<RushResultBoList> rushResultBoLists, DialogInterface dialog, int which) {
        dialog.dismiss();
        cartPresenter.checkPurchaseRestriction(context, basketIds, restrictionProducts, rushResultBoLists);
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void initListeners() {

    }

    @Subscribe
    public void onBusEventListener(BusEvent event) {
        // Both bus handlers take BusEvent, so every posted BusEvent reaches both of them. This one
        // only reacts to action 10032.
        if (event.getAction() == 10032) {
            refreshCartData(false);
        }
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Actions 0 and 2 are product checks, 1 and 3 are group checks, and 2 and 3 also wrap the
        // rebuild with listHelper. 10016 and 10106 reload with a loading indicator, and the
        // remaining listed actions handle login state, timers and navigation-bar height.
        int action = event.getAction();
        if (action == 0) {
            handleProductSelect(event, false);
        } else if (action == 1) {
            handleSingleSelect(event, false);
        } else if (action == 2) {
            handleProductSelect(event, true);
        } else if (action == 3) {
            handleSingleSelect(event, true);
        } else if (action != 10016 && action != 10106) {
            // Actions 110046 and 110047 both refresh the login panel and reload quietly.
            if (event.getAction() == 110046) {
                updateNoLoginState();
                refreshCartData(false);
            } else if (event.getAction() == 110047) {
                updateNoLoginState();
                refreshCartData(false);
            } else if (event.getAction() == 10017) {
                if (cartAdapter != null) {
                    cartAdapter.notifyTimeChanged();
                }
            } else if (event.getAction() == 10040 && isInMain) {
                adjustFakeNavBarHeight();
            }
        } else {
            refreshCartData(true);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.cart_buy_btn) {
            onBuyClick();
        } else if (id == R.id.btn_delete_cart) {
            // Deleting needs at least one selected item. Otherwise a notice dialog is shown.
            List<CartListData.CarPostBean> deletedItems = cartPresenter.getSelectedPostBeans(cartStyles);
            if (CollectionUtils.isEmpty(deletedItems)) {
                AlertDialogUtil.showDialog(context, "温馨提示", "您还没有选择要删除的商品哦~", "确定", false, null);
                return;
            }
            cartPresenter.deleteProducts(context, deletedItems);
        } else if (id == R.id.btn_collection) {
            List collectedItems = cartPresenter.getSelectedPostBeans(cartStyles);
            if (CollectionUtils.isEmpty(collectedItems)) {
                AlertDialogUtil.showDialog(context, "温馨提示", "您还没有选择要收藏的商品哦~", "确定", false, null);
                return;
            }
            // Collecting also requires a login, checked asynchronously.
            BaseInfo.getInstance(context).checkLogin().subscribe((isLogin) -> collectItems(collectedItems, isLogin));
        } else if (id == R.id.check_all_area) {
            // The select-all toggle starts from selectAllState. 1 unselects everything, and
            // anything else selects everything.
            if (selectAllState == 1) {
                selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_false_cart));
                cartPresenter.unselectAll();

                if (manageMode == TYPE_NORMAL) {
                    // In normal mode the store is cleared and each product is re-added as
                    // unselected.
                    CartSelectionStore.getInstance().clear();
                    for (int i = 0; cartListData != null && cartListData.getCart() != null && i < cartListData.getCart().size(); i++) {
                        for (CartListData.CartBean.ProductBean productBean : cartListData.getCart().get(i).getProduct()) {
                            if (CartSelectionStore.getInstance().get(productBean.getBasketId()) == null) {
                                productBean.setDefaultSelected(false);
                                CartSelectionStore.getInstance().put(productBean);
                            }
                        }
                    }
                }
                selectAllState = 0;
            } else {
                selectAllCheckBox.setImageBitmap(AlertDialogUtil.getBitmap(context, R.mipmap.icon_check_true_cart));
                // Selecting marks every product and its store entry as selected.
                cartPresenter.selectAll();
                if (manageMode == TYPE_NORMAL) {
                    for (int i = 0; i < cartListData.getCart().size(); i++) {
                        for (CartListData.CartBean.ProductBean productBean : cartListData.getCart().get(i).getProduct()) {
                            productBean.setDefaultSelected(true);
                            CartSelectionStore.getInstance().setSelected(productBean.getBasketId(), true);
                        }
                    }
                }
                selectAllState = 1;
            }
            // The rows are rebuilt, and in normal mode arrival prices are reloaded for the new
            // selection.
            buildCartList();
            if (manageMode == TYPE_NORMAL) {
                refreshCartBottom();
            }
        } else if (id == R.id.tv_login) {
            // Login opens through the router with request code 10002.
            new com.scorpio.mylib.Routers.Router.Builder()
                    .setUrl("https://m.shop.example/login")
                    .setRequestCode(10002)
                    .setActivity(getActivity())
                    .go();
        } else if (id == R.id.cart_bottom_option) {

        } else if (id == R.id.ll_huishou) {
            new com.scorpio.mylib.Routers.Router.Builder()
                    .setUrl("https://m.shop.example/huiShou?")
                    .setContext(context).go();
        } else if (id == R.id.btn_up) {
            scrollToTop();
        } else if (id == R.id.cart_total_offers_detail) {
            // Opens the discount detail for the current arrival data. That button is shown only
            // when discount details exist.
            listHelper.showDiscountDetail(dialogArea, arrivalData.getDiscountDetail());
        } else if (id == R.id.iv_top_share) {
            // Sharing requires at least one selected item and a login.
            int checkedCount = cartPresenter.getSelectedCount();
            if (checkedCount <= 0) {
                ToastUtil.showToast(context, "请选择分享的商品");
                return;
            }
            BaseInfo.getInstance(context).checkLogin().subscribe((isLogin) -> shareCart(isLogin));
        }
    }

    @Override
    public void bindSelectArrival(CartArrivalData arrivalData, CartListData.CartBean.ProductBean product) {
        if (arrivalData == null) {
            product.setSelectArrivalPrice("");
        } else if (arrivalData.getCartList() != null && !arrivalData.getCartList().isEmpty()) {
            for (CardInfoArrival arrival : arrivalData.getCartList()) {
                List<BasketsBean> basketsBeans = arrival.getBaskets();
                for (BasketsBean basketsBean : basketsBeans) {
                    if (basketsBean.getBasketId().equals(product.getBasketId() + "")) {
                        product.setSelectArrivalPrice(basketsBean.getPriceText());
                        product.setGroupItemPrice(basketsBean.getRealUnitPrice());
                    }
                }
            }
        }
    }

    /**
     * Buying needs at least one selected item, then a login, before submitOrder gathers the order.
     */
    void onBuyClick() {
        int checkedCount = cartPresenter.getSelectedCount();
        if (checkedCount <= 0) {
            ToastUtil.showToast(context, "请选择您要购买的商品~");
            return;
        }
        BaseInfo.getInstance(context).checkLogin().subscribe((isLogin) -> submitOrder(isLogin));
    }

    @Override
    public void onCheckResult(Object result, boolean isStockSufficient) {
        // Only a non-empty string result is shown. The stock flag is kept for the next rebuild,
        // and the cart reloads with a loading indicator.
        if (result != null && result instanceof String) {
            String msg = (String) result;
            if (!StringUtils.isEmpty(msg)) {
                ToastUtil.showMessage(context, msg);
            }
        }
        needScrollTop = isStockSufficient;
        refreshCartData(true);
    }

    @Override
    public void onFail(String msg) {
        // Shows the error, hides the manage text and bottom bar, ends refreshing and shows layer
        // 2.
        ToastUtil.showMessage(context, msg);
        topRightText.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        loadingLayout.setDisplayViewLayer(2);
        bottomOptionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSpecPopup(CartProductSpecData specDate,
                              String productCode,
                              boolean isSpecFlag,
                              int release,
                              List<ProductSkusBean> skuList) {
        // Null spec data is ignored.
        if (specDate != null) {
            showSpecDialog(specDate, productCode, isSpecFlag, release, skuList);
        }
    }

    @Override
    public void onOrderCheckResult(Boolean b, String msg) {
        // A passed check goes straight to checkout. Otherwise the message is shown in a dialog.
        if (b) {
            goToCheckout();
            return;
        }
        ToastUtil.showDialog(context, msg, "我知道了", false, null);
    }

    @Override
    public void onRestrictionResult(PurchaseRestrictionInspectionResultBean bean) {
        // Null or state 0 checks out. State 1 asks first and checks out on confirm. State 2 only
        // shows an alert, and other states do nothing.
        if (bean == null || bean.getState() == 0) {
            goToCheckout();
        } else {
            //限购订单确认
            if (bean.getState() == 1) {
                ToastUtil.showDialog(context, bean.getMessage(), "确定", false, (V, E) -> onConfirmDialog(V, E));
            } else if (bean.getState() == 2) {
                ToastUtil.showAlertDialog(context, bean.getMessage(), false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets bus events arrive before the view exists. refreshCartData's null
        // check covers that case, and onDestroy unregisters.
        BusProvider.getInstance().register(this);
        postRefreshCartEvent();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A saved state bundle becomes the arguments, so initData and initView read the isInMain,
        // isNewAfterAgree and type values saved in onSaveInstanceState.
        rootView = inflater.inflate(R.layout.fragment_cart_info, null);
        if (savedInstanceState != null) {
            setArguments(savedInstanceState);
        }
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar),
                !DarkModeHelper.isNightModeActive(context));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initData uses views bound by initView.
        initView();
        initData();
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment releases the shared selection store when its view is destroyed.
        CartSelectionStore.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.debug("testshow-->hidden---cartinfofragment:" + hidden);
        if (!hidden) {
            onResumeFromHidden();
            onPageVisible();
        } else if (manageMode == TYPE_MANAGE) {
            toggleManageMode();
        }
        updateNoLoginState();
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(), "CartInfoFragment"); // 记录自定义页面
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("testshow-->onresume---cartinfofragment---isvisible:" + isVisible());
        // A page view is reported on the first resume outside the main screen, or whenever the
        // fragment is visible.
        if (!isInMain && firstResume || isVisible()) {
            onPageVisible();
        }
        // Outside the main screen the cart reloads on every resume. Inside it, it reloads only
        // when visible, or on the first resume when isNewAfterAgree is set.
        if (isNewAfterAgree && firstResume || !isInMain || isVisible()) {
            onResumeFromHidden();
            updateNoLoginState();
        }
        firstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The referer is dropped once the page is left, and manage mode is exited.
        statsReferer = "";
        if (manageMode == TYPE_MANAGE) {
            toggleManageMode();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        state.putBoolean("isInMain", isInMain);
        // A restored fragment therefore refreshes on its first resume.
        state.putBoolean("isNewAfterAgree", true);
        state.putInt("type", pageType);
        outState.putAll(state);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args.containsKey("statsReferer")) {
            statsReferer = args.getString("statsReferer");
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Focus moves to the buy button before the visibility change is applied.
        buyButton.requestFocus();
        buyButton.requestFocusFromTouch();
        super.setMenuVisibility(menuVisible);
        LogUtil.debug("testshow-->isVisibleToUser---cartinfofragment---isVisibleToUser:" + isVisible());
    }

    @Override
    public void showMoreRecommend(RecommendProductBean bean) {
        // Ends loading, appends the new recommendation rows, marks no-more data when the server
        // says so and advances the page.
        refreshLayout.finishLoadMore();
        if (bean != null && cartAdapter != null) {
            refreshLayout.setNoMoreData(bean.isOver());
            cartAdapter.appendData(buildStyleBeans(bean));
            pageNum++;
            loadingLayout.setEnabled(true);
        }
    }

    @Override
    @NonNull
    public String getPageUrl() {
        // The referer is added as a query parameter when set. For example, "home" gives
        // "app/native/cart?statsReferer=home".
        StringBuilder builder = new StringBuilder("app/native/cart");
        if (!TextUtils.isEmpty(statsReferer)) {
            builder.append("?");
            builder.append("statsReferer");
            builder.append("=");
            builder.append(statsReferer);
        }
        return builder.toString();
    }

    @Override
    public Object getTrackingParams() {
        return StatisticsCore.getParams(this);
    }

    @Override
    public boolean isTrackingEnabled() {
        return StatisticsCore.isEnabled(this);
    }


    /**
     * Shows the selected package's combo price text, or the product's formatted price for the
     * default package or when there are no packages.
     */
    public void updatePrice(LinearLayout price, CartProductSpecData node) {
        TextView current_price_01 = price.findViewById(R.id.current_price_01);
        TextView current_price_02 = price.findViewById(R.id.current_price_02);
        String packs = "";
        if (packages != null && !packages.isEmpty()) {
            for (ProductNewPackageBean packageItem : packages) {
                if (packageSelections.containsKey(currentPpid) &&
                        packageSelections.get(currentPpid) == packageItem.getId() &&
                        packageItem.getId() != -1) {
                    ProductNewPackageBean.ComboBean comboPrice = packageItem.getPackagePriceTxt(true);
                    packs = comboPrice.getProductPackages(comboPrice.getComboPrice(), node.getPrice(), true);
                    break;
                }
            }

        }

        if ("".equals(packs)) {
            packs = ImagePicker.formatPriceText(node.getPrice());
        }

        // Text prices are shown whole. Numbers are split at the first dot: "1299.00" becomes
        // "1299" and ".00".
        if (ImagePicker.isTextPrice(node.getPrice())) {
            current_price_01.setText(packs);
            current_price_02.setVisibility(View.GONE);
        } else {
            int start = packs.indexOf(".");
            if (start != -1) {
                current_price_01.setText(packs.substring(0, start));
                current_price_02.setText(packs.substring(start));
            } else {
                current_price_01.setText(packs);
                current_price_02.setText("");
            }
            // For source type 14, SpanUtils' create() replaces the decimal part with a grey 12sp
            // "天/起".
            if (node.getSourceType() == 14) {
                SpanUtils.with(current_price_02).append("天/起").setForegroundColor(ColorUtils.getColor(R.color.es_gr)).setFontSize(12, true).create();
            }
        }
    }


}
