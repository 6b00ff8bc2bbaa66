package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Adds up how long a demo product was on screen, per day, product and store. */
public final class UsageTimeRecorder {
    private static final UsageTimeRecorder INSTANCE = new UsageTimeRecorder();

    public static UsageTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String date, String ppid, String shopId, long millis) {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("show_play_usage", Context.MODE_PRIVATE);
        String key = date + "_" + ppid + "_" + shopId;
        prefs.edit().putLong(key, prefs.getLong(key, 0) + Math.max(0, millis)).apply();
    }
}
