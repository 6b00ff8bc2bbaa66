/*
 * Runs a product search and category list screen on top of a base search activity, and serves as
 * the ProductListView that the presenter calls back. initData turns the intent's keyword, search
 * type, shop ids, list style and dash-separated "coll" path into filter state, sort state and
 * price fields, then starts the first refresh. Presenter callbacks bind each page of results. Page
 * 1 also binds image filters, search info and a listener that resets sort and coll parts when the
 * search type changes. Each loaded page's ids drive follow-up stock or used-product requests, and
 * the activity listens on an Otto bus between onCreate and onDestroy.
 */
package com.ch999.product.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.jiujibase.databinding.EmptyProductLayoutBinding;
import com.ch999.jiujibase.databinding.LayoutRecommendTitleBinding;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.lib.view.swipeback.SwipeBackListener;
import com.ch999.product.R;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductSearchListFloatingBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.StockShopBean;
import com.ch999.product.helper.FloatingBeanProvider;
import com.ch999.product.helper.ProductListHelper;
import com.ch999.product.helper.ScreeningListener;
import com.ch999.product.helper.SearchHelper;
import com.ch999.product.view.baseview.BaseViewSearchNewListActivity;
import com.ch999.statistics.ParaData;
import com.ch999.statistics.Statistics;
import com.github.mzule.activityrouter.router.a0_2;
import com.scorpio.mylib.Routers.RouterHelper;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.OttoBusProvider;
import com.scorpio.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;

import routing.Route;
import productlist.ProductListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route({
        "https://m.shop.example/list/:coll",
        "https://m.shop.example/search/:coll",
        "https://m.shop.example/search",
        "https://www.shop.example/list/:coll",
        "https://www.shop.example/search/:coll",
        "list"
})
public class ProductSearchNewListActivity extends BaseViewSearchNewListActivity implements SwipeBackListener, ProductListView {
    // Set to false by the first result whose current page is 1.
    public boolean isFirstLoad = true;
    private View emptyHeaderView;
    private View recommendTitleView;
    private SearchHelper searchHelper;
    // createFloatingBean reads the current search fields when called. For search type "3" the
    // category text is the filter summary joined with "-"; for other types it is selectedCateName.
    private final FloatingBeanProvider floatingBeanProvider = new FloatingBeanProvider() {
        @Override
        @NonNull
        public ProductSearchListFloatingBean createFloatingBean() {
            return new ProductSearchListFloatingBean(searchType, keyword, productId, getCollString(), filterHelper.getSelectedHspidsText(), "3".equals(searchType) ? filterHelper.buildSummary("-") : selectedCateName, selectedScreeningValues);
        }
    };

    // Stays true until the first non-null stock result, so a server-selected shop is applied at
    // most once.
    private boolean isFirstStockUpdate = true;

    /**
     * 根据关键词确定搜索类型：含"二手"或"良品"为 3，含"一手"或"优品"为 2，
     * 否则取 Intent 中的 searchType，缺省为 1
     *
     * @param keyword 搜索关键词
     */
    private void applySearchType(String keyword) {
        String str = "";
        if (getIntent().hasExtra("searchType") && !StringUtils.isEmpty(getIntent().getStringExtra("searchType"))) {
            str = getIntent().getStringExtra("searchType");
        } else {
            str = "1";
        }
        // The keyword checks run after the intent value and override it. For example, intent
        // searchType "2" with a keyword containing 二手 ends as "3".
        if (keyword.contains("二手") || keyword.contains("良品")) {
            str = "3";
        } else if (keyword.contains("一手") || keyword.contains("优品")) {
            str = "2";
        }
        // The same value goes to the filter bean, initialSearchType and searchType. The adapter
        // and store layout are then updated before a refresh with empty arguments.
        filterBean.setSearchType(str);
        initialSearchType = str;
        searchType = str;
        searchListAdapter.setSearchType(searchType);
        updateStoreLayoutVisibility(searchType);
        presenter.refreshSearch("", "");
    }

    private void onBrandStoreClick(ProducListSearchEntity.Monopoly monopoly, View view) {
        Statistics2.INSTANCE.reportLaunchWithId(
                "viewBrandStoreFromSearchList",
                "" + monopoly.getBrandId(),
                "搜索列表页品牌馆点击"
        );
        new RouterHelper
                .Builder()
                .setUrl(monopoly.getBrandStoreLink())
                .setActivity(ProductSearchNewListActivity.this)
                .go();
    }

    private void bindMonopoly(ProducListSearchEntity.Monopoly monopoly) {
        // The brand block shows only when a store link exists and the top advert is not visible.
        // Its tag is "1" while shown and null while hidden.
        boolean hasBrandStore = monopoly != null && !TextUtils.isEmpty(monopoly.getBrandStoreLink());
        boolean canShow = hasBrandStore && topAdvBinding.getRoot().getVisibility() != View.VISIBLE;
        if (canShow) {
            brandsLayout.setTag("1");
            brandsLayout.setOnClickListener(view -> onBrandStoreClick(monopoly, view));
            setViewVisibility(brandsLayout, View.VISIBLE);
            ImageLoader.load(monopoly.getBanner(), brandsAdImage);
            ImageLoader.load(monopoly.getDivisionLogo(), largeBrandImage);
            brandFollowerText.setText(monopoly.getCareNum());
            brandIntroText.setText(monopoly.getDescription());
            brandNameText.setText(monopoly.getName());
        } else {
            setViewVisibility(brandsLayout, View.GONE);
            brandsLayout.setTag(null);
        }
    }

    @Override
    public void onScreeningLoaded(ProducListSearchEntity producListSearch) {
        // Both binders get true here, while onSearchResult passes false for the same kind of data.
        onSearchDataLoaded(producListSearch, true);
        onFilterDataLoaded(producListSearch.isScreeningSortFirst(), producListSearch.getSearchTypes(), producListSearch.getScreening(), producListSearch.getModelList(), true);
    }

    @Override
    public void onRemarkResult(boolean refreshRemark, String remark) {
        updateRemark(refreshRemark);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        String coll = intent.getStringExtra("coll");
        String keyword2 = "";
        if (intent.hasExtra("keyword")) {
            keyword2 = intent.getStringExtra("keyword");
        }
        // "w" is read after "keyword", so when both extras exist "w" wins.
        if (intent.hasExtra("w")) {
            keyword2 = intent.getStringExtra("w");
        }
        // Runs before requestInitData, which uses the initialSearchType set here.
        applySearchType(keyword2);
        if (intent.hasExtra("hspid")) {
            String shopid = intent.getStringExtra("hspid");
            if (!StringUtils.isEmpty(shopid)) {
                // Comma-separated ids become map entries keyed by themselves, so duplicates
                // collapse before the map is copied into the filter bean.
                for (String id : shopid.split(",")) {
                    filterHelper.getSelectedHspidMap().put(id, id);
                }
                filterHelper.fillFilterBean(filterBean);
            }
        }

        presenter.requestInitData(initialSearchType, getIntent().getStringExtra(a0_2.a));

        ParaData collParam = new ParaData("coll", coll);
        ParaData searchParam = new ParaData("search", keyword2);

        Statistics.getInstance().onCreate(this, getIntent().getStringExtra(a0_2.a),
                Arrays.asList(collParam, searchParam));


        String style = intent.getStringExtra("style");
        // An empty or non-numeric style falls back to list style 0.
        if (!TextUtils.isEmpty(style) && StringUtils.isNumeric(style)) {
            setListStyle(Integer.valueOf(style));
        } else {
            setListStyle(0);
        }
        String productId = intent.getStringExtra("productId");
        ArrayList<String> params = ensureCollParts();
        // A keyword or productId means a search; without either, coll alone defines the category
        // listing.
        boolean isSearchStr = (!TextUtils.isEmpty(keyword2) || !TextUtils.isEmpty(productId));
        if (!isSearchStr) {
            if (!TextUtils.isEmpty(coll)) {
                // coll loses ".html" and is split on "-". A last part without "_" has no price
                // range, so the parts are padded with "0" up to four and "0_0" is appended. If
                // params starts empty, "12-5" becomes [12, 5, 0, 0, 0_0].
                Collections.addAll(params, coll.replace(".html", "").split("-"));
                if (!params.get(params.size() - 1).contains("_")) {
                    for (int m = params.size(); m < 4; m++) {
                        params.add("0");
                    }
                    params.add("0_0");
                }
                initCollParts(params);
            }
        } else {
            // Search mode sets pendingSortIndex to 1 and pads coll the same way. The parts then go
            // to setSearchParams with the keyword and productId instead of initCollParts.
            pendingSortIndex = 1;
            if (!TextUtils.isEmpty(coll)) {
                Collections.addAll(params, coll.replace(".html", "").split("-"));
                if (!params.get(params.size() - 1).contains("_")) {
                    for (int m = params.size(); m < 4; m++) {
                        params.add("0");
                    }
                    params.add("0_0");
                }
            }
            setSearchParams(params, keyword2, productId);
        }

        // 倒数第三、第二段为排序方式，末段为价格区间
        int sortIndex2 = defaultSortId;
        int sortOrder2 = defaultSortOrder;
        // Needs more than three parts, and any part that fails to parse keeps the default. With
        // [12, 5, 0, 0, 0_0], index 2 gives sort 0 and index 3 gives order 0.
        if (params != null && params.size() > 3) {
            try {
                sortIndex2 = Integer.parseInt(params.get(params.size() - 3));
            } catch (Exception ignored) {
            }
            try {
                sortOrder2 = Integer.parseInt(params.get(params.size() - 2));
            } catch (Exception ignored) {
            }
        }
        setSortState(sortIndex2, sortOrder2);
        refreshList(true);
        // The "low_high" part fills a price field only when its value is above zero. "100_500"
        // fills both, "0_0" fills neither, and "100_" splits to one element, so only the lower
        // field is filled.
        if (params != null && !params.isEmpty() && params.get(params.size() - 1).contains("_")) {
            String[] priceResult = params.get(params.size() - 1).split("_");
            double left = ImagePicker.parseDouble(priceResult[0]);
            double right = priceResult.length > 1 ? ImagePicker.parseDouble(priceResult[1]) : 0;
            if (left > 0) lowestPriceEdit.setText(priceResult[0]);
            if (right > 0) highestPriceEdit.setText(priceResult[1]);
        }
        // onSearchResult uses this helper when binding page-1 results.
        searchHelper = new SearchHelper(context, searchListAdapter);
    }

    @Nullable
    @Override
    public String getFloatingTitle() {
        return floatingBeanProvider.getFloatingTitle();
    }

    @Override
    public void onSearchResult(ProducListSearchEntity producListSearch, boolean isStyle, String itemList) {
        // Only the first page-1 result clears isFirstLoad; later pages leave it unchanged.
        if (producListSearch.getProduct().getCurrentPage() == 1 && isFirstLoad) {
            isFirstLoad = false;
        }
        showEmptyState(false,false);
        bindSortBar(producListSearch.getSort());
        bindActivityFilter(producListSearch.getScreeningActivity());
        setTotalPage(producListSearch.getProduct().getTotalPage());
        onProductsLoaded(producListSearch.getProduct(),producListSearch.getLeaderboard(), producListSearch.getLayout());
        onSearchDataLoaded(producListSearch,false);
        onFilterDataLoaded(producListSearch.isScreeningSortFirst(), producListSearch.getSearchTypes(), producListSearch.getScreening(), producListSearch.getModelList(), false);
        // Page-1 results also bind image filters, second-discount goods and the feedback window.
        // When isStyle is true the method returns early, which skips the search info, the listener
        // and bindMonopoly for that result.
        if (producListSearch.getProduct().getCurrentPage() == 1) {
            onImageScreensLoaded(producListSearch.getImageScreen());
            onSecondDiscountGoodsLoaded(producListSearch.getSecondDiscountGoods());
            feedbackHelper.setWindowDisplay(producListSearch.isFeedbackWindowsDisplay());
            if (isStyle) return;
            searchHelper.bindSearchInfo(searchType, getKeywordForRequest(), selectedScreeningValues, collParts, producListSearch.getLayout(), producListSearch.getScreening(), producListSearch.getProduct().isGuessLike());
            searchHelper.bindImageScreen(producListSearch.getImageScreen(), producListSearch.getScreening());
            // A new listener replaces the old one on each page-1 result. A search type change
            // resets sort to the defaults and replaces collParts with 8 default parts before
            // reloading, so the previous type's coll path is not reused.
            searchListAdapter.setScreeningListener(new ScreeningListener() {
                @Override
                public void onImageScreenClick(@NonNull ProducListSearchEntity.ScreeningBean.ValueBean valueBean) {
                    applyImageScreen(valueBean, null);
                }

                @Override
                public void onSearchTypeChange(@NonNull String searchType) {
                    filterBean.setSearchType(searchType);
                    final boolean searchTypeChanged = applySearchTypeChange(false, false);
                    sortId = defaultSortId;
                    sortOrder = defaultSortOrder;
                    collParts.clear();
                    collParts.addAll(createDefaultCollParts(8));
                    reloadList(searchTypeChanged, true, false);
                }
            });
        }
        bindMonopoly(producListSearch.getMonopoly());

    }

    @Override
    public void onAdvertiseLoaded(List<SearchAdvertiseBean> advertiseList) {
        searchListAdapter.setAdvertiseList(advertiseList);
    }

    @Override
    protected void setLoadMoreEnabled(boolean enabled) {
        // The two header views are built once and reused. They are removed first whenever they
        // exist, so repeated calls never stack them, and they are added back only when enabled.
        if (emptyHeaderView != null) {
            searchListAdapter.removeHeaderView(emptyHeaderView);
            searchListAdapter.removeHeaderView(recommendTitleView);
        }
        if (emptyHeaderView == null) {
            emptyHeaderView = EmptyProductLayoutBinding.inflate(getLayoutInflater(), listRecycler, false).getRoot();
            // The 280dp and 44dp heights and the 2dp padding are converted to pixels with dip2px.
            emptyHeaderView.getLayoutParams().height = (AlertDialogUtil.dip2px(context, 280.0F));
            LayoutRecommendTitleBinding titleBinding = LayoutRecommendTitleBinding.inflate(getLayoutInflater(), listRecycler, false);
            titleBinding.titleText.getLayoutParams().height = (AlertDialogUtil.dip2px(context, 44.0F));
            int padding = AlertDialogUtil.dip2px(context, 2.0F);
            titleBinding.titleText.setPadding(padding, 0, padding, 0);
            titleBinding.titleText.setText(R.string.guess_what_you);
            recommendTitleView = titleBinding.getRoot();
        }

        if (enabled) {
            searchListAdapter.addHeaderView(emptyHeaderView);
            searchListAdapter.addHeaderView(recommendTitleView);
        }
    }

    @Override
    protected void onGuessLikeLoaded(boolean isGuessLike) {
        // Guess-like results put the empty-state header and the recommendation title above the
        // list.
        setLoadMoreEnabled(isGuessLike);
    }

    @Override
    public void onStockShopLoaded(StockShopBean data) {
        if (data != null) {
            // The server-selected shop fills the filter only on the first stock update and only if
            // no shop id is set yet. Later updates change only the adapter's stock shops.
            if (isFirstStockUpdate && TextUtils.isEmpty(filterBean.getShopId())) {
                if (data.getSelectedShop() != null && !TextUtils.isEmpty(data.getSelectedShop().getShopId())) {
                    filterBean.setShopId(String.valueOf(data.getSelectedShop().getShopId()));
                    storeNameText.setText(data.getSelectedShop().getFullName());
                    storeStockImage.setVisibility(View.VISIBLE);
                    storeStockDeleteButton.setVisibility(View.VISIBLE);
                }
            }
            isFirstStockUpdate = false;
            searchListAdapter.setStockShops(data.getStockShops());
        }
    }

    @Nullable
    @Override
    public Integer getFloatingType() {
        return floatingBeanProvider.getFloatingType();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OttoBusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OttoBusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        switch (event.getAction()) {
            // Both actions refresh the feedback helper; any other action is ignored.
            case 110047:
            case 110046:
                feedbackHelper.refresh();
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports initialSearchType rather than the current searchType, together with the request
        // keyword and coll string.
        Map<String, String> params = new HashMap<>();
        params.put("searchType", initialSearchType);
        params.put("keyword", getKeywordForRequest());
        params.put("coll", getCollString());
        Statistics.getInstance().recordOrderProcess(this.getClass(), params);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onGiftLoaded(GiftEntity gift) {
        // Opens RedPacketActivity with the gift and the current request keyword.
        Intent intent = new Intent(context, RedPacketActivity.class);
        intent.putExtra("gift", gift);
        intent.putExtra("searchkey", getKeywordForRequest());
        startActivity(intent);
    }

    @Override
    public void onProductListLoaded(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> itemList) {
        // For search type "1", ppids drive the stock-shop and product-extra requests. For "3",
        // product ids drive the used-product data and stock requests. Other types, and null or
        // empty lists, trigger nothing. The joined ids keep a trailing comma, for example
        // "11,12,".
        boolean isNewProductSearch = "1".equals(searchType);
        if ((isNewProductSearch || "3".equals(searchType)) && itemList != null && !itemList.isEmpty()) {
            StringBuilder idString = new StringBuilder();
            for (ProducListSearchEntity.ProductBean.PorductListEntity product : itemList) {
                idString.append(isNewProductSearch ? product.getPpid() : product.getId()).append(",");
            }
            String ppids = idString.toString();
            if (isNewProductSearch) {
                presenter.requestStockShops(ppids, true, filterBean.getShopId());
                ProductListHelper.Companion.loadProductExtras(ppids, searchListAdapter);
            } else {
                presenter.loadUsedProductData(ppids);
                presenter.loadUsedProductStock(ppids,false);
            }
        }
    }

    @Nullable
    @Override
    public String getFloatingLink() {
        return floatingBeanProvider.getFloatingLink();
    }

    @Nullable
    @Override
    public String getFloatingDesc() {
        return floatingBeanProvider.getFloatingDesc();
    }

    @Override
    public void onSameCityChecked(boolean isSameCity) {
        // A request goes out only when same-city is checked; unchecking sends nothing here.
        if (isSameCity) {
            presenter.requestSameCity(getKeywordForRequest());
        }
    }
}
