package com.scorpio.mylib.Tools;

import android.util.Log;

/** Writes the app's log lines under the tag "pririlix". */
public final class LogUtil {
    private static final String TAG = "pririlix";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
