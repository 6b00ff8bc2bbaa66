/*
 * Keeps one shared instance over the "pririlix_store" preferences, opened through the application
 * context.
 */
package com.scorpio.mylib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value strings kept in the shared preferences file "pririlix_store". */
public final class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("pririlix_store", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) instance = new PreferenceStore(context);
        return instance;
    }

    public String getString(String key) {
        // A missing key gives "" rather than null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but the new value is readable at once through
        // getString.
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
