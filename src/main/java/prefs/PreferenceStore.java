package prefs;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The app's small stored values (such as the current user's id), read by key. */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    public static String get(String key) {
        return Utils.getApp().getSharedPreferences("pririlix_prefs", Context.MODE_PRIVATE).getString(key, "");
    }
}
