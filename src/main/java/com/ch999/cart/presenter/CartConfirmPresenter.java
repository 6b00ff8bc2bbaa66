/*
 * Drives the order confirm page. Every request goes through post, which merges the basket type and
 * ids kept in order with the call's own parameters, so all calls refer to the same set of baskets.
 * Results and errors go to one CartConfirmView. Stock, coupon, submit and delete failures all
 * surface through onSubmitFailed. Deleting restricted products rewrites the ids in order, so
 * requests made after it succeeds cover only the remaining baskets.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scorpio.baselib.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.ApiConfig;
import okhttp3.Call;

/** The confirm page's requests: the order, its stock and price, its coupons, the submit. */
public class CartConfirmPresenter {
    private final Context context;
    private final CartConfirmContract.CartConfirmView view;
    /** The chosen baskets (type and ids), sent with every request. */
    private final Map<String, String> order = new HashMap<>();

    /**
     * The type and ids are stored as given, even when null. Only per-call parameters have their
     * null values filtered out, in post.
     */
    public CartConfirmPresenter(Context context, CartConfirmContract.CartConfirmView view, String type, String ids) {
        this.context = context;
        this.view = view;
        order.put("type", type);
        order.put("ids", ids);
    }

    /**
     * Example: order {type:1, ids:5,6} with params {ids:null, way:2} sends {type:1, ids:5,6,
     * way:2}. A non-null per-call ids would replace the stored one for that request only.
     */
    private void post(String path, Map<String, String> params, CacheResultCallback<?> callback) {
        // Copying order keeps the per-call parameters out of the shared map, so they never carry
        // over to later requests.
        Map<String, String> all = new HashMap<>(order);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null choice is neither sent nor allowed to overwrite type or ids.
            if (entry.getValue() != null) {
                all.put(entry.getKey(), entry.getValue());
            }
        }
        new HttpRequest().post().url(ApiConfig.getApiUrl() + path).params(all).tag(context).build().execute(callback);
    }

    public void loadConfirmOrder() {
        // An empty map means the request carries only type and ids.
        post("order/confirm/v1", new HashMap<>(), new CacheResultCallback<CartConfirmOrderEntity>(context) {
            @Override
            public void onSucc(CartConfirmOrderEntity data, String msg, String code, int id) {
                view.onConfirmOrderLoaded(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onLoadFailed(e.getMessage());
            }
        });
    }

    /** Stock, delivery, payment and freight for the page's choices. */
    public void loadStockPrice(Map<String, String> choices) {
        post("order/confirm/stockPrice/v1", choices, new CacheResultCallback<StockStateTimeData>(context) {
            @Override
            public void onSucc(StockStateTimeData data, String msg, String code, int id) {
                view.bindStockData(true, data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The view first gets false with null data and then the error message, so
                // bindStockData must accept null.
                view.bindStockData(false, null);
                view.onSubmitFailed(e.getMessage());
            }
        });
    }

    /** The coupons for the delivery chosen, those of codes marked in use. */
    public void loadCoupons(Map<String, String> choices) {
        post("order/confirm/coupon/v1", choices, new CacheResultCallback<CouponBean>(context) {
            @Override
            public void onSucc(CouponBean data, String msg, String code, int id) {
                view.onCouponsLoaded(data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onSubmitFailed(e.getMessage());
            }
        });
    }

    public void commitOrder(CommitOrderEntity submitOrder, String pwd) {
        Map<String, String> params = new HashMap<>();
        // Gson leaves null fields out of the tree by default, so they are not sent. Any field that
        // serialises to an object or array makes getAsString throw.
        JsonObject json = new Gson().toJsonTree(submitOrder).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            params.put(entry.getKey(), entry.getValue().getAsString());
        }
        // Put after the entity's fields, so it replaces any field of the same name. A null pwd is
        // then dropped by post.
        params.put("payPwd", pwd);
        post("order/confirm/submit/v1", params, new CacheResultCallback<String>(context) {
            @Override
            public void onSucc(String orderId, String msg, String code, int id) {
                view.onOrderSubmitted(orderId);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onSubmitFailed(e.getMessage());
            }
        });
    }

    /** Takes the restricted products (their basket ids) out of the cart and the order. */
    public void deleteRestrictedProducts(String basketIds) {
        Map<String, String> params = new HashMap<>();
        params.put("basketIds", basketIds);
        post("order/confirm/deleteRestricted/v1", params, new CacheResultCallback<String>(context) {
            @Override
            public void onSucc(String ids, String msg, String code, int id) {
                // The ids are replaced before the view is told. A reload started from
                // onRestrictedRemoved therefore already sends the remaining baskets.
                order.put("ids", ids);
                view.onRestrictedRemoved();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onSubmitFailed(e.getMessage());
            }
        });
    }
}
