/*
 * Reads and writes boolean flags in a private preferences file of the application. Writes use
 * apply, so they reach disk asynchronously.
 */
package com.ch999.lib.jiujicache

import android.content.Context
import com.ch999.lib.common.provider.PririlixContextProvider

/** Cached flags kept in the shared preferences file "pririlix_cache". */
object CacheStore {
    /**
     * Looked up anew on every access rather than held.
     */
    private val prefs
        get() = PririlixContextProvider.application.getSharedPreferences("pririlix_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
