/*
 * Fetches a brand's repair points with a GET that carries brandId, and posts the outcome into
 * brandsData for the screen to observe. Success wraps the parsed BrandsPeirData, and failure wraps
 * the exception's message.
 */
package com.ch999.product.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.product.data.BrandsPeirData;
import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.LoadingHandler;

import config.ApiConfig;
import okhttp3.Call;

/** Loads a brand's repair points for ProductRepairListActivity. */
public class ProductPeirListViewModel extends ViewModel {
    private final MutableLiveData<BaseObserverData<BrandsPeirData>> brandsData = new MutableLiveData<>();

    public MutableLiveData<BaseObserverData<BrandsPeirData>> getBrandsData() {
        return brandsData;
    }

    public void loadBrands(Context context, int brandId) {
        // Each call sends a new request; an earlier answer can still arrive and set the value.
        new HttpClient().get()
                .url(ApiConfig.baseUrl() + "products/brandRepairPoints/v1")
                .param("brandId", brandId)
                .tag(context)
                .build()
                .execute(new ObjectCallback<BrandsPeirData>(context, new LoadingHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        brandsData.setValue(BaseObserverData.obtainSuccData((BrandsPeirData) response));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        brandsData.setValue(BaseObserverData.obtainFailData(e.getMessage()));
                    }

                    // Returns false so this callback does not take a cached answer.
                    @Override
                    public boolean usesCache() {
                        return false;
                    }
                });
    }
}
