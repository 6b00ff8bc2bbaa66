/*
 * Backs StringCache with a private SharedPreferences file of the given name. Writes go through
 * apply, so reads see them at once while disk writes finish later.
 */
package store

import android.content.Context

/** A [StringCache] in a shared preferences file. */
class PreferenceStringCache(context: Context, name: String) : StringCache {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun clear() = prefs.edit().clear().apply()
    override fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    override fun remove(key: String) = prefs.edit().remove(key).apply()
    /**
     * A stored null falls back to the default, so the result is never null.
     */
    override fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue
}
