package prefs;

import android.content.Context;

import digest.SpHelper;

/** Small int settings of the app's screens, the same store as {@link SpHelper}. */
public class PrefStore {
    private final SpHelper helper;

    public PrefStore(Context context) {
        helper = new SpHelper(context);
    }

    public int getInt(String key, int fallback) {
        return helper.get(key, fallback);
    }

    public void putInt(String key, int value) {
        helper.put(key, value);
    }
}
