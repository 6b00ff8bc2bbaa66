package digest;

import android.content.Context;
import android.content.SharedPreferences;

/** Small int settings of the app's screens, kept in shared preferences. */
public class SpHelper {
    private final SharedPreferences prefs;

    public SpHelper(Context context) {
        prefs = context.getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public int get(String key, int fallback) {
        return prefs.getInt(key, fallback);
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
