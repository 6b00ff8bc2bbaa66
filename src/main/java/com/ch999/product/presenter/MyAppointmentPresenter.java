/*
 * Loading sends a GET and passes the parsed list to the view unchanged. Cancelling and reserving
 * share change, which posts one key/value pair plus a type and reloads the list on success. Every
 * request uses a new LoadingHandler and skips the cache.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.LoadingHandler;

import config.ApiConfig;
import contract.MyAppointmentView;
import okhttp3.Call;

import java.util.List;

/** The user's appointments: load them, cancel one, reserve a product again. */
public class MyAppointmentPresenter {
    private final MyAppointmentView view;

    public MyAppointmentPresenter(MyAppointmentView view) {
        this.view = view;
    }

    public void loadAppointments(Context context) {
        new HttpClient().get()
                .url(ApiConfig.baseUrl() + "appointment/list/v1")
                .tag(context)
                .build()
                .execute(new ObjectCallback<List<MyAppointmentEntity>>(context, new LoadingHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        // Here response is the parsed List<MyAppointmentEntity>, handed over as an
                        // Object.
                        view.onSucc(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }

                    @Override
                    public boolean usesCache() {
                        return false;
                    }
                });
    }

    public void cancelAppointment(Context context, String id) {
        // A cancel has no type, so an empty type is sent.
        change(context, "appointment/cancel/v1", "id", id, "");
    }

    public void makeAppointment(Context context, int ppid, int type) {
        // Numbers are sent as text: ppid 123 with type 2 posts ppid="123" and type="2".
        change(context, "appointment/make/v1", "ppid", String.valueOf(ppid), String.valueOf(type));
    }

    private void change(Context context, String path, String key, String value, String type) {
        new HttpClient().post()
                .url(ApiConfig.baseUrl() + path)
                .param(key, value)
                .param("type", type)
                .tag(context)
                .build()
                .execute(new ObjectCallback<String>(context, new LoadingHandler()) {
                    @Override
                    public void onSucc(Object response, String extra, String extraMsg, int id) {
                        // The reload runs asynchronously, so onRefreshComplete fires at once,
                        // before the new list arrives through onSucc, or onFail if the reload
                        // fails.
                        loadAppointments(context);
                        view.onRefreshComplete();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed change makes no reload, so the shown list stays as it was.
                        view.onRefreshError(e.getMessage());
                    }

                    @Override
                    public boolean usesCache() {
                        return false;
                    }
                });
    }
}
