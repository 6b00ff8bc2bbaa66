package com.ch999.jiujibase.util

import android.content.Context
import com.ch999.lib.common.provider.PririlixContextProvider

/**
 * Small caches kept in the app's preferences.
 */
object CacheUtil {
    private const val PREFS = "pririlix_cache"
    const val KEY_WELCOME_INFO = "im_welcome_info"

    /** Keeps the last customer-service welcome config (JSON). */
    @JvmStatic
    fun saveWelcomeInfoJson(json: String) {
        PririlixContextProvider.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY_WELCOME_INFO, json).apply()
    }
}
