package com.ch999.jiujibase.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Keeps the serial number ("串号") that this device demonstrates, across starts. */
public final class ImeiCache {
    private static final ImeiCache INSTANCE = new ImeiCache();

    public static ImeiCache getInstance() {
        return INSTANCE;
    }

    public void setImei(String imei) {
        Utils.getApp().getSharedPreferences("imei_cache", Context.MODE_PRIVATE).edit().putString("imei", imei).apply();
    }
}
