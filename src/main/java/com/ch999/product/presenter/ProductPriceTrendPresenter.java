/*
 * One ResultCallback can serve several requests. The type given to loadPriceTrend is not sent to
 * the server; it is kept in the callback's closure and passed back with the answer or the error
 * message. Loading shows through a LoadingHandler, and the cache is skipped.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.view.baseview.ResultCallback;
import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.LoadingHandler;

import config.ApiConfig;
import okhttp3.Call;

/** Loads a product's price trend and hands the answer to the screen under the request's type. */
public class ProductPriceTrendPresenter {
    private final Context context;
    private final ResultCallback callback;

    public ProductPriceTrendPresenter(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Only ppid goes to the server: type 1 for ppid "100" ends in onSuccess(1, entity) or
     * onFail(1, message).
     */
    public void loadPriceTrend(int type, String ppid) {
        new HttpClient().get()
                .url(ApiConfig.baseUrl() + "products/priceTrend/v1")
                .param("ppid", ppid)
                .tag(context)
                .build()
                .execute(new ObjectCallback<ProductPriceTrendEntity>(context, new LoadingHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        callback.onSuccess(type, response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(type, e.getMessage());
                    }

                    @Override
                    public boolean usesCache() {
                        // Returning false forces a network request each time.
                        return false;
                    }
                });
    }
}
