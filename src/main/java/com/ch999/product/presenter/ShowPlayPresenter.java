/*
 * Sends the show-play kiosk's requests to paths under ApiConfig.baseUrl() and passes their results
 * to a ShowPlayView. The product lookup is a GET; verification and exit are POSTs. Each request is
 * tagged with the presenter's context and answered through the inner Callback, which sends any
 * failure to the view's onError. Both public verify overloads fill a form for the same verify path
 * and hand it to the private verify, so the view hears of either one through onVerifySuccess.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.LoadingHandler;

import config.ApiConfig;
import okhttp3.Call;
import product.detail.view.ShowPlayView;

/** The show-play kiosk's requests: its product, the demo's verification, and its exit. */
public class ShowPlayPresenter {
    private final Context context;
    private final ShowPlayView view;

    public ShowPlayPresenter(Context context, ShowPlayView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches the kiosk's product by ppid, shop and machine type, and hands the parsed
     * GoodsInfoApp to view.onGoodsInfoLoaded; a failure reaches view.onError instead.
     */
    public void loadGoodsInfo(String ppid, String shopId, String machineType) {
        new HttpClient().get().url(ApiConfig.baseUrl() + "showPlay/goodsInfo/v1")
                .param("ppid", ppid).param("shopId", shopId).param("machineType", machineType)
                .tag(context).build()
                .execute(new Callback<GoodsInfoApp>(context) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        // The callback is typed GoodsInfoApp, but onSucc receives a plain Object,
                        // so it is cast back here.
                        view.onGoodsInfoLoaded((GoodsInfoApp) response);
                    }
                });
    }

    /** Checks that the running demo is still registered. */
    public void verify(String ppid, String shopId) {
        verify(new HttpClient().post().url(ApiConfig.baseUrl() + "showPlay/verify/v1")
                .param("ppid", ppid).param("shopId", shopId));
    }

    /** Registers this device as the demo of the typed serial number, at its location. */
    public void verify(String deviceImei, String imei, String lat, String lng, String uuid, String type, String shopId) {
        verify(new HttpClient().post().url(ApiConfig.baseUrl() + "showPlay/verify/v1")
                .param("deviceImei", deviceImei).param("imei", imei).param("lat", lat).param("lng", lng)
                .param("uuid", uuid).param("type", type).param("shopId", shopId));
    }

    /**
     * Shared tail of both verify overloads: it tags and sends whichever form they built, and
     * reports a ShowPlayVerifyBean to the view on success.
     */
    private void verify(com.scorpio.baselib.http.builder.PostFormBuilder request) {
        request.tag(context).build().execute(new Callback<ShowPlayVerifyBean>(context) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                view.onVerifySuccess((ShowPlayVerifyBean) response);
            }
        });
    }

    /**
     * Tells the server the kiosk is leaving show-play; the answer is ignored, but a failure still
     * reaches view.onError through the shared callback.
     */
    public void exitShowPlay(String ppid, String imei, String shopId) {
        new HttpClient().post().url(ApiConfig.baseUrl() + "showPlay/exit/v1")
                .param("ppid", ppid).param("imei", imei).param("shopId", shopId)
                .tag(context).build()
                .execute(new Callback<String>(context) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                    }
                });
    }

    /**
     * An inner, non-static class, so every request reports errors to this presenter's view; each
     * one gets a fresh LoadingHandler.
     */
    private abstract class Callback<T> extends ObjectCallback<T> {
        Callback(Context context) {
            super(context, new LoadingHandler());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.onError(e);
        }

        @Override
        public boolean usesCache() {
            // Every request in this presenter goes through this callback, so all of them answer
            // false here.
            return false;
        }
    }
}
