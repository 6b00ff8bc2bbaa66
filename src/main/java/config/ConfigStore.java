/*
 * Reads and writes int settings in one private SharedPreferences file, which AppConfig,
 * PreferenceStore, PrefsHelper and SearchConfig also reach through prefs().
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch999.lib.common.provider.PririlixContextProvider;

/** The app's settings, kept in the shared preferences file "pririlix_config". */
public final class ConfigStore {
    private ConfigStore() {
    }

    /**
     * Android caches SharedPreferences by name, so each call here gets the same instance.
     */
    static SharedPreferences prefs() {
        return PririlixContextProvider.getApplication().getSharedPreferences("pririlix_config", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
