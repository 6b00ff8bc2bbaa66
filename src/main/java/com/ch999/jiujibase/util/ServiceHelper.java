package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Bundle;

import app.im.helper.ImHelper;

/** Opens the online customer service for a scene (0 default, 1 product, 2 order). */
public final class ServiceHelper {
    private ServiceHelper() {
    }

    /**
     * from names the page the user comes from; extras carry the scene's data (id, productType,
     * orderType, ...). The chat opens from the application, so context only names the caller.
     */
    public static void startCustomerService(Context context, String from, Bundle extras, int type) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        if (from != null && !from.isEmpty()) bundle.putString("lastPagePath", from);
        ImHelper.INSTANCE.openScene(bundle, type);
    }
}
