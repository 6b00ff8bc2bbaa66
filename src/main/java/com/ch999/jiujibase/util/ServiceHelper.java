package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;

import com.scorpio.mylib.Routers.Router;

/** Opens the online customer service (route "app/native/onlineService"). */
public final class ServiceHelper {
    public static final String ROUTE = "app/native/onlineService";

    private ServiceHelper() {
    }

    /** from names the page the user comes from; extras go along with the chat's start. */
    public static void startCustomerService(Context context, String from, Bundle extras, int type) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("from", from);
        bundle.putInt("type", type);
        new Router.Builder().setBundle(bundle).setUrl(ROUTE).setContext(context).go();
    }
}
