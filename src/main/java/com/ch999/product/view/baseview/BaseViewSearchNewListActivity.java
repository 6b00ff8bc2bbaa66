/*
 * Drives an abstract product search result screen: a toolbar with tag chips, a sort bar, a
 * horizontal top filter bar with dropdown dialogs, a right-hand filter drawer with a second drawer
 * for categories or models, and a paged product list. Selected filter values live in
 * screeningValues, one LinkedHashMap per screening id. buildCollParts folds them, with category,
 * sort and price, into collParts, and getCollString joins that into the dash-separated path each
 * searchPresenter request sends. The presenter answers through the ListDataCallback methods,
 * chiefly onFilterDataLoaded, onSearchDataLoaded and onProductsLoaded, which fill the views.
 * Dropdown edits go to tempScreeningValues and are committed on confirm, while a change of search
 * type saves or restores the whole filter state. collParts starts null and is only set by
 * initCollParts, setSearchParams or ensureCollParts, so one of them has to run before any path is
 * built.
 */
package com.ch999.product.view.baseview;

import contract.SearchListContract;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import api.ApiConfig;
import config.SearchConfig;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.MapUtils;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.permission.PermissionRequest2;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.helper.CartChoseStoreDialogHelper;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.DialogUtil;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.util.RouterUtil;
import com.ch999.jiujibase.util.ScreenUtil;
import com.ch999.jiujibase.view.RoundedCornerDrawable;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.lib.statistics.core.StatisticsCallback;
import com.ch999.lib.statistics.core.StatisticsCore;
import com.ch999.product.R;
import com.ch999.product.adapter.CategoryDetailAdapter;
import com.ch999.product.adapter.DrawerFilterAdapter;
import com.ch999.product.adapter.MoreCateTagAdapter;
import com.ch999.product.adapter.ProductSearchImageScreenAdapter;
import com.ch999.product.adapter.ProductSearchSecondDiscountGoodAdapter;
import com.ch999.product.adapter.ProductSearchTopAdvAdapter;
import com.ch999.product.adapter.ProductSearchTopAdvTabAdapter;
import com.ch999.product.adapter.SearchListAdapter;
import com.ch999.product.adapter.TopFilterAdapter;
import com.ch999.product.adapter.TopFilterDialogListAdapter;
import com.ch999.product.common.AnimationEndAdapter;
import com.ch999.product.common.ProductSearchItemDecoration;
import com.ch999.product.data.LeaderBoard;
import com.ch999.product.data.MoreCateStyleBean;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.databinding.ActivityProductSearchListBinding;
import com.ch999.product.databinding.DialogProductSearchTopFilterModelBinding;
import com.ch999.product.databinding.ItemSearchTextTagBinding;
import com.ch999.product.databinding.LayoutProductSearchShFilterModelBinding;
import com.ch999.product.databinding.ProductSearchListContentTopAdvBinding;
import com.ch999.product.helper.RecommendSearchAdapter;
import com.ch999.product.helper.SearchFeedbackHelper;
import com.ch999.product.helper.SecondHandModelFilterHelper;
import com.ch999.product.view.activity.ProductSearchActivity;
import com.ch999.product.widget.SearchWishesPromptView;
import com.ch999.util.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gcssloop.widget.RCImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.monkeylu.fastandroid.safe.SafeDialog;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Handles clicks on its own toolbar and filter widgets, takes data callbacks from the presenter,
 * feeds the statistics library, and receives item callbacks from the list adapter; concrete
 * activities only add onGuessLikeLoaded.
 */
@SuppressLint("SetTextI18n")
public abstract class BaseViewSearchNewListActivity extends BaseSearchListActivity implements View.OnClickListener, SearchListContract.ListDataCallback, StatisticsCallback, SearchListAdapter.ItemCallback {
    /**
     * Set in createContentView; initView reads the feedback layer from it, so createContentView
     * has to run first.
     */
    private ActivityProductSearchListBinding binding;

    protected ViewGroup topFilterLayout;
    /**
     * Starts inside topFilterLayout; setUp moves it once into the list adapter's header, so it
     * scrolls away with the products.
     */
    protected ViewGroup topFilterBottomLayout;
    // 筛选列表
    protected RecyclerView filterListRecycler;

    /**
     * Read by buildCollParts to fill the last collParts slot as "min_max", with "0" standing in
     * for an empty side.
     */
    protected EditText lowestPriceEdit;
    protected EditText highestPriceEdit;

    protected EmptyFlagView emptyFlagView;
    protected CoordinatorLayout coordinatorLayout;
    protected RecyclerView listRecycler;
    protected RecyclerView topFilterRecycler;
    private ViewGroup activityFilterLayout;
    private TextView activityFilterLeftText;
    private ImageView activityFilterImage;
    private ImageView activityFilterChecked;
    private TextView activityFilterRightText;
    private TextView analyzerText;
    protected FrameLayout topFilterDialog;
    protected FrameLayout sortDialogLayout;
    /**
     * Holds products plus the leaderboard, headers, footers and load-more state; every page result
     * goes through it.
     */
    protected RecommendSearchAdapter searchListAdapter;
    protected SearchFeedbackHelper feedbackHelper;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    protected ImageView backButton;
    private ViewFlipper searchFlipper;
    private ImageView scanButton;
    private LinearLayout searchBarLayout;
    protected LinearLayout topSortLayout;
    protected ImageView layoutTypeButton;
    private RecyclerView imageScreenRecycler;
    private ProductSearchImageScreenAdapter imageScreenAdapter;
    protected ConstraintLayout brandsLayout;
    protected RCImageView brandsAdImage;
    protected AppCompatTextView brandFollowerText;
    protected AppCompatTextView brandIntroText;
    protected RCImageView brandImage;
    protected RCImageView largeBrandImage;
    protected AppCompatTextView brandNameText;
    protected RCImageView brandBackImage;
    protected ProductSearchListContentTopAdvBinding topAdvBinding;
    private ConstraintLayout secondDiscountLayout;
    private RecyclerView secondDiscountRecycler;
    private ProductSearchSecondDiscountGoodAdapter secondDiscountAdapter;
    private SearchWishesPromptView footerWishesView;
    private SearchWishesPromptView headerWishesView;

    /**
     * Holds the model selection used by type "3" lists: the chosen indexes, category, brand, hspid
     * list and summary text all come from here.
     */
    protected final SecondHandModelFilterHelper filterHelper = new SecondHandModelFilterHelper();

    private LinearLayout rightDrawerLayout;
    protected AdvancedDrawerLayout drawerLayout;
    private LinearLayout secondDrawerLayout;
    private LinearLayout cateTitleLayout;
    private LinearLayout classifyLayout;
    private LinearLayout recommendCateLayout;
    private RecyclerView classifyRecycler;
    private CategoryDetailAdapter categoryDetailAdapter;
    protected ImageView storeStockImage;
    protected ViewGroup storeStockLayout;
    protected TextView storeNameText;
    protected ImageView storeStockDeleteButton;
    private TextView checkedCateText;
    private TextView modelCateCheckedText;
    private LinearLayout modelCateCheckedLayout;

    private DrawerFilterAdapter drawerFilterAdapter;
    private TopFilterAdapter topFilterAdapter;
    private ProductSearchTopAdvAdapter topAdvAdapter;
    private ProductSearchTopAdvTabAdapter topAdvTabAdapter;
    private TopFilterDialogListAdapter topFilterDialogAdapter;
    /**
     * Flat list rebuilt from screeningValues by rebuildSelectedValues; refreshFilterTags turns it
     * into the removable chips in the search bar.
     */
    protected List<ProducListSearchEntity.ScreeningBean.ValueBean> selectedScreeningValues = new ArrayList<>();
    private TextView classifyTitleText;
    private LinearLayout modelCateLayout;
    private LinearLayout normalCateLayout;
    private LinearLayout modelCateTitleLayout;
    private ImageView secondMenuBackButton;
    private RecyclerView secondMenuRecycler;
    private TextView secondMenuTitleText;
    private LayoutProductSearchShFilterModelBinding shFilterBinding;
    private MoreCateTagAdapter moreCateTagAdapter;
    private ImageView backToTopButton;
    private ImageView footprintButton;

    /**
     * Path parts: index 0 is the category id, then one slot per screening in screeningValues
     * order, then sort id, sort order and price. For one screening: ["5","a_b","6","1","100_0"],
     * with sort at size-3, order at size-2 and price at size-1.
     */
    protected ArrayList<String> collParts;
    /**
     * Committed selections: screening id to (value id to value). Insertion order matters, because
     * buildCollParts gives the n-th non-category entry collParts slot n.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> screeningValues;
    private String categoryTitle;
    /**
     * Pixels scrolled down from the top of the list, accumulated from onScrolled deltas and reset
     * to 0 at the top or when the list is emptied.
     */
    private int scrollOffset = 0;
    /**
     * Chip names shown in the search bar, passed as the "keyword" property in sort events and read
     * live by the feedback helper.
     */
    private final ArrayList<String> keywordTags = new ArrayList<>();
    /**
     * Path of the last first-page request; buildCollParts skips a new request when the rebuilt
     * path equals it and no first page is forced.
     */
    String lastCollString = "";

    /**
     * isFirstPage decides whether onProductsLoaded replaces the list or appends to it; currentPage
     * and totalPages drive hasMorePages.
     */
    private boolean isFirstPage = true;
    private int currentPage = 1;
    private int totalPages = 1;
    /**
     * 0 gives a linear list on white; any other value gives a staggered grid with spanCount
     * columns.
     */
    private int listStyle = 0;
    protected String keyword = "";
    protected String productId = "";
    /**
     * -1 means no category chosen, and 0 is also treated as none by autoSelectDefaultCate.
     */
    private int selectedCateId = -1;
    private List<ProducListSearchEntity.RecommendCateBean> modelRecommendCates; // 机型推荐分类
    private List<ProducListSearchEntity.RecommendCateBean> recommendCates; // 正常推荐分类
    private List<ProducListSearchEntity.CateBean> cateList;
    /**
     * Number of chips in the recommended-category row, counting the trailing "更多分类..." chip, so 0
     * when there are no recommendations and at most 3.
     */
    private int recommendCateCount;
    protected final int defaultSearchType = 0;
    protected final int alternateSearchType = 1;
    protected int pendingSortIndex = 0;
    protected ProSearchFilterBean filterBean = new ProSearchFilterBean();
    /**
     * Type the list currently shows. filterBean's type is the one the user has picked, and
     * applySearchTypeChange copies it here once the change is applied.
     */
    protected String searchType = filterBean.getSearchType();
    protected String selectedCateName;
    /**
     * True until bindSortBar first builds the sort row, and set again on every type change so the
     * next sort data rebuilds the views instead of reusing them.
     */
    private boolean sortViewsNeedRebuild = true;
    /**
     * When false, the next bindCategoryPanel call leaves the panel alone once and flips it back;
     * category clicks set it so their own reload doesn't redraw the row.
     */
    private boolean skipRecommendRender = true;
    /**
     * Type at construction; isSearchTypeUnchanged compares new picks against it to decide between
     * restoring saved filters and clearing them.
     */
    protected String initialSearchType = searchType;
    /**
     * Category to restore when switching back to a type family whose state was saved.
     */
    protected int savedCateId = -1;
    /**
     * Set whenever the category changes; applySearchTypeChange uses it to decide whether a
     * model-to-normal switch needs fresh type data.
     */
    private boolean cateChanged = true;
    /**
     * Path the screen was opened with, kept unchanged to find which values were fixed from the
     * start.
     */
    protected ArrayList<String> originalCollParts = new ArrayList<>();
    /**
     * Per-slot values that stay fixed in the path until the user changes a filter; see
     * isCollPartLocked and updatePendingCollParts.
     */
    protected ArrayList<String> pendingCollParts = new ArrayList<>();
    /**
     * Becomes true on the first user filter action, after which pendingCollParts no longer
     * prefixes or replaces slots.
     */
    private boolean filterChanged = false;
    /**
     * Path saved before a type switch and copied back by applySearchTypeChange when the user
     * returns.
     */
    protected ArrayList<String> savedCollParts = new ArrayList<>();
    /**
     * Selection snapshot saved with savedCollParts; restoreScreeningState fills it once from the
     * first loaded state.
     */
    private final LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> savedScreeningValues = new LinkedHashMap<>();
    /**
     * Mirrors the activity filter's selected flag from the last response; every product request
     * sends it.
     */
    private boolean activityFilterSelected = false;
    /**
     * Id of the first screening named "品牌" (brand) in the last filter data, or -1; type "3" lists
     * keep its values out of the path and chips.
     */
    private int brandFilterId = -1;

    /**
     * Shop id at the last right-drawer close, so a store change alone is enough to force a
     * first-page reload.
     */
    private String lastShopId = "";
    private CartChoseStoreDialogHelper storeDialogHelper;
    /**
     * Working copy edited by the top filter dialog; onScreeningItemClick fills it from
     * screeningValues and syncScreeningValues commits it.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> tempScreeningValues;

    @Override
    @NonNull
    public View createContentView() {
        // Inflated here and kept, since initView reaches the feedback layer through this binding.
        binding = ActivityProductSearchListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        // Inflated with the toolbar as parent only for layout params, then added by hand, so the
        // back, flipper, scan and layout-type views are looked up inside the toolbar.
        View activityContentView = LayoutInflater.from(BaseViewSearchNewListActivity.this).inflate(R.layout.toolbar_product_search_list, toolbar, false);
        toolbar.addView(activityContentView);
        backButton = toolbar.findViewById(R.id.back);
        searchFlipper = toolbar.findViewById(R.id.vf_search);
        scanButton = toolbar.findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(this);

        searchBarLayout = toolbar.findViewById(R.id.llSearch);
        // A 100dp radius on a short bar gives fully rounded ends.
        searchBarLayout.setBackground(RoundedCornerDrawable.Companion.create(SizeUtils.dp2px(100f),
                ContextCompat.getColor(BaseViewSearchNewListActivity.this, R.color.c_bg_f7f8fa_day_night)));

        topSortLayout = findViewById(R.id.layout_top_sort);

        layoutTypeButton = toolbar.findViewById(R.id.layout_type);

        coordinatorLayout = findViewById(R.id.coordinator_layout);
        appBarLayout = findViewById(R.id.toolbar_layout);

        listRecycler = findViewById(R.id.swipe_target);
        // Without an item animator, in-place updates such as status or special-price refreshes
        // redraw items without change animations.
        listRecycler.setItemAnimator(null);
        searchListAdapter = new RecommendSearchAdapter(appContext, searchType, this);
        // The callback gives the feedback helper its page URL, the current chip list and whether
        // more pages remain.
        feedbackHelper = new SearchFeedbackHelper(this, searchListAdapter,
                binding.layoutSearchFeedback.feedbackContent, new SearchFeedbackHelper.FeedbackCallback() {
            @NonNull
            @Override
            public String getFeedbackUrl() {
                // Optional extras are appended after the required query, e.g.
                // "&productId=12&hspid=<helper text>" when both are present.
                StringBuilder propertyBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(productId)) {
                    propertyBuilder.append("&productId=").append(productId);
                }
                String hspidJson = filterHelper.getSelectedHspidsText();
                if (!TextUtils.isEmpty(hspidJson)) {
                    propertyBuilder.append("&hspid=").append(hspidJson);
                }
                // With host H, path "5-0-0-0-0_0", keyword "a&b" and type "1" this gives
                // "H/list/5-0-0-0-0_0?keyword=a%26b&searchType=1" plus the extras.
                return String.format("%s/list/%s?keyword=%s&searchType=%s%s",
                        ApiConfig.getHost(),
                        getCollString(),
                        escapeQueryValue(getKeywordForRequest()),
                        searchType,
                        propertyBuilder);
            }

            @NonNull
            @Override
            public ArrayList<String> getKeywords() {
                // Returns the field itself, so later refreshFilterTags rebuilds are seen without
                // calling back in.
                return keywordTags;
            }

            @Override
            public boolean hasMore() {
                return hasMorePages();
            }
        });
        emptyFlagView = findViewById(R.id.empty_flag);


        sortDialogLayout = (FrameLayout) findViewById(R.id.sort_dialog);
        topFilterRecycler = findViewById(R.id.top_filter);
        topFilterLayout = findViewById(R.id.top_filter_layout);
        topFilterBottomLayout = (ViewGroup) findViewById(R.id.top_filter_layout_bottom);
        topFilterDialog = findViewById(R.id.top_filter_dialog);
        activityFilterLayout = findViewById(R.id.ll_product_activity_filter);
        activityFilterLeftText = findViewById(R.id.tv_product_activity_filter_left);
        activityFilterImage = findViewById(R.id.iv_product_activity_filter);
        activityFilterChecked = findViewById(R.id.iv_product_activity_filter_checked);
        activityFilterRightText = findViewById(R.id.tv_product_activity_filter_right);
        analyzerText = findViewById(R.id.tv_analyzer);
        topAdvBinding = ProductSearchListContentTopAdvBinding.bind(findViewById(R.id.layoutTopAdv));

        drawerLayout = findViewById(R.id.drawerlayout);
        backToTopButton = findViewById(R.id.btn_up);
        footprintButton = findViewById(R.id.footprint_bt);
        footprintButton.setOnClickListener(this);
        // Dark mode dims the two floating buttons to 80% opacity.
        float imageAlpha = DarkModeHelper.isDarkMode(context) ? 0.8F : 1.0F;
        backToTopButton.setAlpha(imageAlpha);
        footprintButton.setAlpha(imageAlpha);
        imageScreenRecycler = findViewById(R.id.rv_imageScreen);

        secondDiscountLayout = findViewById(R.id.cl_secondDiscount);
        secondDiscountRecycler = findViewById(R.id.rv_secondDiscount);

        // Pushes the feedback layer below the status bar.
        binding.layoutSearchFeedback.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        // The adapter asks for a screening's selection map; the flag picks the temp map for
        // dialogs or the committed one for the bar.
        topFilterAdapter = new TopFilterAdapter((screeningBean, b) -> getScreeningMap(screeningBean, b));
        topFilterAdapter.setOnItemClickListener((adapter, view, position) -> onTopFilterItemClick(adapter, view, position));
        topFilterRecycler.setAdapter(topFilterAdapter);
        imageScreenAdapter = new ProductSearchImageScreenAdapter();
        imageScreenRecycler.setAdapter(imageScreenAdapter);
        activityFilterLayout.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        topSortLayout.setVisibility(View.VISIBLE);
        // bindViews runs before bindBrandViews; both only look up views and attach listeners, so
        // their order has no data dependency.
        bindViews();
        bindBrandViews();
    }

    private void bindBrandViews() {
        brandsLayout = findViewById(R.id.layout_brands);
        brandsAdImage = findViewById(R.id.image_brands_advertising);
        brandFollowerText = findViewById(R.id.text_number_follower);
        brandIntroText = findViewById(R.id.text_introduce);
        brandImage = findViewById(R.id.image_brands);
        // The brand header uses the large image; the small one stays hidden.
        brandImage.setVisibility(View.GONE);
        largeBrandImage = findViewById(R.id.image_large_brands);
        largeBrandImage.setVisibility(View.VISIBLE);
        brandNameText = findViewById(R.id.text_brands_name);
        brandNameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        brandBackImage = findViewById(R.id.rc_back);
        setupBrandsHeader();
    }

    private void setupBrandsHeader() {
        ConstraintLayout layoutBrandsHeader = findViewById(R.id.layout_brands_header);
        View line = findViewById(R.id.item_line);
        line.setVisibility(View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(layoutBrandsHeader);
        // Hooks the brand name's left edge to the large image's right edge, since the header uses
        // the large image and hides the divider.
        constraintSet.connect(R.id.text_brands_name, ConstraintSet.LEFT, R.id.image_large_brands, ConstraintSet.RIGHT);
        constraintSet.applyTo(layoutBrandsHeader);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews() {
        classifyLayout = this.findViewById(R.id.ll_classify);
        classifyTitleText = this.findViewById(R.id.tv_classify_title);
        classifyRecycler = this.findViewById(R.id.rv_classify);
        // The drawer's type grid reports value picks to onCategorySelected and type picks to
        // onSearchTypeChanged; its confirm button applies the pick at once through
        // onCategoryChangeClick.
        categoryDetailAdapter = new CategoryDetailAdapter(true, this::onCategorySelected, this::onSearchTypeChanged);
        categoryDetailAdapter.setOnConfirmClickListener(v -> onCategoryChangeClick(v));
        classifyRecycler.setAdapter(categoryDetailAdapter);
        filterListRecycler = findViewById(R.id.filter_list);

        rightDrawerLayout = findViewById(R.id.ll_right);

        classifyTitleText.setText(categoryTitle);
        // Three columns of search types.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseViewSearchNewListActivity.this, 3);
        classifyRecycler.setLayoutManager(gridLayoutManager);
        filterListRecycler.setLayoutManager(new LinearLayoutManager(BaseViewSearchNewListActivity.this, RecyclerView.VERTICAL, false));
        TextView resetTextView = this.findViewById(R.id.reset);
        TextView confirmTextView = this.findViewById(R.id.confirm);
        lowestPriceEdit = this.findViewById(R.id.lowest);
        highestPriceEdit = this.findViewById(R.id.highest);

        storeStockLayout = rightDrawerLayout.findViewById(R.id.layoutStoreStock);
        storeStockImage = rightDrawerLayout.findViewById(R.id.ivStoreStock);
        storeNameText = rightDrawerLayout.findViewById(R.id.tvStoreName);
        storeStockDeleteButton = rightDrawerLayout.findViewById(R.id.ivStoreStockDelete);
        // The store row opens the store picker dialog and the cross clears the chosen store.
        rightDrawerLayout.findViewById(R.id.llStoreStockSelect).setOnClickListener(this::onStoreSelectClick);
        storeStockDeleteButton.setOnClickListener(this::onStoreClearClick);

        cateTitleLayout = findViewById(R.id.llCateTitle);
        recommendCateLayout = findViewById(R.id.llRecommendCate);
        checkedCateText = findViewById(R.id.checkedCate);

        normalCateLayout = findViewById(R.id.ll_cate_normal);
        modelCateLayout = findViewById(R.id.ll_cate_model);
        modelCateTitleLayout = findViewById(R.id.llCateModelTitle);
        modelCateCheckedLayout = findViewById(R.id.llCateModelChecked);
        modelCateCheckedText = findViewById(R.id.tvCateModelChecked);

        secondDrawerLayout = findViewById(R.id.ll_right2);
        secondMenuTitleText = findViewById(R.id.title_menu2);
        secondMenuBackButton = findViewById(R.id.backmenu2);
        secondMenuRecycler = findViewById(R.id.rvmenu2);
        secondMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The model picker inside the second drawer; onSearchDataLoaded decides whether it or the
        // plain category list is shown.
        shFilterBinding = LayoutProductSearchShFilterModelBinding.bind(findViewById(R.id.rl_cate_model_menu2));

        setupDrawerFilter();

        secondMenuBackButton.setOnClickListener(this::closeSecondDrawer);


        // Hides the keyboard on any touch of the filter list and returns false, so the list still
        // gets the touch and scrolls.
        filterListRecycler.setOnTouchListener(this::hideKeyboardOnTouch);

        resetTextView.setOnClickListener(this::onResetFilterClick);

        confirmTextView.setOnClickListener(this::onConfirmPriceClick);
    }

    /**
     * Hides the chip when the response has no activity, otherwise fills its texts, loads its image
     * and styles it as selected or not.
     */
    protected void bindActivityFilter(ProducListSearchEntity.ScreeningActivity screeningActivity) {
        if (screeningActivity == null || screeningActivity.isEmpty()) {
            activityFilterLayout.setVisibility(View.GONE);
            return;
        }
        activityFilterLayout.setVisibility(View.VISIBLE);
        activityFilterLeftText.setText(screeningActivity.getFrontText());
        activityFilterRightText.setText(screeningActivity.getBackText());
        // The image arrives asynchronously; text and colours are set right away.
        ImageLoader.loadDrawable(screeningActivity.getSelectedImg(), new ImageLoader.ImageLoadCallback<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                activityFilterImage.setImageDrawable(resource);
            }
        });
        // The server's flag becomes the local one, so the next request repeats what the server
        // reported.
        activityFilterSelected = screeningActivity.isSelected();
        if (screeningActivity.isSelected()) {
            activityFilterLayout.setBackgroundResource(R.drawable.bg_search_list_filter_checked);
            int checkedColor = getResources().getColor(R.color.es_red1);
            activityFilterLeftText.setTextColor(checkedColor);
            activityFilterRightText.setTextColor(checkedColor);
            activityFilterChecked.setVisibility(View.VISIBLE);
        } else {
            activityFilterLayout.setBackgroundResource(R.drawable.bg_search_list_filter_default);
            int normalColor = getResources().getColor(R.color.dark);
            activityFilterLeftText.setTextColor(normalColor);
            activityFilterRightText.setTextColor(normalColor);
            activityFilterChecked.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Name of the synthetic type screening, e.g. "<short name>品类". Every loop over
        // screeningValues skips this key, so the type never enters the path or chips.
        categoryTitle = getString(R.string.comp_pririlix_short_name) + "品类";
        classifyTitleText.setText(categoryTitle);
        // Until these maps exist, getOrCreateScreeningMap and getOrCreateTempMap hand back
        // detached empty maps.
        screeningValues = new LinkedHashMap<>();
        tempScreeningValues = new LinkedHashMap<>();
    }

    /**
     * Only takes effect if called before setUp, which reads listStyle to choose the layout manager
     * and icon.
     */
    public void setListStyle(int style) {
        listStyle = style;
    }

    @Override
    protected void setUp() {
        layoutTypeButton.setOnClickListener(this);
        searchBarLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Load-more goes through reloadList(false, false, true), so buildCollParts refreshes the
        // path and then calls loadNextPage.
        searchListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreProducts());
        layoutTypeButton.setImageResource(listStyle == 1 ? R.mipmap.ic_change_linear_gray : R.mipmap.ic_change_grid_gray);

        spanCount = ScreenUtil.getSpanCount();

        if (listStyle == 0) {
            listRecycler.setBackgroundColor(Color.WHITE);
            listRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            listRecycler.setBackgroundColor(ContextCompat.getColor(context, R.color.c_bg_f7f8fa_day_night));
            listRecycler.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        }
        listRecycler.setAdapter(searchListAdapter);
        // indexOfChild is -1 once the view has moved, so repeating setUp doesn't add a second
        // header.
        if (topFilterLayout.indexOfChild(topFilterBottomLayout) > -1) {
            topFilterLayout.removeView(topFilterBottomLayout);
            searchListAdapter.addHeaderView(topFilterBottomLayout);
        }
        listRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // One screen height, read once when the listener is created.
            private final double scrollThreshold = DialogUtil.getScreenHeight(appContext);

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                BaseActivity.setListScrollState(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each delta and falls back to 0 at the top edge, on negative drift, or when
                // the list has no products, so the button can't stay up on an empty list.
                scrollOffset += dy;
                if (!recyclerView.canScrollVertically(-1) || scrollOffset < 0 || searchListAdapter.getProductCount() <= 0) {
                    scrollOffset = 0;
                }
                LogUtil.d("onScrolled: " + scrollOffset + ", canScrollVertically: " + !recyclerView.canScrollVertically(-1));
                // Past one screen the back-to-top button shows, below it hides; with a 2000px
                // screen, 2100px scrolled shows it and 1500px hides it. An offset exactly equal to
                // the threshold changes nothing.
                if (scrollOffset < scrollThreshold) {
                    if (backToTopButton.getVisibility() == View.VISIBLE) {
                        setBackToTopVisible(false);
                    }
                } else if (scrollOffset > scrollThreshold) {
                    if (backToTopButton.getVisibility() == View.GONE) {
                        setBackToTopVisible(true);
                    }
                }
                // The helper gets the list offset plus the app bar's collapsible range.
                feedbackHelper.updateScrollOffset(scrollOffset + appBarLayout.getTotalScrollRange());
            }
        });
        topFilterDialog.setOnClickListener(this::onFilterDialogTap);

        // Locked closed, the user can't swipe the drawers open; they open only through openDrawer
        // calls such as the "筛选" sort entry.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            // Set when a model pick in the second drawer was confirmed, so the next right-drawer
            // close reloads.
            private boolean shouldRefresh = false;

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Opening any drawer closes a visible top filter dialog first and shows the store
                // row only where the current type allows it.
                hideFilterDialog();
                updateStoreLayoutVisibility(searchType);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (drawerView == rightDrawerLayout) {
                    // Closing the right drawer applies a pending type switch first, then reloads.
                    // A forced first page happens when the type changed, a model pick was
                    // confirmed, the sort row needs rebuilding, or the shop changed.
                    boolean isFilerTypeChanged = applyFilterChange();
                    boolean isRefreshList = isFilerTypeChanged || shouldRefresh || sortViewsNeedRebuild || !filterBean.getShopId().equals(lastShopId);
                    lastShopId = filterBean.getShopId();
                    reloadList(isRefreshList, true, false);
                    shouldRefresh = false;
                } else if (drawerView == secondDrawerLayout && "3".equals(searchType)) {
                    if (filterHelper.getConfirmed()) {
                        shouldRefresh = true;
                        filterHelper.setConfirmed(false);
                    } else if (filterHelper.syncSelection(false)) {
                        bindShFilter();
                    }
                }
            }
        });

        binding.layoutSearchFeedback.getRoot().setOnClickListener(this);
    }

    /**
     * Called with the page's guess-like flag after a first page replaces the list.
     */
    protected abstract void onGuessLikeLoaded(boolean isGuessLike);

    /**
     * Both paths set visibility as soon as the 200ms translation starts. Hiding slides down by
     * backToTopOffset plus the button's width and also puts the app bar back at offset 0.
     */
    public void setBackToTopVisible(boolean isVisible) {
        if (!isVisible) {
            ViewCompat.animate(backToTopButton)
                    .translationY((float) backToTopOffset + backToTopButton.getWidth())
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();
            backToTopButton.setVisibility(View.GONE);
            resetAppBarOffset();
        } else {
            ViewCompat.animate(backToTopButton)
                    .translationY(-backToTopOffset)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator(1f))
                    .start();
            backToTopButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadError(boolean isEmpty) {
        dismissLoading();
        searchListAdapter.getLoadMoreModule().loadMoreComplete();
        if (!isEmpty) {
            showEmptyState(true, true);
        }
    }

    /**
     * Both bars are made visible first, so only the empty case with isTopViewGone hides them. The
     * 180dp bottom padding keeps the empty picture clear of a visible brand header.
     */
    protected void showEmptyState(boolean isTopViewGone, boolean isEmpty) {
        topFilterLayout.setVisibility(View.VISIBLE);
        topSortLayout.setVisibility(View.VISIBLE);
        if (isEmpty) {
            emptyFlagView.setFlagSrc(R.mipmap.img_empty);
            emptyFlagView.setDescription("没有搜索到相应商品");
            emptyFlagView.setFlagSize(SizeUtils.dp2px(140f), SizeUtils.dp2px(140f));
            emptyFlagView.setVisibility(View.VISIBLE);
            searchListAdapter.setFooterEnabled(false);
            if (isTopViewGone) {
                topFilterLayout.setVisibility(View.GONE);
                topSortLayout.setVisibility(View.GONE);
            }
            if (brandsLayout.getVisibility() == View.VISIBLE) {
                emptyFlagView.setPadding(0, 0, 0, SizeUtils.dp2px(180f));
            }
        } else {
            emptyFlagView.setVisibility(View.GONE);
            searchListAdapter.setFooterEnabled(true);
        }
    }


    @Override
    public void resetAndReload(String type, boolean refreshFilter) {
        collParts.clear();
        screeningValues.clear();
        reloadListWithLoadMore(true, true, false, refreshFilter);
    }

    @Override
    public void onImageScreensLoaded(List<ProducListSearchEntity.ImageScreenBean> bean) {
        if (bean == null || bean.isEmpty()) {
            imageScreenRecycler.setVisibility(View.GONE);
            return;
        }
        imageScreenRecycler.setVisibility(View.VISIBLE);
        imageScreenAdapter.setList(bean);
        imageScreenAdapter.setOnItemClickListener((adapter, view, position) -> {
                    onImageScreenClick(bean, adapter, view, position);
                }
        );

    }

    private void onImageScreenClick(List<ProducListSearchEntity.ImageScreenBean> list, BaseQuickAdapter adapter, View view, int position) {
        // Image strip taps carry no category value, only the image bean.
        applyImageScreen(null, list.get(position));
    }


    /**
     * Every carried value is added, and the list reloads when any of them was added.
     */
    protected void applyImageScreen(ProducListSearchEntity.ScreeningBean.ValueBean categoryBean, ProducListSearchEntity.ImageScreenBean imageBean) {
        // The non-short-circuit "|" below runs every addValueToParent call, so all carried values
        // are added even after one has already succeeded.
        boolean hasImageScreenValue = addValueToParent(categoryBean);
        if (categoryBean != null) {
            onCategorySelected(categoryBean.getId());
        }
        if (imageBean != null) {
            selectCate(imageBean.getCid(), imageBean.getName());
            // requestList(false) only writes the category into collParts[0] and syncs searchType;
            // no request is sent.
            requestList(false);
            hasImageScreenValue = hasImageScreenValue
                    | addValueToParent(imageBean.getBrandValue())
                    | addValueToParent(imageBean.getScrentValue());
        }
        if (hasImageScreenValue) {
            reloadList(false, true, false);
        }
    }

    /**
     * Puts the value into its parent's committed map, keyed by value id. Returns false and adds
     * nothing when the value is null, lacks a parent id, or its parent has no map yet.
     */
    private boolean addValueToParent(ProducListSearchEntity.ScreeningBean.ValueBean value) {
        if (value == null || TextUtils.isEmpty(value.getParentId())) {
            return false;
        }
        Map<String, ProducListSearchEntity.ScreeningBean.ValueBean> map = screeningValues.get(value.getParentId());
        if (map != null) {
            map.put(value.getId(), value);
            return true;
        }
        return false;
    }

    @Override
    public void reloadBySort(int sortId) {
        this.sortId = sortId;
        reloadList(true, true, false);
    }

    @Override
    public void onBackPressed() {
        hideFilterDialog();
        if (drawerLayout.isDrawerOpen(secondDrawerLayout)) {
            drawerLayout.closeDrawer(secondDrawerLayout, true);
            return;
        }
        if (drawerLayout.isDrawerOpen(rightDrawerLayout)) {
            drawerLayout.closeDrawer(rightDrawerLayout, true);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onSearchDataLoaded(ProducListSearchEntity originalData, boolean isSearchData) {
        if (!isSearchData) {
            if (!TextUtils.isEmpty(originalData.getProduct().getNoDataRecommendTip())) {
                analyzerText.setVisibility(View.VISIBLE);
                analyzerText.setText(Html.fromHtml(originalData.getProduct().getNoDataRecommendTip()));
            } else if (originalData.getAnalyzer() != null && !originalData.getAnalyzer().isEmpty()) {
                analyzerText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Keyword "abc" with analyzer ["x","y"] reads "没有找到与“abc”相关的商品，根据关键词为您推荐：x y",
                // with the quoted keyword bold and the terms bold red.
                SpanUtils spanUtils = SpanUtils.with(analyzerText)
                        .append("没有找到与").append("“" + keyword + "”").setBold()
                        .append("相关的商品，根据关键词为您推荐：");
                for (int i = 0; i < originalData.getAnalyzer().size(); i++) {
                    builder.append(originalData.getAnalyzer().get(i)).append(" ");
                }
                spanUtils.append(builder.toString().trim()).setForegroundColor(ContextCompat.getColor(appContext, R.color.es_red1)).setBold()
                        .create();
            } else {
                analyzerText.setVisibility(View.GONE);
            }
        }
        List<ProducListSearchEntity.ModelListBean> modelList = originalData.getModelList();
        if (modelList != null && !modelList.isEmpty()) {
            filterHelper.setModelList(modelList);
            // A previous selection is applied only when the helper has no selected indexes, so a
            // pick made in this session is kept across reloads.
            if (filterHelper.getSelectedFilterIndexes().isEmpty()) {
                filterHelper.applySavedSelection(modelList, collParts);
            }

            modelCateLayout.setVisibility(View.VISIBLE);
            normalCateLayout.setVisibility(View.GONE);
            secondMenuTitleText.setTextSize(14f);
            secondMenuTitleText.setText("分类 · 品牌 · 机型");
            shFilterBinding.getRoot().setVisibility(View.VISIBLE);
            secondMenuRecycler.setVisibility(View.GONE);

            // Stored for autoSelectDefaultCate, which picks the first of these when no category is
            // set.
            modelRecommendCates = originalData.getRecommendCate();
            bindShFilter();
        } else {
            modelCateLayout.setVisibility(View.GONE);
            normalCateLayout.setVisibility(View.VISIBLE);
            secondMenuTitleText.setTextSize(12f);
            secondMenuTitleText.setText("选择分类");
            shFilterBinding.getRoot().setVisibility(View.GONE);
            secondMenuRecycler.setVisibility(View.VISIBLE);

            bindCategoryPanel(originalData);
        }

    }

    @Override
    public void onCategoryChanged(int cateId, boolean refreshFilter) {
        selectedCateId = cateId;
        if (!collParts.isEmpty()) {
            collParts.set(0, "" + selectedCateId);
            for (int i = 0; i < collParts.size(); i++) {
                if (i == collParts.size() - 1) {
                    collParts.set(i, "0_0");
                } else if (i > 1) {
                    collParts.set(i, "0");
                } else if (i == 1 && selectedCateId == 0) {
                    collParts.set(i, "0");
                }
            }
        }
        screeningValues.clear();
        requestFirstPage(true, activityFilterSelected, refreshFilter);
    }

    /**
     * Keyword mode: parts[0] must parse as an int, and searchMode 2 makes requests send the
     * keyword.
     */
    public void setSearchParams(ArrayList<String> parts, String newKeyword, String newProductId) {
        if (!parts.isEmpty()) {
            selectedCateId = Integer.parseInt(parts.get(0));
        }
        collParts = parts;
        setKeyword(newKeyword);
        // For type "3" with a productId already set, the new id goes into the filter's hspid list
        // and productId is left as it was.
        if ("3".equals(searchType) && !TextUtils.isEmpty(productId)) {
            ArrayList<String> hspids = new ArrayList<>();
            hspids.add(newProductId);
            filterBean.setHspid(hspids);
        } else {
            productId = newProductId;
        }
        refreshFilterTags();
        searchMode = 2;
    }

    public void initCollParts(ArrayList<String> parts) {
        // Category-path mode: searchMode 1 sends an empty keyword. A 6-part path
        // ["5","a","0","6","1","0_0"] gives pendingCollParts of size 6 (screeningSize 2), while
        // originalCollParts and savedCollParts get copies. collParts keeps the caller's list
        // itself.
        savedCateId = selectedCateId = Integer.parseInt(parts.get(0));
        copyList(parts, originalCollParts);
        pendingCollParts = createDefaultCollParts(parts.size() - 4);
        copyList(parts, savedCollParts);
        collParts = parts;
        searchMode = 1;
        refreshFilterTags();
    }

    private View createSecondFilterView() {
        // Model-picker dropdown for the top bar; a pick goes to onHspidSelected.
        DialogProductSearchTopFilterModelBinding filterViewBinding = filterHelper.inflateBinding(context, topFilterDialog);
        filterHelper.bind(filterViewBinding.layoutFilter, this::onHspidSelected);
        return filterViewBinding.getRoot();
    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(lowestPriceEdit.getWindowToken(), 0);
        return false;
    }

    /**
     * Resets store, price and every screening except the type row. Marking filterChanged also
     * releases the locked pending slots, and type "3" lists additionally lose their model pick and
     * hspid list before the presenter is told.
     */
    private void onResetFilterClick(View v) {
        updateStoreSelection(null);
        filterChanged = true;
        lowestPriceEdit.setText("");
        highestPriceEdit.setText("");
        //筛选除品类外其他属性
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entry : screeningValues.entrySet()) {
            if (entry.getKey().equals(categoryTitle)) {
                continue;
            }
            entry.getValue().clear();
        }
        selectCate(-1, "");
        refreshAllFilters(true, false);
        if ("3".equals(searchType) && filterHelper.hasSelectionIndexes()) {
            filterHelper.resetIndexes();
            filterHelper.clearSelection();
            filterBean.setHspid(null);
            updateShFilterVisibility();
        }

        searchPresenter.onFilterReset();
    }

    private void onConfirmPriceClick(View v) {
        String lowestPrice = lowestPriceEdit.getText().toString();
        String highestPrice = highestPriceEdit.getText().toString();
        if (!TextUtils.isEmpty(lowestPrice) && !TextUtils.isEmpty(highestPrice) && ImagePicker.toDouble(lowestPrice) > ImagePicker.toDouble(highestPrice)) {
            ToastUtil.showErrorToast(context, "最低价不能大于最高价");
            return;
        }
        drawerLayout.closeDrawer(rightDrawerLayout, true);
    }

    /**
     * Returns null as the Kotlin Unit result the callback type needs.
     */
    private Unit onHspidSelected(List<String> selectedHspids) {
        applyHspids(selectedHspids);
        reloadList(true, true, false);
        return null;
    }

    private void updateShFilterVisibility() {
        // The summary shows only when a first index is chosen and the selection is complete. In
        // that case the model tab in the top bar is refreshed and selectedCateName takes the
        // chosen model's category name.
        if (filterHelper.hasSelectionIndexes() && filterHelper.getSelectedIndex(0) != -1 && !filterHelper.isSelectionIncomplete()) {
            modelCateCheckedLayout.setVisibility(View.VISIBLE);
            for (ProducListSearchEntity.ScreeningBean bean : topFilterAdapter.getData()) {
                if (bean.isSHModel()) {
                    topFilterAdapter.updateSelection(bean, false, false);
                    break;
                }
            }
            modelCateCheckedText.setText(filterHelper.buildSummary());
            selectedCateName = filterHelper.getSelectedModel().getCategoryName();
        } else {
            modelCateCheckedLayout.setVisibility(View.GONE);
            modelCateCheckedText.setText("");
        }
    }

    @Override
    public void onProductStatusLoaded(List<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> bean) {
        searchListAdapter.updateProductStatus(bean);
    }

    @Override
    public void onSpecialPricesLoaded(ArrayList<SpaciaPriceEntity> bean) {
        searchListAdapter.updateSpecialPrices(bean);
    }

    @Override
    public void onProductsUpdated(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> bean) {
        searchListAdapter.updateProducts(bean);
    }

    @Override
    public void onSecondDiscountGoodsLoaded(List<ProducListSearchEntity.SecondDiscountGoodBean> bean) {
        if (bean != null && !bean.isEmpty()) {
            setViewVisibility(secondDiscountLayout, View.VISIBLE);
            if (secondDiscountAdapter == null) {
                secondDiscountAdapter = new ProductSearchSecondDiscountGoodAdapter();
                secondDiscountRecycler.setAdapter(secondDiscountAdapter);
            }
            secondDiscountAdapter.setList(bean);
            StringBuilder appGoodsIdBuilder = new StringBuilder();
            for (ProducListSearchEntity.SecondDiscountGoodBean item : bean) {
                appGoodsIdBuilder.append(item.getId()).append(",");
            }
            searchPresenter.loadImageMarks(appGoodsIdBuilder.toString(), true);
        } else {
            setViewVisibility(secondDiscountLayout, View.GONE);
        }
    }

    @Override
    public void onImageMarksLoaded(ArrayList<ProductImageMarkBean> bean, boolean isHeader) {
        // Marks are only used on type "3" lists, where the flag chooses the discount strip or the
        // main list.
        if ("3".equals(searchType)) {
            if (isHeader) {
                secondDiscountAdapter.setImageMarks(bean);
            } else {
                searchListAdapter.setImageMarks(bean);
            }
        }
    }

    @Override
    public void onTopAdLoaded(ProductSearchTopAdBean bean) {
        updateTopAd(bean);
    }

    /**
     * The top ad and the brand header are never shown together. Without ad tabs, a brand header
     * tagged "1" comes back; with tabs it hides. Both adapters are created once and reused.
     */
    private void updateTopAd(ProductSearchTopAdBean bean) {
        if (bean == null || CollectionUtils.isEmpty(bean.getTabs())) {
            setViewVisibility(topAdvBinding.getRoot(), View.GONE);
            if (brandsLayout.getVisibility() == View.GONE && "1".equals(brandsLayout.getTag())) {
                setViewVisibility(brandsLayout, View.VISIBLE);
            }
        } else {
            if (brandsLayout.getVisibility() == View.VISIBLE) {
                setViewVisibility(brandsLayout, View.GONE);
            }
            topAdvBinding.ivTabIcon.setVisibility(TextUtils.isEmpty(bean.getTabIcon()) ? View.GONE : View.VISIBLE);
            ImageLoader.load(bean.getTabIcon(), topAdvBinding.ivTabIcon);
            topAdvBinding.ivTabIcon.setOnClickListener(v -> {
                onTopAdClick(bean, v);
            });
            if (topAdvAdapter == null) {
                topAdvAdapter = new ProductSearchTopAdvAdapter();
                topAdvBinding.rvAdv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                topAdvBinding.rvAdv.setAdapter(topAdvAdapter);
            }
            if (topAdvTabAdapter == null) {
                topAdvTabAdapter = new ProductSearchTopAdvTabAdapter(topAdvAdapter);
                topAdvBinding.rvAdvTab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                topAdvBinding.rvAdvTab.setAdapter(topAdvTabAdapter);
            }
            topAdvTabAdapter.setList(bean.getTabs());
            setViewVisibility(topAdvBinding.getRoot(), View.VISIBLE);
        }
    }

    private void onTopAdClick(ProductSearchTopAdBean bean, View v) {
        // A tap on the tab icon opens the bean's tab link through the router.
        RouterUtil.instance.openUrl(context, bean.getTabLink());
    }

    /**
     * Every visibility change of a top section goes through here so the sort bar background
     * follows.
     */
    protected void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
        updateTopBackground();
    }

    private void updateTopBackground() {
        // White sort bar when no top section is showing; otherwise a white background with rounded
        // top corners.
        if (topAdvBinding.getRoot().getVisibility() == View.GONE && brandsLayout.getVisibility() == View.GONE &&
                secondDiscountLayout.getVisibility() == View.GONE) {
            topSortLayout.setBackgroundColor(Color.WHITE);
        } else {
            topSortLayout.setBackgroundResource(R.drawable.zxing_top_corner_bg_white12);
        }
    }

    @Override
    public void onProductsLoaded(ProducListSearchEntity.ProductBean data, LeaderBoard leaderBoard, ProducListSearchEntity.LayoutBean layoutBean) {
        ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> originalData = data.getPorductList();
        dismissLoading();
        if (originalData == null || originalData.isEmpty()) {
            if (isFirstPage) {
                showEmptyState(false, true);
            } else {
                ToastUtil.showToast(BaseViewSearchNewListActivity.this, "搜索不到更多产品");
            }
        } else {
            // The server's style wins only on page 1 and only when the opening intent carried no
            // "style" extra.
            if (data.getCurrentPage() == 1 && data.getStyle() != listStyle && !getIntent().hasExtra("style")) {
                listStyle = data.getStyle();
                toggleListStyle();
            }
            searchListAdapter.setPageState(hasMorePages(), data.isGuessLike());
            if (!isFirstPage) {
                searchListAdapter.addData(originalData);
            } else {
                searchListAdapter.clearAttachedData();
                // The leaderboard goes in only when a non-negative position and data are present;
                // the 5 and false are passed through as given.
                if (layoutBean != null && layoutBean.getLeaderboardPosition() >= 0 && leaderBoard != null && leaderBoard.isDataNotEmpty()) {
                    searchListAdapter.insertLeaderBoard(5, layoutBean.getLeaderboardPosition(), leaderBoard, false);
                }
                searchListAdapter.setProducts(originalData);
                onGuessLikeLoaded(data.isGuessLike());
            }
            updateWishesPrompt();

            if (isFirstPage) {
                scrollListToTop();
            }
            showEmptyState(false, false);
            // Waits 500ms so the new items are laid out before the feedback layer's offset is
            // updated.
            listRecycler.postDelayed(() -> updateFeedbackOffset(), 500);
        }

        // Adds the spacing decoration once; later pages find the count above 0 and skip it.
        if (listRecycler.getItemDecorationCount() == 0) {
            listRecycler.addItemDecoration(new ProductSearchItemDecoration(ScreenUtil.getSpanCount()));
        }
    }

    private void updateFeedbackOffset() {
        feedbackHelper.updateScrollOffset(scrollOffset + appBarLayout.getTotalScrollRange());
    }

    private void updateWishesPrompt() {
        // Type "3" lists count sold and unsold items. 1 to 5 unsold puts the wish prompt in the
        // footer; with none unsold, the header prompt goes in only when every item is sold. Both
        // views are removed first, so neither is added twice.
        List<ProducListSearchEntity.ProductBean.PorductListEntity> hotDatas = searchListAdapter.getProductList();
        if ("3".equals(searchType) && !hotDatas.isEmpty()) {
            int sellNum = 0;//在售数量
            int soldNum = 0;//已售数量
            for (ProducListSearchEntity.ProductBean.PorductListEntity data : hotDatas) {
                if (data.isSoldFlag()) {
                    soldNum++;
                } else {
                    sellNum++;
                }
            }
            if (footerWishesView != null) {
                searchListAdapter.removeFooterView(footerWishesView);
            }
            if (headerWishesView != null) {
                searchListAdapter.removeHeaderView(headerWishesView);
            }
            if (sellNum > 0 && sellNum < 6) {
                if (footerWishesView == null) {
                    footerWishesView = new SearchWishesPromptView(context);
                    footerWishesView.setPromptText("暂时没有您心仪的成色和规格，您可以点击这里许愿，" +
                            "宝贝上线后" + (ImagePicker.isMainBrand() ? "助手" : "") + "将第一时间通知您~");
                }
                footerWishesView.refreshPrompt();
                searchListAdapter.addFooterView(footerWishesView);
            } else if (soldNum > 0) {
                if (headerWishesView == null) {
                    headerWishesView = new SearchWishesPromptView(context);
                    headerWishesView.setPromptText("您心仪的宝贝暂时缺货了，您可以点击这里许愿，宝贝上架后" + (ImagePicker.isMainBrand() ? "助手" : "") + "会第一时间通知您哦！");
                }
                if (soldNum == hotDatas.size()) {
                    searchListAdapter.addHeaderView(headerWishesView);
                }
            }
        } else {
            if (footerWishesView != null) {
                searchListAdapter.removeFooterView(footerWishesView);
            }
            if (headerWishesView != null) {
                searchListAdapter.removeHeaderView(headerWishesView);
            }
        }
    }

    /**
     * Also ends the current load-more spinner, so the page count is set before the next scroll.
     */
    public void setTotalPage(int totalPage) {
        totalPages = totalPage;
        searchListAdapter.getLoadMoreModule().loadMoreComplete();
    }

    private void scrollListToTop() {
        // Stops any fling first so scrollToPosition isn't overridden, then zeroes the tracked
        // offset and hides the back-to-top button.
        RecyclerView.LayoutManager layoutManager = listRecycler.getLayoutManager();
        if (layoutManager == null) return;
        if (listRecycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            listRecycler.stopScroll();
        }
        layoutManager.scrollToPosition(0);
        scrollOffset = 0;
        setBackToTopVisible(false);
    }

    private void resetAppBarOffset() {
        // Sets the app bar fully expanded and clears any leftover toolbar translation.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
                if (toolbar.getTranslationY() != 0) {
                    toolbar.setTranslationY(0);
                }
            }
        }
    }

    public void scrollAppBarToTop() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            // A negative offset equal to the sort bar's y collapses the app bar so the sort bar
            // sits at the top edge, which keeps the dropdown under it visible.
            appBarLayoutBehavior.setTopAndBottomOffset((int) -topSortLayout.getY());
        }
    }

    public void refreshList(boolean friendlyRemind) {
        // Rebuilds nothing; it requests page 1 with the current path and activity flag.
        requestFirstPage(friendlyRemind, activityFilterSelected, false);
    }

    public void reloadList(boolean _isFirstPage, boolean _friendlyRemind, boolean _isLoadMore) {
        reloadListWithLoadMore(_isFirstPage, _friendlyRemind, _isLoadMore, false);
    }

    /**
     * Re-enables load-more unless this call is itself a load-more, then lets buildCollParts decide
     * between the next page and a first-page request.
     */
    public void reloadListWithLoadMore(boolean _isFirstPage, boolean _friendlyRemind, boolean _isLoadMore, boolean refreshFilter) {
        if (!_isLoadMore) {
            searchListAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        buildCollParts(_isFirstPage, _friendlyRemind, _isLoadMore, activityFilterSelected, refreshFilter);
    }

    private void requestList(boolean isFirstPage) {
        // Outside type "3", a chosen category becomes the key and collParts[0]. Type "3" or no
        // category sends "0".
        String key;
        if (selectedCateId != -1 && !"3".equals(searchType)) {
            key = "" + selectedCateId;
            if (CollectionUtils.isEmpty(collParts)) {
                collParts.add(0, "" + selectedCateId);
            } else {
                collParts.set(0, "" + selectedCateId);
            }
        } else {
            key = "0";
        }
        searchMode = 2;
        searchType = filterBean.getSearchType();
        searchListAdapter.setSearchType(searchType);
        // Only a first-page call clears the committed selections and requests; false just updates
        // the path, searchMode and type.
        if (isFirstPage) {
            screeningValues.clear();
            showLoading();
            searchPresenter.loadProducts(key, getKeywordForRequest(), productId, 1, filterBean, true, activityFilterSelected, "");
        }
    }

    private void setKeyword(String newKeyword) {
        // Flags the presenter only when the text differs.
        if (!keyword.equals(newKeyword)) {
            searchPresenter.setKeywordChanged(true);
        }
        keyword = newKeyword;
    }

    @Override
    public String getCollString() {
        StringBuilder collBuilder = new StringBuilder();
        int screeningLoc = 5;
        for (int i = 0; i < collParts.size(); i++) {
            collBuilder.append(collParts.get(i));
            if (i < collParts.size() - 1) {
                collBuilder.append("-");
            }
            if (i == 0) {
                if (collParts.size() == 1) {
                    collBuilder.append("-0-0-0-0_0");
                    break;
                }
                for (int j = 0; j < screeningLoc - collParts.size(); j++) {
                    collBuilder.append("0-");
                }
            }

        }
        if (collParts.isEmpty()) {
            collBuilder.append("0-0-0-0-0_0");
        }
        new StringBuilder().append("getCollString: ").append(collBuilder);
        return collBuilder.toString();
    }

    @Override
    @annotations.NotNull
    public String getPageUrl() {
        // Same query as the feedback URL, but a relative native page path with coll passed as a
        // parameter.
        StringBuilder propertyBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(productId)) {
            propertyBuilder.append("&productId=").append(productId);
        }
        String hspidJson = filterHelper.getSelectedHspidsText();
        if (!TextUtils.isEmpty(hspidJson)) {
            propertyBuilder.append("&hspid=").append(hspidJson);
        }
        return String.format("app/native/productList?coll=%s&keyword=%s&searchType=%s%s", getCollString(),
                escapeQueryValue(getKeywordForRequest()), searchType, propertyBuilder);
    }

    /**
     * Escapes the characters that would end or split a query value ("%", "&", "#", "+"); others,
     * such as Chinese, stay as they are.
     */
    private static String escapeQueryValue(String value) {
        // "%" is replaced first; done later, it would turn the "%26" made from "&" into "%2526".
        // "50%+" becomes "50%25%2B".
        return value.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B");
    }

    /**
     * Rewrites the screening slots and the price slot of collParts from the committed maps and the
     * price fields, then loads the next page or requests page 1.
     */
    public void buildCollParts(boolean _isFirstPage, boolean _friendlyRemind, boolean _isLoadMore, boolean _isActivityClicked, boolean refreshFilter) {
        Iterator<Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>>> iterator = screeningValues.entrySet().iterator();
        // On type "3" lists with a complete model pick, slot 0 becomes the model's category id
        // and, with a brand chosen, slot 1 the brand id text.
        if ("3".equals(searchType) && !filterHelper.getSelectedFilterIndexes().isEmpty()
                && filterHelper.getSelectedIndex(0) != -1
                && !filterHelper.isSelectionIncomplete() && !collParts.isEmpty()) {
            collParts.remove(0);
            collParts.add(0, "" + filterHelper.getSelectedModel().getCategoryId());
            if (filterHelper.hasBrandSelection()) {
                collParts.remove(1);
                collParts.add(1, filterHelper.getSelectedBrandIdText());
            }
        }
        int collPartsSize = collParts.size();
        int i = 1;
        while (iterator.hasNext()) {
            Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entry = iterator.next();
            // "continue" skips i++, so the type entry takes no slot and the next screening still
            // writes slot 1.
            if (entry.getKey().equals(categoryTitle)) {
                continue;
            }
            // On type "3" lists the brand screening is skipped but still takes its slot, since i
            // advances below.
            if (!"3".equals(searchType) || !entry.getKey().equals("" + brandFilterId)) {
                HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue = entry.getValue();
                StringBuilder valueBuilder = new StringBuilder();
                if (!entryValue.isEmpty()) {
                    // A locked slot keeps its fixed ids in front: fixed "9" plus a pick of 7 gives
                    // "9_7", and an empty selection leaves "9" instead of "0".
                    if (isCollPartLocked(i)) {
                        valueBuilder.append(pendingCollParts.get(i)).append("_");
                    }
                    Iterator<Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean>> iterator2 = entryValue.entrySet().iterator();
                    while (iterator2.hasNext()) {
                        Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> valueEntry = iterator2.next();
                        valueBuilder.append(valueEntry.getValue().getId());
                        if (iterator2.hasNext()) {
                            valueBuilder.append("_");
                        }
                    }
                    // Slots past the end of collParts are left alone, so selections beyond its
                    // length are not written.
                    if (collParts.size() > i) {
                        collParts.remove(i);
                        collParts.add(i, valueBuilder.toString());
                    }
                } else {
                    if (collParts.size() > i && !entry.getKey().equals(categoryTitle)) {
                        String collPartValue = isCollPartLocked(i) ? pendingCollParts.get(i) : "0";
                        collParts.remove(i);
                        collParts.add(i, collPartValue);
                    }
                }
            }
            i++;
        }
        String priceLeftValue = lowestPriceEdit.getText().toString();
        String priceRightValue = highestPriceEdit.getText().toString();
        // Index taken before the loop, which replaces in place and keeps the size. Prices 100 and
        // empty give "100_0", and both empty give "0_0".
        int priceIndex = collPartsSize - 1;
        if (TextUtils.isEmpty(priceLeftValue) && (TextUtils.isEmpty(priceRightValue) || collPartsSize <= 1)) {
            if (collPartsSize > 1) {
                collParts.remove(priceIndex);
                collParts.add("" + "0_0");
            }
        } else {
            String minValue;
            if (TextUtils.isEmpty(priceLeftValue)) {
                minValue = "0";
            } else {
                minValue = priceLeftValue;
            }

            String maxValue;
            if (TextUtils.isEmpty(priceRightValue)) {
                maxValue = "0";
            } else {
                maxValue = priceRightValue;
            }
            if (priceIndex >= 0) {
                collParts.remove(priceIndex);
                collParts.add("" + minValue + "_" + maxValue);
            }
        }
        // Load-more always goes on; otherwise page 1 is requested only when the path changed or a
        // first page is forced.
        if (_isLoadMore) {
            loadNextPage();
        } else if (!lastCollString.equals(getCollString()) || _isFirstPage) {
            requestFirstPage(_friendlyRemind, _isActivityClicked, refreshFilter);
        }
    }

    protected void bindSortBar(ArrayList<ProducListSearchEntity.SortBean> sort) {
        // Builds the sort row once and later only rebinds the existing children in order, always
        // ending with a "筛选" (filter) entry that opens the right drawer.
        ArrayList<ProducListSearchEntity.SortBean> displaySorts = new ArrayList<>();
        if (sort != null && !sort.isEmpty()) {
            displaySorts.addAll(sort);
        }

        if (sortViewsNeedRebuild) {
            topSortLayout.removeAllViews();
        }
        for (int index = 0; index < displaySorts.size(); index++) {
            View itemView;
            if (sortViewsNeedRebuild) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_pro_search_sort, topSortLayout, false);
                topSortLayout.addView(itemView);
            } else {
                itemView = topSortLayout.getChildAt(index);
            }
            TextView sortNameTextView = itemView.findViewById(R.id.tv_sort_name);
            ImageView sortFlagImageView = itemView.findViewById(R.id.iv_sort_flag);
            ProducListSearchEntity.SortBean sortBean = sort.get(index);
            if (sortBean == null || sortBean.getItem() == null || sortBean.getItem().isEmpty()) {
                continue;
            }

            // The item whose id equals the current sortId is selected; without a match the first
            // item is shown unselected.
            ProducListSearchEntity.SortBean.ItemBean itemBean = sortBean.getItem().get(0);
            for (ProducListSearchEntity.SortBean.ItemBean item : sortBean.getItem()) {
                if (item.getId() == sortId) {
                    itemBean = item;
                    itemBean.setSelected(true);
                }
            }
            final ProducListSearchEntity.SortBean.ItemBean selectedItem = itemBean;
            // Several items open a dropdown, so the arrow shows their state. A single item with
            // several orders shows an up/down arrow and keeps its next order index in the view
            // tag.
            if (sortBean.getItem().size() > 1) {
                sortFlagImageView.setVisibility(View.VISIBLE);
                sortFlagImageView.setImageResource(selectedItem.isSelected() ? R.mipmap.sort_red_bottom : R.mipmap.sort_down_pro);
            } else if ((selectedItem.getOrder() != null) && (selectedItem.getOrder().size() > 1)) {
                sortFlagImageView.setVisibility(View.VISIBLE);
                sortFlagImageView.setImageResource(!selectedItem.isSelected() ? R.mipmap.sort_nomare : (sortOrder == selectedItem.getOrder().get(0) ? R.mipmap.sort_down_up_red : R.mipmap.sort_up_down_red));
                itemView.setTag(sortOrder + 1);
            }
            sortNameTextView.setText(selectedItem.getName());
            sortNameTextView.setSelected(selectedItem.isSelected());
            // Views without a tag start at order index 1.
            itemView.setTag(itemView.getTag() != null ? itemView.getTag() : 1);
            itemView.setOnClickListener(v -> onSortClick(sortBean, sortFlagImageView, selectedItem, itemView, sortNameTextView, v));
        }
        // Added only on a rebuild; on rebind it is already the last child.
        if (sortViewsNeedRebuild) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_pro_search_sort, topSortLayout, false);
            ImageView sortFlagImageView = itemView.findViewById(R.id.iv_sort_flag);
            TextView sortNameTextView = itemView.findViewById(R.id.tv_sort_name);
            sortFlagImageView.setImageResource(R.mipmap.ic_search_filter);
            sortNameTextView.setText("筛选");
            sortFlagImageView.getLayoutParams().height = SizeUtils.dp2px(16f);
            sortFlagImageView.getLayoutParams().width = SizeUtils.dp2px(16f);
            sortFlagImageView.requestLayout();
            sortFlagImageView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(v -> onFilterMenuClick(v));
            topSortLayout.addView(itemView);
        }
        sortViewsNeedRebuild = false;
    }

    @Override
    public boolean isStatisticsEnabled() {
        return StatisticsCore.isEnabled(this);
    }

    @Override
    @NonNull
    public Map<String, Object> getProductEventProperties() {
        Map<String, Object> properties = new HashMap<>();
        if (keywordTags.size() > 0) {
            properties.put("keyword", keywordTags);
        }
        return properties;
    }

    @Override
    public Object getStatisticsData() {
        return StatisticsCore.getPageData(this);
    }

    private void onSortItemSelected(ProducListSearchEntity.SortBean.ItemBean sortItem, ImageView sortFlagImageView,
                                    LinearLayout sortMenuContent, View dialogView) {
        // Menu picks always use the item's first order.
        sortOrder = sortItem.getOrder().get(0);
        reloadBySort(sortItem.getId());
        sortFlagImageView.setRotation(0);
        Animation upOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.product_detail_fragment_up_out);
        upOutAnimation.setAnimationListener(new SortMenuHideListener(sortMenuContent));
        sortMenuContent.startAnimation(upOutAnimation);
        Statistics2.INSTANCE.trackWithProperties("sortProducts", "", "搜索列表排序-" + sortItem.getFullName(), false, getProductEventProperties());
    }

    private void onSortClick(ProducListSearchEntity.SortBean sortBean, ImageView sortFlagImageView,
                             ProducListSearchEntity.SortBean.ItemBean itemBean, View itemView, TextView itemTextView, View v) {
        // A multi-item entry opens its dropdown instead. A selected entry with only one order
        // ignores the click, since a reload would change nothing.
        hideFilterDialog();
        if (sortBean.getItem().size() > 1) {
            showSortMenu(sortBean.getItem(), sortFlagImageView);
            return;
        }
        if (itemBean.isSelected() && itemBean.getOrder().size() == 1) {
            return;
        }
        // The tag holds the next order index and wraps to 0 past the end. With orders [o0,o1] and
        // tag 1, order o1 is used and the tag becomes 2; the next click wraps to o0 and the tag
        // becomes 1.
        int index = (Integer) itemView.getTag();
        sortId = itemBean.getId();
        if (index + 1 > itemBean.getOrder().size()) {
            index = 0;
        }
        sortOrder = itemBean.getOrder().get(index);
        itemView.setTag(index + 1);
        itemBean.setSelected(true);
        itemTextView.setSelected(itemBean.isSelected());
        reloadBySort(sortId);
        Statistics2.INSTANCE.trackWithProperties("sortProducts", "", "搜索列表排序-" + itemBean.getFullName(), false, getProductEventProperties());
    }

    private void onFilterDialogTap(View v) {
        hideFilterDialog();
    }

    private void showSortMenu(List<ProducListSearchEntity.SortBean.ItemBean> sort, ImageView imageView) {
        // The menu is rebuilt on every call, replacing any previous one, with a check mark and red
        // text on the selected item.
        View sortMenu = getLayoutInflater().inflate(R.layout.pop_window_search_list_filter_menu, sortDialogLayout, false);
        LinearLayout sortMenuContent = sortMenu.findViewById(R.id.content);
        sortMenuContent.removeAllViews();
        sortDialogLayout.removeAllViews();
        sortDialogLayout.addView(sortMenu);
        for (ProducListSearchEntity.SortBean.ItemBean sortItem : sort) {
            View sortMenuItem = getLayoutInflater().inflate(R.layout.pop_window_search_item_filter_menu, sortMenuContent, false);
            TextView itemTextView = sortMenuItem.findViewById(R.id.textView);
            ImageView sortFlagImageView = sortMenuItem.findViewById(R.id.iv_check);
            itemTextView.setTextColor(getResources().getColor(sortItem.isSelected() ? R.color.es_red1 : R.color.dark));
            itemTextView.setText(sortItem.getFullName());
            sortFlagImageView.setVisibility(sortItem.isSelected() ? View.VISIBLE : View.GONE);
            sortMenuItem.setOnClickListener(v -> onSortItemSelected(sortItem, imageView, sortMenuContent, v));
            sortMenuContent.addView(sortMenuItem);
        }
        // Calling again while open plays the exit animation and hides the menu, so the entry
        // toggles it; the arrow turns 180° while open.
        if (sortDialogLayout.getVisibility() == View.GONE) {
            Animation downInAnimation = AnimationUtils.loadAnimation(this, R.anim.product_detail_fragment_down_in);
            sortDialogLayout.setVisibility(View.VISIBLE);
            imageView.setRotation(180);
            downInAnimation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    sortMenuContent.clearAnimation();
                }
            });
            sortMenuContent.startAnimation(downInAnimation);
        } else {
            Animation upOutAnimation = AnimationUtils.loadAnimation(this, R.anim.product_detail_fragment_up_out);
            upOutAnimation.setAnimationListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    sortMenuContent.clearAnimation();
                    sortDialogLayout.setVisibility(View.GONE);
                    imageView.setRotation(0);
                }
            });
            sortMenuContent.startAnimation(upOutAnimation);
        }
        // Tapping outside the items hides the menu.
        sortMenu.setOnClickListener(v -> hideSortMenu(sortMenuContent, imageView, v));
    }

    private void hideSortMenu(LinearLayout sortMenuContent, ImageView imageView, View v) {
        Animation upOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.product_detail_fragment_up_out);
        upOutAnimation.setAnimationListener(new SortMenuDismissListener(sortMenuContent, imageView));
        sortMenuContent.startAnimation(upOutAnimation);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
            SafeDialog.instance.show(loadingDialog);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            SafeDialog.instance.dismiss(loadingDialog);
        }
    }

    /**
     * Reaches the locked right drawer through openDrawer.
     */
    private void onFilterMenuClick(View v) {
        Statistics2.INSTANCE.track("openSearchFilterMenu", "", "打开侧滑筛选菜单");
        drawerLayout.openDrawer(rightDrawerLayout);
    }

    protected void updateStoreLayoutVisibility(String type) {
        // The store row appears only for the main brand build and type "1".
        boolean showStoreStock = ImagePicker.isMainBrand() && "1".equals(type);
        storeStockLayout.setVisibility(showStoreStock ? View.VISIBLE : View.GONE);
    }

    private void showStoreDialog() {
        // The dialog helper is built once with the shop id of its first use; later opens pass the
        // current id.
        String shopId = filterBean.getShopId();
        if (TextUtils.isEmpty(shopId)) {
            shopId = "";
        }
        if (storeDialogHelper == null) {
            storeDialogHelper = new CartChoseStoreDialogHelper(context, shopId, "", "", 0, false, "", false, new CartChoseStoreDialogHelper.StoreChoiceListener() {
                @Override
                public void onStoreSelected(@NonNull StoreBean dialogBean) {
                    updateStoreSelection(dialogBean);
                }

                @Override
                public void onStoreSecondaryAction(@NonNull StoreBean dialogBean) {

                }
            });
        }
        storeDialogHelper.show(shopId);
    }

    private void updateStoreSelection(StoreBean store) {
        // A null store or an id of 0 or less clears the shop filter and hides the marker and
        // cross.
        if (store == null || store.getId() <= 0) {
            storeStockImage.setVisibility(View.GONE);
            storeStockDeleteButton.setVisibility(View.GONE);
            filterBean.setShopId("");
            storeNameText.setText("");
            return;
        }
        filterBean.setShopId(String.valueOf(store.getId()));
        storeNameText.setText(store.getName());
        storeStockImage.setVisibility(View.VISIBLE);
        storeStockDeleteButton.setVisibility(View.VISIBLE);
    }

    private void toggleListStyle() {
        // Switches from the adapter's current layout, not from listStyle, then scrolls to the top
        // and relays out list and coordinator.
        if (searchListAdapter.isLinearLayout()) {
            searchListAdapter.switchLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
            layoutTypeButton.setImageResource(R.mipmap.ic_change_linear_gray);
        } else {
            searchListAdapter.switchLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
            layoutTypeButton.setImageResource(R.mipmap.ic_change_grid_gray);
        }
        scrollListToTop();
        listRecycler.requestLayout();
        coordinatorLayout.requestLayout();
    }

    private void onStoreSelectClick(View v) {
        showStoreDialog();
    }

    private void onStoreClearClick(View v) {
        updateStoreSelection(null);
        searchPresenter.onFilterReset();
    }

    private void loadMoreProducts() {
        reloadList(false, false, true);
    }

    private void openSecondDrawer(View v) {
        drawerLayout.openDrawer(secondDrawerLayout);
    }

    private void openCategoryDrawer(View v) {
        drawerLayout.openDrawer(secondDrawerLayout);
    }

    private void closeSecondDrawer(View v) {
        drawerLayout.closeDrawer(secondDrawerLayout);
    }

    private void setupDrawerFilter() {
        // The adapter reaches the committed maps through getOrCreateScreeningMap. The header view
        // is taken out of the static layout and given to the adapter as its first row, which is
        // why refreshFilterState shifts positions by 1.
        drawerFilterAdapter = new DrawerFilterAdapter(this::getOrCreateScreeningMap, this::onCategorySelected, this::onSearchTypeSelected);
        filterListRecycler.setAdapter(drawerFilterAdapter);
        View header = findViewById(R.id.layoutHeader);
        ViewGroup parent = (ViewGroup) header.getParent();
        parent.removeView(header);
        drawerFilterAdapter.addHeader(header);
    }

    private void onFilterDialogButton(TextView resetTextView, ProducListSearchEntity.ScreeningBean screening, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue, View v) {
        // In close mode (the type row), the first key is dropped and the current type's value put
        // back, so an unconfirmed type pick is undone before the dialog hides. Otherwise the
        // button clears the temp selection of the screening whose id is in its tag.
        Object originId = v.getTag();
        if (resetTextView.getText().equals("关闭")) {
            if (screening.getName().equals(categoryTitle)) {
                if (!entryValue.isEmpty()) {
                    Iterator<String> iterator = entryValue.keySet().iterator();
                    String nextKey = iterator.hasNext() ? iterator.next() : "";
                    entryValue.remove(nextKey);
                    for (ProducListSearchEntity.ScreeningBean.ValueBean valueBean : screening.getValue()) {
                        if (valueBean.getId().equals(searchType)) {
                            entryValue.put(valueBean.getId(), valueBean);
                            break;
                        }
                    }
                }
            }
            hideFilterDialog();
        } else {
            if (originId instanceof String) {
                String ids = (String) originId;
                tempScreeningValues.get(ids).clear();
                refreshAllFilters(true, true);
            }
        }
    }

    /**
     * The option grid is capped at one third of the screen height, set on a layout pass that changes it. For the
     * category-title screening, reset becomes "关闭".
     */
    private View createFilterDialogView(ProducListSearchEntity.ScreeningBean screening, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_product_search_top_filter, topFilterDialog, false);
        RecyclerView list = dialogView.findViewById(R.id.list);
        TextView resetTextView = dialogView.findViewById(R.id.reset);
        TextView confirmTextView = dialogView.findViewById(R.id.confirm);
        DisplayMetrics dm = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A 2400px-tall screen caps the grid at 800px.
        final int maxHeight = dm.heightPixels / 3;
        list.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        // Fires on every layout pass of the tree, so limitRecyclerHeight only writes when the
        // height changes.
        list.getViewTreeObserver().addOnGlobalLayoutListener(() -> limitRecyclerHeight(list, maxHeight));
        topFilterDialogAdapter = new TopFilterDialogListAdapter(screening, () -> onTopFilterReset(screening));
        list.setAdapter(topFilterDialogAdapter);
        list.setNestedScrollingEnabled(false);
        resetTextView.setTag(screening.getIdStr());
        if (categoryTitle.equals(screening.getName())) {
            topFilterDialogAdapter.setCloseMode(true);
            resetTextView.setText("关闭");
        }
        topFilterDialogAdapter.setSelectedValues(screening.getIdStr(), entryValue);
        topFilterDialogAdapter.updateData(screening.getValue());

        resetTextView.setOnClickListener(v -> onFilterDialogButton(resetTextView, screening, entryValue, v));

        confirmTextView.setOnClickListener(v -> onFilterConfirm(screening, entryValue, v));
        return dialogView;
    }

    private static void limitRecyclerHeight(RecyclerView list, int maxHeight) {
        // Clamps to the measured height or the cap, whichever is smaller; returning when equal
        // stops the next pass from relaying out again.
        ViewGroup.LayoutParams params = list.getLayoutParams();
        int height = Math.min(list.getHeight(), maxHeight);
        if (params.height == height) return;
        params.height = height;
        list.setLayoutParams(params);
    }

    private Unit onTopFilterReset(ProducListSearchEntity.ScreeningBean screening) {
        // A reset inside the dialog refreshes drawer, dialog and top bar for this screening,
        // marked as a reset without a rebuild.
        refreshFilterState(screening, false, true);
        return null;
    }

    private void onFilterConfirm(ProducListSearchEntity.ScreeningBean screening, HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue, View v) {
        // Commits the dialog's temp map before reading it. For the type row the first chosen key
        // becomes the pending type, and any non-empty pick can fill in a default category.
        topFilterDialog.setVisibility(View.GONE);
        syncScreeningValues();
        if (screening.getName().equals(categoryTitle)) {
            if (!entryValue.isEmpty()) {
                Iterator<String> iterator = entryValue.keySet().iterator();
                if (iterator.hasNext()) {
                    String nextKey = iterator.next();
                    filterBean.setSearchType(nextKey);
                }
            }
        }
        if (MapUtils.isNotEmpty(entryValue)) {
            autoSelectDefaultCate(screening.getIdStr());
        }
        // A type change already changes the filter data; otherwise the bars are refreshed here.
        // The change flag then decides whether page 1 is forced.
        boolean isFilerTypeChanged = applyFilterChange();
        if (!isFilerTypeChanged) {
            refreshAllFilters(true, false);
        }

        reloadList(isFilerTypeChanged, true, false);
    }

    private void syncScreeningValues() {
        // Replaces the committed entries with temp's inner maps themselves, not copies of them.
        screeningValues.clear();
        screeningValues.putAll(tempScreeningValues);
    }

    private void autoSelectDefaultCate(String idStr) {
        // Runs only when no category is chosen (0 or -1). Type "3" with model recommendations and
        // no model picked selects the first recommended model category. Otherwise the first
        // recommended category is picked when the keyword is empty or idStr isn't the brand
        // screening.
        if (selectedCateId != 0 && selectedCateId != -1) {
            return;
        }
        if (CollectionUtils.isNotEmpty(modelRecommendCates) && "3".equals(searchType)
                && filterHelper.getSelectedIndex(0) == -1
                && filterHelper.selectCategoryById(modelRecommendCates.get(0).getId())) {
            cateChanged = true;
            selectedCateId = modelRecommendCates.get(0).getId();
            selectedCateName = modelRecommendCates.get(0).getName();
            requestList(false);
            updateShFilterVisibility();
        } else if (CollectionUtils.isNotEmpty(recommendCates)
                && (!TextUtils.isEmpty(keyword) && !idStr.equals("" + brandFilterId) || TextUtils.isEmpty(keyword))) {
            selectCate(recommendCates.get(0).getId(), recommendCates.get(0).getName());
            requestList(false);
        }
    }

    private Unit onSearchTypeSelected(String name, String value) {
        // Only the type row's picks change the pending type.
        if (name.equals(categoryTitle)) {
            filterBean.setSearchType(value);
        }
        return null;
    }

    private void onTopFilterItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProducListSearchEntity.ScreeningBean screening = (ProducListSearchEntity.ScreeningBean) topFilterAdapter.getData().get(position);
        onScreeningItemClick(screening, position);
    }

    /**
     * Applies a pending type switch with fresh filter data and no loading spinner; true means the
     * caller must request the list itself.
     */
    protected boolean applyFilterChange() {
        return applySearchTypeChange(false, true);
    }

    private boolean isCrossSearchType() {
        // True only when moving between types "1" and "2", in either direction.
        if (("1".equals(searchType) && "2".equals(filterBean.getSearchType()))
                || ("2".equals(searchType) && "1".equals(filterBean.getSearchType()))) {
            return true;
        }
        return false;
    }

    private void onScreeningItemClick(ProducListSearchEntity.ScreeningBean screening, int position) {
        // Opens a dialog on a fresh copy of the committed state, so cancelling leaves
        // screeningValues untouched; a second tap while open just closes it.
        copyScreeningMap(screeningValues, tempScreeningValues);
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue = getOrCreateTempMap(screening.getIdStr());

        if (topFilterDialog.getVisibility() == View.GONE) {
            syncTopFilterSelection(position);
            topFilterAdapter.updateSelection(screening, false, false);
            topFilterDialog.removeAllViews();
            topFilterDialog.addView(screening.isSHModel() ? createSecondFilterView() : createFilterDialogView(screening, entryValue));
            topFilterDialog.setVisibility(View.VISIBLE);
            // When the discount strip is showing, the app bar collapses so the dialog lands under
            // the sort bar.
            if (secondDiscountRecycler.getVisibility() == View.VISIBLE) {
                scrollAppBarToTop();
            }
        } else {
            hideFilterDialog();
        }
    }

    private void syncTopFilterSelection(int position) {
        if (topFilterAdapter != null) {
            topFilterAdapter.setSelectedPosition(position);
        }
    }

    protected boolean applySearchTypeChange(boolean friendlyRemind, boolean refreshFilter) {
        // Returns false when the type is unchanged, and also when the presenter was asked for type
        // data, since that load will refresh the list. Returns true when the caller has to request
        // the list.
        boolean isSameType = searchType.equals(filterBean.getSearchType());
        if (!isSameType) {
            boolean typeDataRequested = false;
            if (isModelSearchType()) {
                // Leaving type "3" for "1" or "2" takes over the model's category id.
                if (selectedCateId != filterHelper.getSelectedCategoryId()) {
                    selectedCateId = filterHelper.getSelectedCategoryId();
                    cateChanged = true;
                }
            }
            filterChanged = true;
            sortViewsNeedRebuild = true;
            activityFilterSelected = false;
            filterHelper.setConfirmedAfterTypeChange(false);
            boolean requestData;
            // Fresh type data is loaded when going from "1"/"2" to "3", or from "3" back when the
            // category changed; cateChanged is consumed here.
            if (refreshFilter && (isSpecialSearchType() || isModelSearchType() && cateChanged)) {
                // 切换类型后按新类型重新请求筛选数据
                cateChanged = false;
                searchPresenter.loadSearchTypeData(filterBean.getSearchType(), selectedCateId, friendlyRemind);
                requestData = false;
                typeDataRequested = true;
            } else {
                requestData = true;
            }
            sortId = defaultSortId;
            sortOrder = defaultSortOrder;
            selectedScreeningValues.clear();
            if (filterBean.getSearchType().equals("3")) {
                // Switching to "3" zeroes the middle slots (2 to size-4) of paths longer than five
                // and drops all committed selections and model indexes.
                if (collParts.size() > 5) {
                    for (int i = 2; i < collParts.size() - 3; i++) {
                        collParts.set(i, "0");
                    }
                }
                screeningValues.clear();
                filterHelper.getSelectedFilterIndexes().clear();
            }
            // 缓存切换前的筛选记录
            if (isCrossSearchType() || typeDataRequested) {
                savedCateId = selectedCateId;
                copyList(collParts, savedCollParts);
                copyScreeningMap(screeningValues, savedScreeningValues);
            }
            // Leaving "3" writes the chosen brand into saved slot 1 and drops the saved
            // selections.
            if ("3".equals(searchType)) {
                if (savedCollParts.size() >= 2) {
                    savedCollParts.set(1, filterHelper.getSelectedBrandIdText());
                }
                savedScreeningValues.clear();
            }
            // Leaving the starting family clears or keeps state and drops the hspid list;
            // returning to it restores category, model pick, path and selections saved earlier.
            // Category and path are wiped only on a plain switch without fresh data.
            if (!isSearchTypeUnchanged() && (typeDataRequested || !isModelSearchType() || !"3".equals(initialSearchType))) {
                if (!isCrossSearchType() && !isSpecialSearchType() && !typeDataRequested) {
                    selectedCateId = -1;
                    selectedCateName = "";
                    collParts.clear();
                    screeningValues.clear();
                }
                filterBean.setHspid(null);
            } else {
                // 切换回来恢复筛选记录
                selectedCateId = savedCateId;
                filterHelper.restoreFromFilter(filterBean);
                copyList(savedCollParts, collParts);
                copyScreeningMap(savedScreeningValues, screeningValues);
            }
            searchType = filterBean.getSearchType();
            updateStoreLayoutVisibility(searchType);
            searchListAdapter.setSearchType(searchType);
            // Keyword markers of other types are stripped: "一手"/"优品" unless the type is "2", and
            // "二手"/"良品" unless it is "3".
            if (!"2".equals(searchType)) {
                setKeyword(keyword.replace("一手", "").replace("优品", ""));
            }
            if (!"3".equals(searchType)) {
                setKeyword(keyword.replace("二手", "").replace("良品", ""));
            }
            refreshFilterTags();
            filterHelper.setSelectedHspids(filterBean.getHspid());
            return requestData;
        }
        return false;
    }

    private boolean isSearchTypeUnchanged() {
        // True when the pending type is in the same family as the starting one: both in {"1","2"}
        // or both "3".
        if (("1".equals(initialSearchType) || "2".equals(initialSearchType))
                && (filterBean.getSearchType().equals("1") || filterBean.getSearchType().equals("2"))
                || "3".equals(initialSearchType) && filterBean.getSearchType().equals("3")) {
            return true;
        }
        return false;
    }

    private boolean isSpecialSearchType() {
        // True when going from "1" or "2" to "3".
        if (("1".equals(searchType) || "2".equals(searchType)) && "3".equals(filterBean.getSearchType())) {
            return true;
        }
        return false;
    }

    private boolean isModelSearchType() {
        // True when going from "3" to "1" or "2".
        if (("1".equals(filterBean.getSearchType()) || "2".equals(filterBean.getSearchType())) && "3".equals(searchType)) {
            return true;
        }
        return false;
    }

    private void bindShFilter() {
        // The model title row opens the second drawer; a confirm inside the panel goes to
        // onSecondFilterConfirm.
        modelCateTitleLayout.setOnClickListener(this::openSecondDrawer);
        filterHelper.bind(shFilterBinding, this::onSecondFilterConfirm);
    }

    private Unit onSecondFilterConfirm(List<String> selectedHspids) {
        // Applies the hspids, updates the summary, closes the drawer and requests page 1 keyed by
        // the helper's category-brand key instead of the coll path.
        applyHspids(selectedHspids);
        modelCateCheckedText.setText(filterHelper.buildSummary());
        updateShFilterVisibility();
        drawerLayout.closeDrawer(secondDrawerLayout);
        requestNewListWithHspids();
        return null;
    }

    private void requestNewListWithHspids() {
        screeningValues.clear();
        showLoading();
        isFirstPage = true;
        currentPage = 1;
        searchPresenter.loadProducts(filterHelper.getSelectedCategoryBrandKey(), getKeywordForRequest(), productId, 1, filterBean, true, activityFilterSelected, "");
    }

    private void bindCategoryPanel(ProducListSearchEntity data) {
        // Skips exactly one render after a category click and re-arms.
        if (!skipRecommendRender) {
            skipRecommendRender = true;
            return;
        }

        recommendCates = data.getRecommendCate();
        cateList = data.getCate();
        recommendCateLayout.removeAllViews();
        recommendCateCount = 0;
        // Recommendations give min(size, 2) + 1 chips including "更多分类..."; 5 recommendations give
        // 3 chips and 1 gives 2.
        if (recommendCates != null && !recommendCates.isEmpty()) {
            recommendCateCount = 1;
            if (recommendCates.size() > 1) {
                recommendCateCount = 2;
            } else {
                recommendCateCount = recommendCates.size();
            }
            recommendCateCount++;
        }
        cateTitleLayout.setVisibility(recommendCateCount == 0 ? View.GONE : View.VISIBLE);
        int marginBetween = 10;
        // Shares the row width after 10dp gaps per chip: 900px wide, 3 chips and 3x density gives
        // (900 − 90) / 3 = 270px each. Before the row is measured its width is 0.
        int cateViewWidth = recommendCateCount <= 0 ? 0 : (recommendCateLayout.getWidth() - AlertDialogUtil.dip2px(appContext, marginBetween * recommendCateCount)) / recommendCateCount;
        for (int index = 0; index < recommendCateCount; index++) {
            View cateView = LayoutInflater.from(context)
                    .inflate(R.layout.item_catetag, recommendCateLayout, false);
            TextView recommendCateTextView = cateView.findViewById(R.id.recommendCate);
            if (index == recommendCateCount - 1) {
                recommendCateTextView.setText("更多分类...");
                recommendCateTextView.setOnClickListener(this::openCategoryDrawer);
            } else {
                recommendCateTextView.setText(recommendCates.get(index).getName());
                int recommendIndex = index;
                recommendCateTextView.setOnClickListener(v -> onRecommendCateClick(recommendIndex, v));
            }
            recommendCateTextView.setWidth(cateViewWidth);
            recommendCateLayout.addView(cateView);
        }
        // Re-applies the current category so the new chips show its highlight and name.
        selectCate(selectedCateId, "");
        skipRecommendRender = true;

        List<ProducListSearchEntity.CateBean> displayCates = data.getCate();
        if (displayCates == null || displayCates.isEmpty()) {
            secondMenuRecycler.setVisibility(View.GONE);
            return;
        }

        List<MoreCateStyleBean> moreCateStyleBeanList = new ArrayList<>();
        Map<Integer, Boolean> moreCateMap = new HashMap<>();
        // Flattens up to four levels into one list, tagging a top-level category with children,
        // each descendant, and a childless top-level category with three different constants. Only
        // the first parent with children is marked open in moreCateMap, and every descendant gets
        // the top-level id as parent.
        int versionFlag = 0;
        for (int i = 0; i < displayCates.size(); i++) {
            ProducListSearchEntity.CateBean cateBean = displayCates.get(i);
            if (cateBean.getChildren() != null && !cateBean.getChildren().isEmpty()) {
                if (versionFlag > 0) {
                    cateBean.setFirst(false);
                    moreCateMap.put(cateBean.getId(), false);
                } else {
                    moreCateMap.put(cateBean.getId(), true);
                }
                moreCateStyleBeanList.add(new MoreCateStyleBean(4473925, cateBean));
                versionFlag++;
                for (ProducListSearchEntity.CateBean.ChildrenBean children : cateBean.getChildren()) {
                    children.setParentId(cateBean.getId());
                    moreCateStyleBeanList.add(new MoreCateStyleBean(4473926, children));
                    for (ProducListSearchEntity.CateBean.ChildrenBean children2 : children.getChildren()) {
                        children2.setParentId(cateBean.getId());
                        moreCateStyleBeanList.add(new MoreCateStyleBean(4473926, children2));
                        for (ProducListSearchEntity.CateBean.ChildrenBean children3 : children2.getChildren()) {
                            children3.setParentId(cateBean.getId());
                            moreCateStyleBeanList.add(new MoreCateStyleBean(4473926, children3));
                            for (ProducListSearchEntity.CateBean.ChildrenBean children4 : children3.getChildren()) {
                                children4.setParentId(cateBean.getId());
                                moreCateStyleBeanList.add(new MoreCateStyleBean(4473926, children4));
                            }
                        }
                    }
                }
            } else {
                moreCateStyleBeanList.add(new MoreCateStyleBean(4473924, cateBean));
            }
        }
        // The adapter is created once; later data only updates its items and selected id.
        if (moreCateTagAdapter == null) {
            moreCateTagAdapter = new MoreCateTagAdapter(context, true, 0, moreCateStyleBeanList, moreCateMap);
            moreCateTagAdapter.setSelectedId(selectedCateId);
            moreCateTagAdapter.setOnCateClickListener((id, name) -> selectCateAndClose(id, name));
            secondMenuRecycler.setAdapter(moreCateTagAdapter);
        } else {
            moreCateTagAdapter.setSelectedId(selectedCateId);
            moreCateTagAdapter.setItems(moreCateStyleBeanList);
        }
        secondMenuRecycler.setVisibility(View.VISIBLE);
    }

    private void selectCate(int cateId, String cateName) {
        // cateChanged only rises here; applySearchTypeChange clears it when it asks for fresh type
        // data.
        if (selectedCateId != cateId) {
            cateChanged = true;
        }
        selectedCateId = cateId;
        selectedCateName = cateName;
        if (moreCateTagAdapter != null) {
            moreCateTagAdapter.setSelectedId(cateId);
            moreCateTagAdapter.notifyDataSetChanged();
        }
        boolean isNameEmpty = StringUtils.isEmpty(cateName);
        if (!isNameEmpty) {
            checkedCateText.setText("已选：" + cateName);
        } else if (cateId == 0) {
            checkedCateText.setText("");
        } else if (cateId == -1) {
            checkedCateText.setText("");
            // Clearing the category also zeroes slot 0 so the next path drops it.
            if (!collParts.isEmpty() && !collParts.get(0).equals("0")) {
                collParts.set(0, "0");
            }
        }
        // Type "3" lists have no recommended chips or category tree to update.
        if ("3".equals(searchType)) {
            return;
        }
        // Stops before the last chip, which is the "more" entry without a category.
        for (int i = 0; i < recommendCateCount - 1; i++) {
            TextView cateView = (TextView) recommendCateLayout.getChildAt(i);
            if (cateId == recommendCates.get(i).getId()) {
                cateView.setBackgroundResource(R.drawable.cornerbg_filter_item_selected);
                cateView.setTextColor(getResources().getColor(R.color.es_red1));
            } else {
                cateView.setBackgroundResource(R.drawable.cornerbg_filter_item_unselected);
                cateView.setTextColor(getResources().getColor(R.color.es_b));
            }
        }
        if (CollectionUtils.isEmpty(cateList)) {
            return;
        }
        // Only the matched name is shown. The search covers four levels of categories.
        for (ProducListSearchEntity.CateBean cate : cateList) {
            if (cateId == cate.getId()) {
                checkedCateText.setText("已选：" + cate.getName());
                selectedCateName = cate.getName();
                break;
            }
            for (ProducListSearchEntity.CateBean.ChildrenBean child : cate.getChildren()) {
                if (cateId == child.getId()) {
                    checkedCateText.setText("已选：" + child.getName());
                    selectedCateName = child.getName();
                    return;
                }
                for (ProducListSearchEntity.CateBean.ChildrenBean grandChild : child.getChildren()) {
                    if (cateId == grandChild.getId()) {
                        checkedCateText.setText("已选：" + grandChild.getName());
                        selectedCateName = grandChild.getName();
                        return;
                    }
                    for (ProducListSearchEntity.CateBean.ChildrenBean sibling : grandChild.getChildren()) {
                        if (cateId == sibling.getId()) {
                            checkedCateText.setText("已选：" + sibling.getName());
                            selectedCateName = sibling.getName();
                            return;
                        }
                    }
                }
            }
        }
    }

    private void onRecommendCateClick(int recommendIndex, View v) {
        // Tapping the selected chip clears the category (-1), tapping another selects it, and then
        // page 1 is requested.
        try {
            filterChanged = true;
            selectCate(selectedCateId != recommendCates.get(recommendIndex).getId()
                    ? recommendCates.get(recommendIndex).getId() : -1, "");
            skipRecommendRender = false;
            requestList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectCateAndClose(int id, String name) {
        // The panel is left as is for the next response, since the tapped category is already
        // highlighted.
        drawerLayout.closeDrawer(secondDrawerLayout);
        selectCate(id, name);
        skipRecommendRender = false;
        requestList(true);
    }

    private void onCategoryChangeClick(View view) {
        // Used by the drawer's type confirm: switches type with a loading spinner and requests
        // page 1 with filter data when told to.
        if (applySearchTypeChange(true, true)) {
            requestFirstPage(true, activityFilterSelected, true);
        }
    }

    private void onTopCategoryConfirmClick(View view) {
        // Confirm in the top-bar type list: closes the dialog, applies the type, and reloads from
        // page 1 only when the caller is to request.
        hideFilterDialog();
        if (applyFilterChange()) {
            reloadList(true, true, false);
        }
    }

    private Unit onCategorySelected(String cateId) {
        // The type row's own key is ignored; any other screening can trigger a default category.
        if (!cateId.equals(categoryTitle)) {
            autoSelectDefaultCate(cateId);
        }
        return null;
    }

    private Unit onSearchTypeChanged(String name, String value) {
        // Also updates the store row right away, before the type is applied.
        if (name.equals(categoryTitle)) {
            filterBean.setSearchType(value);
            updateStoreLayoutVisibility(value);
        }
        return null;
    }

    private Unit onScreeningCategory(String name, String value) {
        if (name.equals(categoryTitle)) {
            filterBean.setSearchType(value);
        }
        return null;
    }

    /**
     * Removes the chip's value from the list it was built from and the chip view, then drops the
     * filter or search state it stands for.
     */
    private void removeTag(List selectedFilterValues, LinearLayout layout, View v) {
        // The tag's place now, after any earlier tags were removed.
        int index = layout.indexOfChild(v);
        final ProducListSearchEntity.ScreeningBean.ValueBean removed = (ProducListSearchEntity.ScreeningBean.ValueBean) selectedFilterValues.remove(index);
        layout.removeViewAt(index);
        if (removed != null) {
            removeScreeningValue(removed);
        }
    }

    private void removeScreeningValue(ProducListSearchEntity.ScreeningBean.ValueBean removed) {
        // The keyword chip opens the search page. setKeyword("") runs first, so the "keyword"
        // extra carries the empty string.
        if (!StringUtils.isEmpty(keyword) && "keyword".equals(removed.getId())) {
            setKeyword("");
            Intent i = new Intent(BaseViewSearchNewListActivity.this, ProductSearchActivity.class);
            i.putExtra("searchType", searchType);
            i.putExtra("keyword", keyword);
            startActivity(i);
            return;
        } else if ("category".equals(removed.getId())) {
            selectedCateId = -1;
            selectedCateName = "";
            collParts.clear();
            screeningValues.clear();
            reloadList(true, true, false);
            return;
        }
        selectedScreeningValues.remove(removed);
        // Removes the first committed entry with the same value id, outside the type row, then
        // reloads.
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> entry : screeningValues.entrySet()) {
            if (entry.getKey().equals(categoryTitle)) {
                continue;
            }
            Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> foundValue = null;
            for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> valueBeanEntry : entry.getValue().entrySet()) {
                if (removed.getId().equals(valueBeanEntry.getValue().getId())) {
                    foundValue = valueBeanEntry;
                    break;
                }
            }
            if (foundValue != null) {
                entry.getValue().remove(foundValue.getKey());
                break;
            }
        }
        reloadList(true, true, false);
    }

    public void refreshFilterState(ProducListSearchEntity.ScreeningBean activeScreening, boolean needRebuild, boolean isPriceFilterReset) {
        // 更新侧边栏
        if (drawerFilterAdapter != null) {
            int index = activeScreening != null ? drawerFilterAdapter.getDataList().indexOf(activeScreening) : -1;
            if (index >= 0) {
                // 列表带有头部，位置需 +1
                drawerFilterAdapter.notifyItemChanged(index + 1);
            } else {
                drawerFilterAdapter.notifyDataSetChanged();
            }
        }

        // 更新弹窗
        if (topFilterDialog.getVisibility() == View.VISIBLE && topFilterDialogAdapter != null) {
            topFilterDialogAdapter.notifyDataSetChanged();
        }

        // 更新顶部过滤栏
        if (topFilterRecycler.getVisibility() == View.VISIBLE) {
            topFilterAdapter.updateSelection(activeScreening, isPriceFilterReset, needRebuild);
        }

        updateShFilterVisibility();
    }

    public void refreshAllFilters(boolean needRebuild, boolean isPriceFilterReset) {
        refreshFilterState(null, needRebuild, isPriceFilterReset);
    }

    private HashMap getScreeningMap(ProducListSearchEntity.ScreeningBean screening, Boolean isTemp) {
        // For the model tab returns a new map holding one bean named after the helper's title,
        // keyed by the screening name, so the tab can show the pick. Nothing in it is stored.
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue;
        if (screening.isSHModel()) {
            String name = filterHelper.getSelectedTitle();
            entryValue = new HashMap<>();
            if (!TextUtils.isEmpty(name)) {
                ProducListSearchEntity.ScreeningBean.ValueBean bean = new ProducListSearchEntity.ScreeningBean.ValueBean();
                bean.setName(name);
                entryValue.put(screening.getName(), bean);
            }
            return entryValue;
        }
        // The first committed read creates maps for every top-bar screening in bar order, fixing
        // the order buildCollParts uses for slots.
        if (!isTemp && (screeningValues == null || screeningValues.isEmpty())) {
            for (ProducListSearchEntity.ScreeningBean s : topFilterAdapter.getData()) {
                getOrCreateScreeningMap(s.getIdStr());
            }
        }
        entryValue = isTemp ? getOrCreateTempMap(screening.getIdStr()) : getOrCreateScreeningMap(screening.getIdStr());
        return entryValue;
    }

    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> getOrCreateScreeningMap(String ids) {
        // A missing map store or empty id is caught here and returns a new empty map that isn't
        // stored, so writes to it are lost.
        try {
            if (screeningValues == null || TextUtils.isEmpty(ids)) {
                throw new NullPointerException();
            } else {
                if (screeningValues.containsKey(ids)) {
                    return screeningValues.get(ids);
                } else {
                    LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue = new LinkedHashMap<>();
                    screeningValues.put(ids, entryValue);
                    return entryValue;
                }
            }
        } catch (NullPointerException e) {
            return new HashMap<>();
        }
    }

    private HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> getOrCreateTempMap(String ids) {
        // Same as getOrCreateScreeningMap, but for the dialog's temp store.
        try {
            if (tempScreeningValues == null || TextUtils.isEmpty(ids)) {
                throw new NullPointerException();
            } else {
                if (tempScreeningValues.containsKey(ids)) {
                    return tempScreeningValues.get(ids);
                } else {
                    LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> entryValue = new LinkedHashMap<>();
                    tempScreeningValues.put(ids, entryValue);
                    return entryValue;
                }
            }
        } catch (NullPointerException e) {
            return new HashMap<>();
        }
    }

    private void refreshFilterTags() {
        // Rebuilds the search bar from scratch: a hint when there is no keyword and no selection,
        // otherwise a scrolling row of removable chips.
        searchFlipper.removeAllViews();
        keywordTags.clear();
        rebuildSelectedValues();
        if (StringUtils.isEmpty(keyword) && selectedScreeningValues.isEmpty()) {
            List<String> ss = new ArrayList<>();
            // The hint comes from the "search_key" setting, with "搜索<short name>商品" as default.
            // With only one hint the flipper doesn't animate.
            ss.add(SearchConfig.getString("search_key", "搜索" + getString(R.string.comp_pririlix_short_name) + "商品"));
            for (String s : ss) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
                TextView goneText = view.findViewById(R.id.tv_search_text);
                goneText.setHint(s);
                view.setTag(s);
                searchFlipper.addView(view);
            }

            Animation mAniIn = AnimationUtils.loadAnimation(context, R.anim.search_in);
            Animation mAniOut = AnimationUtils.loadAnimation(context, R.anim.search_out);
            searchFlipper.setInAnimation(mAniIn);
            searchFlipper.setOutAnimation(mAniOut);
            if (ss.size() > 1) {
                searchFlipper.setDisplayedChild(SearchConfig.getInt("search_key_index", 0));
                searchFlipper.startFlipping();
            } else {
                searchFlipper.stopFlipping();
            }
        } else {
            List<ProducListSearchEntity.ScreeningBean.ValueBean> selectedFilterValues = new ArrayList<>();
            // The category chip appears only with a keyword; without one, the category shows as a
            // selection only if it sits in screeningValues.
            if (!StringUtils.isEmpty(keyword)) {
                selectedFilterValues.add(new ProducListSearchEntity.ScreeningBean.ValueBean("keyword", keyword));
                if (!StringUtils.isEmpty(selectedCateName)) {
                    selectedFilterValues.add(new ProducListSearchEntity.ScreeningBean.ValueBean("category", selectedCateName));
                }
            }
            selectedFilterValues.addAll(selectedScreeningValues);
            HorizontalScrollView scrollView = (HorizontalScrollView) LayoutInflater.from(context)
                    .inflate(R.layout.layout_search_text_tag, searchFlipper, false);
            LinearLayout doorLayout = (LinearLayout) scrollView.findViewById(R.id.ll_search_text_tag);
            doorLayout.setOnClickListener(v -> onTagClick(v));
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < selectedFilterValues.size(); i++) {
                keywordTags.add(selectedFilterValues.get(i).getName());
                ItemSearchTextTagBinding binding = ItemSearchTextTagBinding.inflate(inflater, doorLayout, true);
                binding.tvSearchTag.setText(selectedFilterValues.get(i).getName());
                binding.getRoot().setOnClickListener(v -> removeTag(selectedFilterValues, doorLayout, v));
            }
            // Without a keyword, a "" goes in front so index 0 of keywordTags stays the keyword
            // slot: chips [Red, 128G] give ["", "Red", "128G"].
            if (StringUtils.isEmpty(keyword) && !keywordTags.isEmpty()) {
                keywordTags.add(0, "");
            }
            // 将滚动条滚动到最右侧
            scrollView.post(() -> scrollToEnd(scrollView));
            searchFlipper.addView(scrollView);
            searchFlipper.stopFlipping();
        }
    }

    private void onTagClick(View v) {
        searchBarLayout.performClick();
    }

    private static void scrollToEnd(HorizontalScrollView scrollView) {
        scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    private void rebuildSelectedValues() {
        // Type rows are skipped, and so is the brand screening on type "3" lists, whose brand
        // lives in the model pick.
        selectedScreeningValues.clear();
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> filterType : screeningValues.entrySet()) {
            if (filterType.getKey().equals(categoryTitle)) {
                continue;
            }
            for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> valueRow : filterType.getValue().entrySet()) {
                if ("3".equals(searchType) && filterType.getKey().equals("" + brandFilterId)) {
                    continue;
                }
                selectedScreeningValues.add(valueRow.getValue());
            }
        }
    }

    private void hideFilterDialog() {
        // Only acts when the dialog is open. Type "3" lists resync the model helper, dropping
        // unconfirmed picks, before the dialog's screening is refreshed.
        if (topFilterDialog.getVisibility() == View.VISIBLE) {
            topFilterDialog.setVisibility(View.GONE);
            if ("3".equals(searchType)) {
                filterHelper.syncSelection(false);
            }
            refreshFilterState(topFilterDialogAdapter != null ? topFilterDialogAdapter.getScreeningBean() : null, true, false);

        }
    }

    protected void setSortState(int id, int order) {
        sortId = id;
        sortOrder = order;
    }

    private void copyList(List<String> source, List<String> target) {
        // Copies item references in order after clearing the target; a null on either side leaves
        // everything unchanged.
        if (source == null || target == null) {
            return;
        }
        target.clear();
        for (String item : source) {
            target.add(item);
        }
    }

    private void copyScreeningMap(LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> source,
                                  LinkedHashMap<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> target) {
        if (source == null || target == null) {
            return;
        }
        target.clear();
        for (Map.Entry<String, LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean>> typeEntry : source.entrySet()) {
            LinkedHashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> copiedRow = new LinkedHashMap<>();
            for (Map.Entry<String, ProducListSearchEntity.ScreeningBean.ValueBean> valueEntry : typeEntry.getValue().entrySet()) {
                copiedRow.put(valueEntry.getKey(), ProducListSearchEntity.ScreeningBean.ValueBean.getBean(valueEntry.getValue()));
            }
            target.put(typeEntry.getKey(), copiedRow);
        }
    }

    private void applyHspids(List<String> selectedHspids) {
        // Marks filters as changed, stores the hspids in filter and helper, clears the keyword,
        // commits temp selections and closes the dialog.
        filterChanged = true;
        filterBean.setHspid(selectedHspids);
        filterHelper.setSelectedHspids(filterBean.getHspid());
        setKeyword("");
        syncScreeningValues();
        topFilterDialog.setVisibility(View.GONE);
        Statistics2.INSTANCE.track("secondTypeChoose", "",
                "良品列表页机型选择");
    }

    private boolean isCollPartLocked(int index) {
        // A slot is locked while no filter has changed, it lies before the sort slots (index <
        // size-3) and its pending value isn't "0".
        return !filterChanged && pendingCollParts.size() - 3 > index && !pendingCollParts.get(index).equals("0");
    }

    private boolean hasLockedCollParts() {
        // Only paths longer than five can have middle slots (2 to size-4); any non-"0" there means
        // fixed values.
        if (originalCollParts.size() <= 5) {
            return false;
        }
        for (int i = 2; i < originalCollParts.size() - 3; i++) {
            if (!originalCollParts.get(i).equals("0")) {
                return true;
            }
        }
        return false;
    }

    private void updatePendingCollParts(ArrayList<ProducListSearchEntity.ScreeningBean> screenings) {
        // For each middle slot, the original ids already offered by the matching screening (index
        // i-1) are removed, and what remains becomes the fixed pending value. With original
        // "7_8_9" and offered ids 7 and 8, pending becomes "9".
        if (filterChanged || !hasLockedCollParts() || CollectionUtils.isEmpty(screenings) || screenings.size() <= 1) {
            return;
        }
        for (int i = 2; i < originalCollParts.size() - 3; i++) {
            // Stops once the screening list has no entry for the slot.
            if (i > screenings.size()) {
                return;
            }
            ProducListSearchEntity.ScreeningBean screeningBean = screenings.get(i - 1);
            if (CollectionUtils.isEmpty(screeningBean.getValue())) {
                continue;
            }
            ArrayList<String> partIds = new ArrayList<>(Arrays.asList(originalCollParts.get(i).split("_")));
            if (partIds.size() == 1 && partIds.get(0).equals("0")) {
                continue;
            }
            // 去掉当前筛选项中已存在的值，剩余的作为固定部分
            for (ProducListSearchEntity.ScreeningBean.ValueBean value : screeningBean.getValue()) {
                if (partIds.contains(value.getId())) {
                    partIds.remove(value.getId());
                }
            }
            StringBuilder partBuilder = new StringBuilder();
            for (String partId : partIds) {
                partBuilder.append(partId);
                partBuilder.append("_");
            }
            String part = partBuilder.toString();
            if (part.endsWith("_")) {
                part = part.substring(0, part.length() - 1);
            }
            pendingCollParts.set(i, TextUtils.isEmpty(part) ? "0" : part);
        }
    }

    @Override
    public void onFilterDataLoaded(boolean typesAtEnd, ArrayList<ProducListSearchEntity.SearchTypes> searchTypes,
                                   ArrayList<ProducListSearchEntity.ScreeningBean> screenings,
                                   ArrayList<ProducListSearchEntity.ModelListBean> models, boolean onlyRefreshModel) {
        dismissLoading();
        // The first "品牌" (brand) screening sets brandFilterId; on type "3" lists with models it
        // stays out of the drawer, since the model picker covers brands.
        ArrayList<ProducListSearchEntity.ScreeningBean> drawerScreenings = new ArrayList<>();
        brandFilterId = -1;
        for (ProducListSearchEntity.ScreeningBean screening : screenings) {
            if (brandFilterId == -1 && "品牌".equals(screening.getName())) {
                brandFilterId = screening.getId();
                if ("3".equals(searchType) && CollectionUtils.isNotEmpty(models)) {
                    continue;
                }
            }
            drawerScreenings.add(screening);
        }
        // Selections are restored from the path before the drawer binds, so its rows show them
        // right away.
        restoreScreeningState(screenings);
        if (drawerFilterAdapter == null) {
            setupDrawerFilter();
        }
        drawerFilterAdapter.updateData(drawerScreenings);
        updatePendingCollParts(screenings);
        // A model-only refresh leaves the top bar as is and only updates the model summary.
        if (!onlyRefreshModel) {
            bindTopFilterBar(typesAtEnd, searchTypes, screenings, models);
            refreshAllFilters(true, false);
        } else {
            updateShFilterVisibility();
        }
    }

    private void bindTopFilterBar(boolean typesAtEnd, ArrayList<ProducListSearchEntity.SearchTypes> searchTypes,
                                  ArrayList<ProducListSearchEntity.ScreeningBean> screenings,
                                  ArrayList<ProducListSearchEntity.ModelListBean> models) {
        // Builds the top bar: an optional type list as header or footer, then screenings with
        // values, with the model tab replacing slot 1 when models exist.
        ArrayList<ProducListSearchEntity.ScreeningBean> topScreenings = new ArrayList<>();
        topScreenings.addAll(screenings);
        HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> typeValues = new HashMap<>();
        List<ProducListSearchEntity.ScreeningBean.ValueBean> sortedTypeValues = new ArrayList<>();
        CategoryDetailAdapter typeAdapter = null;
        if (searchTypes != null && !searchTypes.isEmpty()) {
            // Search types become a synthetic screening keyed by the type title, with each type
            // number as value id; the pending type is the single committed pick.
            ProducListSearchEntity.ScreeningBean typeScreening = new ProducListSearchEntity.ScreeningBean();
            typeScreening.setValue(new ArrayList<>());
            typeScreening.setName(categoryTitle);
            typeValues = getOrCreateScreeningMap(categoryTitle);
            ProducListSearchEntity.ScreeningBean.ValueBean selectedType = null;
            for (ProducListSearchEntity.SearchTypes type : searchTypes) {
                ProducListSearchEntity.ScreeningBean.ValueBean typeValue = new ProducListSearchEntity.ScreeningBean.ValueBean();
                typeValue.setName(type.getName());
                typeValue.setId("" + type.getType());
                typeScreening.getValue().add(typeValue);
                if (filterBean.getSearchType().equals(typeValue.getId()) && typeValues != null) {
                    typeValues.clear();
                    typeValues.put(typeValue.getId(), typeValue);
                    selectedType = typeValue;
                }
            }
            sortedTypeValues.addAll(typeScreening.getValue());
            // 选中的类型排到第一位
            if (selectedType != null) {
                // The chosen type is swapped with the first one: [A(1), B(2), C(3)] with pending
                // "3" gives [C, B, A].
                int selectedIndex = sortedTypeValues.indexOf(selectedType);
                ProducListSearchEntity.ScreeningBean.ValueBean firstType = sortedTypeValues.get(0);
                sortedTypeValues.set(0, selectedType);
                sortedTypeValues.set(selectedIndex, firstType);
            }
            topScreenings.add(0, typeScreening);
            categoryDetailAdapter.setSelectedValues(categoryTitle, typeValues);
            categoryDetailAdapter.setSingleChoice(true);
            categoryDetailAdapter.updateData(typeScreening.getValue());
            classifyLayout.setVisibility(View.VISIBLE);
        } else {
            classifyLayout.setVisibility(View.GONE);
        }
        int size = topScreenings.size();
        topFilterAdapter.removeAllHeaderView();
        topFilterAdapter.removeAllFooterView();
        if (size < 1) {
            topFilterRecycler.setVisibility(View.GONE);
            return;
        }
        topFilterRecycler.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) topFilterDialog.getLayoutParams()).setMargins(0, (int) topFilterRecycler.getY() + SizeUtils.dp2px(40f), 0, 0);
        if (classifyLayout.getVisibility() != View.GONE) {
            RecyclerView typeRecycler = new RecyclerView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            typeAdapter = new CategoryDetailAdapter(false, this::onCategorySelected, this::onScreeningCategory);
            typeAdapter.setData(sortedTypeValues);
            typeAdapter.setSelectedValues(categoryTitle, typeValues);
            typeAdapter.setSingleChoice(true);
            typeAdapter.setOnConfirmClickListener(v -> onTopCategoryConfirmClick(v));
            // typesAtEnd puts the type list after the screenings with right padding, otherwise
            // before them.
            if (typesAtEnd) {
                typeRecycler.setPadding(0, 0, SizeUtils.dp2px(10f), 0);
                topFilterAdapter.addFooterView(typeRecycler, -1, 0);
            } else {
                typeRecycler.setPadding(SizeUtils.dp2px(2f), 0, 0, 0);
                topFilterAdapter.addHeaderView(typeRecycler, -1, 0);
            }
            typeRecycler.setLayoutParams(params);
            typeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            typeAdapter.setLayoutManager(typeRecycler.getLayoutManager());
            typeRecycler.setAdapter(typeAdapter);
        }
        if (models != null && !models.isEmpty()) {
            filterHelper.setModelList(null);
            ProducListSearchEntity.ScreeningBean modelScreening = new ProducListSearchEntity.ScreeningBean();
            modelScreening.setValue(new ArrayList<>());
            modelScreening.setName("机型");
            // Whatever sits at index 1 is replaced by a "机型" (model) tab; the size counted above
            // stays valid.
            topScreenings.remove(1);
            topScreenings.add(1, modelScreening);
        }
        filterHelper.setModelList(models);
        ArrayList<ProducListSearchEntity.ScreeningBean> visibleScreenings = new ArrayList<>();
        // The type entry at index 0, present only when types exist, is skipped; it is shown by
        // the type list instead.
        for (int i = classifyLayout.getVisibility() != View.GONE ? 1 : 0; i < size; i++) {
            ProducListSearchEntity.ScreeningBean screening = topScreenings.get(i);
            if (screening.isSHModel() || !CollectionUtils.isEmpty(screening.getValue())) {
                visibleScreenings.add(screening);
            }
        }
        // The type list is told how many screening tabs follow it.
        if (typeAdapter != null) {
            typeAdapter.setFilterCount(visibleScreenings.size());
        }
        topFilterAdapter.setList(visibleScreenings);
        topFilterAdapter.setSearchTypeCount(searchTypes == null ? 0 : searchTypes.size());
    }

    public void restoreScreeningState(ArrayList<ProducListSearchEntity.ScreeningBean> screenings) {
        // Makes sure every screening has a committed map, in response order, before reading
        // selections from the path.
        for (ProducListSearchEntity.ScreeningBean screening : screenings) {
            getOrCreateScreeningMap(screening.getIdStr());
        }
        // Restores from the path when not in keyword mode (with a non-empty path), or whenever
        // slot 1 is set; otherwise a fresh default path is built.
        if (searchMode != 2 && !collParts.isEmpty() || !isCollFirstZero(collParts)) {
            if ((searchMode == 1 || !isCollFirstZero(collParts)) && !screenings.isEmpty()
                    && collParts != null && !collParts.isEmpty()) {
                // A path needs screenings + 4 slots, plus 1 when the first screening isn't "品牌".
                // With 3 screenings starting with brand, a 5-part path gets 2 zeros before its
                // last three slots: ["10","a","6","1","0_0"] becomes
                // ["10","a","0","0","6","1","0_0"].
                int updatedSize = screenings.size() + 3 + 1 + (!screenings.get(0).getName().equals("品牌") ? 1 : 0);
                if (collParts.size() < updatedSize) {
                    ArrayList<String> addItems = new ArrayList<>();
                    int addCount = updatedSize - collParts.size();
                    for (int i = 0; i < addCount; i++) {
                        addItems.add("0");
                    }
                    collParts.addAll(collParts.size() > 3 ? collParts.size() - 3 : collParts.size(), addItems);
                }
                // Slot i is matched against screening i-1. Each "_"-separated id that equals a
                // value id puts that value in the committed map; unknown ids are ignored.
                for (int i = 1; i <= screenings.size() && i < collParts.size(); i++) {
                    String[] strings = collParts.get(i).contains("_") ? collParts.get(i).split("_") : new String[]{collParts.get(i)};
                    ProducListSearchEntity.ScreeningBean screeningBean = screenings.get(i - 1);
                    for (ProducListSearchEntity.ScreeningBean.ValueBean value : screeningBean.getValue()) {
                        for (String string : strings) {
                            if (string.equals(value.getId())) {
                                HashMap<String, ProducListSearchEntity.ScreeningBean.ValueBean> valueBeanHashMap = getOrCreateScreeningMap(screeningBean.getIdStr());
                                valueBeanHashMap.put(value.getId(), value);
                            }
                        }
                    }
                }
            }
        } else {
            ArrayList<String> defaultColls = createDefaultCollParts(screenings.size());
            collParts.clear();
            collParts.addAll(defaultColls);
        }
        // The first restored state becomes the saved one that a later type switch can return to.
        if (savedScreeningValues.isEmpty()) {
            copyScreeningMap(screeningValues, savedScreeningValues);
        }
        refreshFilterTags();
    }

    /**
     * This reads index 1 when the list has it. A null list, or one without index 1, counts as
     * "first zero".
     */
    private boolean isCollFirstZero(ArrayList<String> parts) {
        if (parts != null && parts.size() > 1) {
            return parts.get(1).equals("0");
        }
        return true;
    }

    private void loadNextPage() {
        // Writes the current sort into the path before either branch. At the end, loadMoreEnd gets
        // true only while still on page 1.
        updateSortParts(sortId, sortOrder);
        if (hasMorePages()) {
            currentPage++;
            isFirstPage = false;
            searchListAdapter.getLoadMoreModule().setEnableLoadMore(true);
            searchPresenter.loadProducts(getCollString(), getKeywordForRequest(), productId, currentPage, filterBean, false, activityFilterSelected, "");
        } else {
            searchListAdapter.getLoadMoreModule().loadMoreEnd(currentPage <= 1);
        }
    }

    public String getKeywordForRequest() {
        // Path mode (1) and any unknown mode send an empty keyword; only keyword mode (2) sends
        // it.
        if (searchMode == 1) {
            return "";
        } else if (searchMode == 2) {
            return keyword;
        }
        return "";
    }

    @Override
    public void updateSortParts(int sid, int sortOrder) {
        // Overwrites the two slots before the price. ["5","a","0","0","0_0"] with sort 6 and order
        // 1 becomes ["5","a","6","1","0_0"]; paths shorter than four are left alone.
        int size = collParts.size();
        if (size < 4) {
            return;
        }
        collParts.remove(size - 3);
        collParts.add(size - 3, "" + sid);
        collParts.remove(size - 2);
        collParts.add(size - 2, "" + sortOrder);
    }

    public void requestFirstPage(boolean friendlyRemind, boolean _isActivityClicked, boolean refreshFilter) {
        // Records the sent path, so buildCollParts can skip an identical request later.
        updateSortParts(sortId, sortOrder);
        if (friendlyRemind) {
            showLoading();
        }
        isFirstPage = true;
        currentPage = 1;
        lastCollString = getCollString();
        searchPresenter.loadProducts(getCollString(), getKeywordForRequest(), productId, 1, filterBean, refreshFilter, _isActivityClicked, "");
    }

    protected boolean hasMorePages() {
        // With currentPage 1 and totalPages 3, page 2 is next; with equal values the list is at
        // its end.
        return currentPage < totalPages;
    }

    protected ArrayList<String> ensureCollParts() {
        if (collParts == null) {
            collParts = new ArrayList<>();
        }
        return collParts;
    }

    protected ArrayList<String> createDefaultCollParts(int screeningSize) {
        // Slot 0 is the category or "0", then one "0" per screening, then sort "0", order "0" and
        // price "0_0". Two screenings and no category give ["0","0","0","0","0","0_0"].
        ArrayList<String> result = new ArrayList<>();
        if (selectedCateId == -1) {
            result.add("0");
        } else {
            result.add("" + selectedCateId);
        }
        for (int i = 0; i < screeningSize; i++) {
            result.add("0");
        }
        result.add("0");
        result.add("0");
        result.add("0_0");
        return result;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click closes a visible filter dialog first. The first five ids return, but the
        // scan branch falls through to the checks below.
        hideFilterDialog();
        if (id == R.id.layout_type) {
            String layoutTypeName = searchListAdapter.isLinearLayout() ? "1" : "0";
            Statistics2.INSTANCE.track("changeSearchViewStyle", layoutTypeName, "搜索列表样式切换");
            listRecycler.post(() -> toggleListStyle());
            return;
        } else if (id == R.id.btn_up) {
            scrollListToTop();
            return;
        } else if (id == R.id.llSearch) {
            Statistics2.INSTANCE.track("searchFromSearchList", "", "搜索列表页搜索栏点击");
            Intent i = new Intent(this, ProductSearchActivity.class);
            i.putExtra("searchType", searchType);
            startActivity(i);
            finish();
            return;
        } else if (id == R.id.back) {
            finish();
            return;
        } else if (id == R.id.btn_scan) {
            Statistics2.INSTANCE.track("scanFromSearchList", "", "搜索列表页扫码按钮点击");
            new PermissionRequest2(this).request(4097, granted -> requestScan(granted));
        }
        if (id == R.id.ll_product_activity_filter) {
            // The activity chip reloads page 1 with the opposite of its current flag;
            // activityFilterSelected itself follows the server response through
            // bindActivityFilter.
            buildCollParts(true, true, false, !activityFilterSelected, false);
        } else if (id == R.id.footprint_bt) {
            Statistics2.INSTANCE.track("viewHistoryFromSearchList", "", "搜索列表页查看浏览记录");
            RouterUtil.instance.openUrl(context, ApiConfig.getHost() + "/member/history");
        }
    }

    private void requestScan(boolean granted) {
        // Opens the scanner only when the request was granted and the camera permission is really
        // held; otherwise the permission dialog shows.
        if (granted && AlertDialogUtil.hasPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            RouterUtil.instance.openUrl(context, "ZXingScan");
        } else {
            AlertDialogUtil.showPermissionDialog(context, 16789508);
        }
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        super.onPanelClosed(featureId, menu);
    }

    /**
     * Exit listener for a menu dismissed by tapping outside: hides the layer and turns the arrow
     * back.
     */
    class SortMenuDismissListener implements Animation.AnimationListener {

        SortMenuDismissListener(LinearLayout sortMenuContent, ImageView imageView) {
            this.content = sortMenuContent;
            this.flagImage = imageView;
        }

        private final LinearLayout content;
        private final ImageView flagImage;

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            content.clearAnimation();
            sortDialogLayout.setVisibility(View.GONE);
            flagImage.setRotation(0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Exit listener for a menu closed by picking an item; onSortItemSelected has already turned
     * the arrow back, so only the layer is hidden.
     */
    class SortMenuHideListener implements Animation.AnimationListener {

        SortMenuHideListener(LinearLayout sortMenuContent) {
            this.content = sortMenuContent;
        }

        private final LinearLayout content;

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            content.clearAnimation();
            sortDialogLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
