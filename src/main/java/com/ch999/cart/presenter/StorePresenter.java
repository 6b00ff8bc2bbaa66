/*
 * Sends the notice screen's HTTP requests and hands each outcome to the StoreView given at
 * construction. Every request is a POST to a path under ApiConfig.getApiUrl(), tagged with the
 * activity, and answered through a CacheResultCallback whose success and error branches each call
 * one StoreView method. The two notice submissions share one private submit step, which carries
 * the caller's requestCode into both outcomes so the view can tell which submission answered.
 * Apart from the activity and the view, no state is kept between calls.
 */
package com.ch999.cart.presenter;

import android.app.Activity;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

import config.ApiConfig;
import okhttp3.Call;

/** The arrival / price-drop notice screen's requests: stores, addresses and the two notices. */
public class StorePresenter {
    /**
     * Serves both as the request tag and as the context each CacheResultCallback is built with.
     */
    private final Activity activity;
    /**
     * Receives every result; all callbacks call it directly.
     */
    private final StoreView view;

    public StorePresenter(Activity activity, StoreView view) {
        this.activity = activity;
        this.view = view;
    }

    /** Stores of the city; a failure reports its message through onLoadSuccess, which ends the wait for stores. */
    public void getStores(String cityId) {
        // The city id travels as the "cityId" form parameter, and the parsed StoryInfoEntity goes
        // unchanged to onStoreInfoLoaded.
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/store/list/v1").param("cityId", cityId).tag(activity).build()
                .execute(new CacheResultCallback<StoryInfoEntity>(activity) {
                    @Override
                    public void onSucc(StoryInfoEntity data, String msg, String code, int id) {
                        view.onStoreInfoLoaded(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadSuccess(e.getMessage());
                    }
                });
    }

    /**
     * Sends no parameters; the parsed list goes to onAddressListLoaded, and a failure's message
     * goes to onLoadFailed.
     */
    public void getAddressList() {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/address/list/v1").tag(activity).build()
                .execute(new CacheResultCallback<List<AddressBean>>(activity) {
                    @Override
                    public void onSucc(List<AddressBean> data, String msg, String code, int id) {
                        // localSel is false for every list that arrives from this request.
                        view.onAddressListLoaded(data, false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoadFailed(e.getMessage());
                    }
                });
    }

    /**
     * All fields are posted as form parameters; requestCode is not sent and is only echoed back to
     * the view.
     */
    public void submitPriceNotify(int requestCode, String ppid, String price, String notifyType, String phone, int way, String id) {
        submit(requestCode, new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/notify/price/v1").param("ppid", ppid)
                .param("price", price).param("notifyType", notifyType).param("phone", phone).param("way", way).param("id", id));
    }

    /**
     * Same as submitPriceNotify, without the price and notifyType parameters.
     */
    public void submitStockNotify(int requestCode, String ppid, String phone, int way, String id) {
        submit(requestCode, new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/notify/stock/v1").param("ppid", ppid)
                .param("phone", phone).param("way", way).param("id", id));
    }

    /**
     * Finishes a partly built request: adds the activity tag, builds and runs it, then passes the
     * raw String body or the exception message to the view with the same requestCode.
     */
    private void submit(int requestCode, com.scorpio.baselib.http.builder.RequestBuilder builder) {
        builder.tag(activity).build().execute(new CacheResultCallback<String>(activity) {
            @Override
            public void onSucc(String data, String msg, String code, int id) {
                view.onSubmitSuccess(requestCode, data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(requestCode, e.getMessage());
            }
        });
    }

    /**
     * Implemented by the screen; each method is called from exactly one callback branch above.
     */
    public interface StoreView {
        void onLoadSuccess(String message);

        void onLoadFailed(String message);

        void onSubmitSuccess(int requestCode, Object obj);

        void onStoreInfoLoaded(StoryInfoEntity entity);

        void onFail(int code, String error);

        void onAddressListLoaded(List<AddressBean> list, boolean localSel);
    }
}
