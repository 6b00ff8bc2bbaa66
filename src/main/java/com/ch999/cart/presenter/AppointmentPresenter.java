/*
 * Sends the reservation screen's five requests to the server and routes each answer to one
 * AppointmentView method. Each method builds a new POST to a path under ApiConfig.getApiUrl(),
 * tags it with the context and runs it with a CacheResultCallback. The presenter holds only the
 * context and the view, so calls do not depend on one another's order. Failures of the tips and
 * ways requests both end in onEmptyState. Store, address and submit failures each reach their own
 * view method with the exception's message.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

import config.ApiConfig;
import okhttp3.Call;

/** The product reservation screen's requests: stores, addresses, tips, ways and the submission. */
public class AppointmentPresenter {
    /**
     * Passed both to each request's tag and to each CacheResultCallback.
     */
    private final Context context;
    /**
     * Receives every success and failure. Each request reports to exactly one view method per
     * outcome.
     */
    private final AppointmentView view;

    public AppointmentPresenter(Context context, AppointmentView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asks for the stores of cityId and hands the whole StoryInfoEntity to the view unchanged.
     */
    public void loadStoreList(String cityId) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/store/list/v1").param("cityId", cityId).tag(context).build()
                .execute(new CacheResultCallback<StoryInfoEntity>(context) {
                    @Override
                    public void onSucc(StoryInfoEntity data, String msg, String code, int id) {
                        view.onStoreInfo(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view gets only the exception's message, not the exception itself.
                        view.onStoreError(e.getMessage());
                    }
                });
    }

    /**
     * Sends no parameters, so the answer is the address list as a whole.
     */
    public void loadAddressList() {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/address/list/v1").tag(context).build()
                .execute(new CacheResultCallback<List<AddressBean>>(context) {
                    @Override
                    public void onSucc(List<AddressBean> data, String msg, String code, int id) {
                        // The cache flag is always false on this path, whatever the callback did
                        // internally.
                        view.onAddressList(data, false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onAddressError(e.getMessage());
                    }
                });
    }

    /**
     * Asks for the reservation tips text of the product ppid.
     */
    public void loadAppointmentTips(String ppid) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/appointment/tips/v1").param("ppid", ppid).tag(context).build()
                .execute(new CacheResultCallback<AppointmentTextEntity>(context) {
                    @Override
                    public void onSucc(AppointmentTextEntity data, String msg, String code, int id) {
                        view.showAppointTips(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A tips failure shows no message: it is reported only as an empty state.
                        view.onEmptyState();
                    }
                });
    }

    /**
     * Asks for the reservation ways offered for ppid. The page can then choose the way and id that
     * submitOrder needs.
     */
    public void loadReservationTypes(String ppid) {
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/appointment/types/v1").param("ppid", ppid).tag(context).build()
                .execute(new CacheResultCallback<List<ReservationTypeEntity>>(context) {
                    @Override
                    public void onSucc(List<ReservationTypeEntity> data, String msg, String code, int id) {
                        view.onReservationTypes(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shares onEmptyState with the tips failure, so the view cannot tell the
                        // two failures apart from this call.
                        view.onEmptyState();
                    }
                });
    }

    /** way 1 is store pickup (id is the store), 4 home delivery (id is the address). */
    public void submitOrder(String ppid, int way, String id) {
        // The way is passed as an int, and the id is the store or the address depending on that
        // way.
        new HttpRequest().post().url(ApiConfig.getApiUrl() + "cart/appointment/submit/v1").param("ppid", ppid)
                .param("way", way).param("id", id).tag(context).build()
                .execute(new CacheResultCallback<String>(context) {
                    @Override
                    public void onSucc(String data, String msg, String code, int id) {
                        // On success the message shown is the returned data, not the server's msg.
                        view.onAppointmentResult(true, data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The same view method is used for failure, with isSuc false and the
                        // exception's message.
                        view.onAppointmentResult(false, e.getMessage());
                    }
                });
    }

    /**
     * Each request's success and failure lands on exactly one method of this interface.
     */
    public interface AppointmentView {
        void onEmptyState();

        void onStoreInfo(StoryInfoEntity storyInfoEntity);

        void onAddressList(List<AddressBean> result, boolean cache);

        void onReservationTypes(List<ReservationTypeEntity> list);

        void showAppointTips(AppointmentTextEntity data);

        void onStoreError(String message);

        void onAddressError(String message);

        void onAppointmentResult(boolean isSuc, String message);
    }
}
