package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.ProductSearchTopAdBean;
import com.ch999.product.data.SearchAdvertiseBean;
import com.ch999.product.data.StockShopBean;
import com.scorpio.baselib.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import config.ApiConfig;
import contract.SearchListContract;
import okhttp3.Call;
import productlist.ProductListView;

/**
 * The product list's requests around the products: adverts, top adverts and a keyword's red
 * packet when the page opens, the stock of the listed products in stores, and the second-hand
 * products' state and stock.
 */
public class ProductListPresenter {
    private final Context context;
    private final ProductListView view;
    private final SearchListContract.ListDataCallback listCallback;
    private final SearchListPresenter searchPresenter;
    private String keyword = "";

    public ProductListPresenter(Context context, ProductListView view, SearchListContract.ListDataCallback listCallback,
                                SearchListPresenter searchPresenter) {
        this.context = context;
        this.view = view;
        this.listCallback = listCallback;
        this.searchPresenter = searchPresenter;
    }

    /** A new keyword and remark: the next page one asks for its screenings again. */
    public void refreshSearch(String keyword, String remark) {
        this.keyword = keyword;
        searchPresenter.setKeywordChanged(true);
        view.onRemarkResult(remark != null && !remark.isEmpty(), remark);
    }

    /** What the page shows around the products: adverts between them, adverts above them and a red packet. */
    public void requestInitData(String searchType, String rawUrl) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "products/searchInit/v1")
                .param("searchType", searchType).param("keyword", keyword).param("url", rawUrl == null ? "" : rawUrl)
                .tag(context).build()
                .execute(new CacheResultCallback<InitData>(context) {
                    @Override
                    public void onSucc(InitData data, String extra, String extraMsg, int id) {
                        view.onAdvertiseLoaded(data.advertise == null ? new ArrayList<>() : data.advertise);
                        listCallback.onTopAdLoaded(data.topAd);
                        if (data.gift != null) view.onGiftLoaded(data.gift);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onAdvertiseLoaded(new ArrayList<>());
                    }
                });
    }

    /** Which stores hold the listed products (ppids end with a comma). */
    public void requestStockShops(String ppids, boolean suggestShop, String shopId) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "products/stockShops/v1")
                .param("ppids", ppids).param("suggest", suggestShop).param("shopId", shopId)
                .tag(context).build()
                .execute(new CacheResultCallback<StockShopBean>(context) {
                    @Override
                    public void onSucc(StockShopBean data, String extra, String extraMsg, int id) {
                        view.onStockShopLoaded(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onStockShopLoaded(null);
                    }
                });
    }

    /** Whether the listed second-hand products are sold. */
    public void loadUsedProductData(String ids) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "products/usedStatus/v1").param("ids", ids)
                .tag(context).build()
                .execute(new CacheResultCallback<ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean>>(context) {
                    @Override
                    public void onSucc(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean> data, String extra, String extraMsg, int id) {
                        listCallback.onProductStatusLoaded(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listCallback.onLoadError(true);
                    }
                });
    }

    /** The stock text of the listed second-hand products, near the user's city or everywhere. */
    public void loadUsedProductStock(String ids, boolean sameCity) {
        loadStock("products/usedStock/v1", "ids", ids, sameCity);
    }

    /** The listed products that a store of the user's city holds. */
    public void requestSameCity(String keyword) {
        loadStock("products/sameCity/v1", "keyword", keyword, true);
    }

    private void loadStock(String path, String key, String value, boolean sameCity) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + path).param(key, value).param("sameCity", sameCity)
                .tag(context).build()
                .execute(new CacheResultCallback<ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity>>(context) {
                    @Override
                    public void onSucc(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> data, String extra, String extraMsg, int id) {
                        listCallback.onProductsUpdated(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listCallback.onLoadError(true);
                    }
                });
    }

    /** The answer of searchInit. */
    public static class InitData {
        List<SearchAdvertiseBean> advertise;
        ProductSearchTopAdBean topAd;
        GiftEntity gift;
    }
}
