package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.product.data.ProSearchFilterBean;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductImageMarkBean;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;

import config.ApiConfig;
import contract.SearchListContract;
import okhttp3.Call;
import productlist.ProductListView;

/**
 * Loads the pages of the product list for a coll path, keyword and filter, and hands each page to
 * the list screen: to its product-list answers when it has them (onSearchResult, onScreeningLoaded,
 * onProductListLoaded), else straight to the list callbacks.
 */
public class SearchListPresenter {
    private final Context context;
    private final SearchListContract.ListDataCallback callback;
    private boolean keywordChanged = true;

    public SearchListPresenter(Context context, SearchListContract.ListDataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setKeywordChanged(boolean keywordChanged) {
        this.keywordChanged = keywordChanged;
    }

    /**
     * One page of products. refreshFilter (or a changed keyword) asks for the screenings again;
     * a page past the first only adds products.
     */
    public void loadProducts(String coll, String keyword, String productId, int page, ProSearchFilterBean filter,
                             boolean refreshFilter, boolean activityClicked, String itemList) {
        boolean withFilter = refreshFilter || keywordChanged;
        keywordChanged = false;
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "products/search/v1")
                .param("coll", coll)
                .param("keyword", keyword)
                .param("productId", productId)
                .param("page", page)
                .param("searchType", filter.getSearchType())
                .param("shopId", filter.getShopId())
                .param("hspid", filter.getHspid() == null ? "" : TextUtils.join(",", filter.getHspid()))
                .param("activity", activityClicked)
                .tag(context).build()
                .execute(new CacheResultCallback<ProducListSearchEntity>(context) {
                    @Override
                    public void onSucc(ProducListSearchEntity data, String extra, String extraMsg, int id) {
                        onPageLoaded(data, withFilter, itemList);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onLoadError(page > 1);
                    }
                });
    }

    private void onPageLoaded(ProducListSearchEntity data, boolean withFilter, String itemList) {
        if (callback instanceof ProductListView) {
            ProductListView view = (ProductListView) callback;
            view.onSearchResult(data, !withFilter, itemList);
            view.onProductListLoaded(data.getProduct().getPorductList());
            return;
        }
        callback.onProductsLoaded(data.getProduct(), data.getLeaderboard(), data.getLayout());
        callback.onSearchDataLoaded(data, false);
        if (withFilter) {
            callback.onFilterDataLoaded(data.isScreeningSortFirst(), data.getSearchTypes(), data.getScreening(), data.getModelList(), false);
        }
    }

    /** The filter data of another search type: only the screenings and categories, no products. */
    public void loadSearchTypeData(String searchType, int cateId, boolean friendlyRemind) {
        if (friendlyRemind) callback.showLoading();
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "products/search/v1")
                .param("coll", (cateId > 0 ? cateId : 0) + "-0-0-0-0_0")
                .param("searchType", searchType)
                .param("page", 1)
                .tag(context).build()
                .execute(new CacheResultCallback<ProducListSearchEntity>(context) {
                    @Override
                    public void onSucc(ProducListSearchEntity data, String extra, String extraMsg, int id) {
                        if (callback instanceof ProductListView) {
                            ((ProductListView) callback).onScreeningLoaded(data);
                        } else {
                            callback.onSearchDataLoaded(data, true);
                        }
                        callback.resetAndReload(searchType, false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onLoadError(false);
                    }
                });
    }

    /** The corner marks of second-hand products, for the header strip or for the list. */
    public void loadImageMarks(String ids, boolean isHeader) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "products/imageMarks/v1").param("ids", ids)
                .tag(context).build()
                .execute(new CacheResultCallback<ArrayList<ProductImageMarkBean>>(context) {
                    @Override
                    public void onSucc(ArrayList<ProductImageMarkBean> data, String extra, String extraMsg, int id) {
                        callback.onImageMarksLoaded(data, isHeader);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /** A reset of the drawer's filters asks for the screenings again with the next page one. */
    public void onFilterReset() {
        keywordChanged = true;
    }
}
