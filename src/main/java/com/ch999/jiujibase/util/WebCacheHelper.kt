/*
 * Keeps two per-user boolean flags in CacheStore, one for web no-cache and one for the front-end
 * processor no-cache, and clears them.
 */
package com.ch999.jiujibase.util

import com.blankj.utilcode.util.Utils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.jiujicache.CacheStore

object WebCacheHelper {

    private fun getCurrentUserId(): String {
        // With no stored info or userId the suffix is empty, so every such state shares one pair
        // of keys.
        return BaseInfo.getInstance(Utils.getApp()).getInfo()?.userId ?: ""
    }

    private fun getFrontEndNoCacheKey(): String {
        return "web_front_end_processor_no_cache_key_${getCurrentUserId()}"
    }

    private fun getWebNoCacheKey(): String {
        return "web_no_cache_key_${getCurrentUserId()}"
    }

    @JvmStatic
    fun isFrontEndNoCache(): Boolean {
        // Defaults to false when the flag was never set or was cleared.
        return CacheStore.getBoolean(getFrontEndNoCacheKey(), false)
    }

    @JvmStatic
    fun isWebNoCache(): Boolean {
        return CacheStore.getBoolean(getWebNoCacheKey(), false)
    }

    @JvmStatic
    fun setFrontEndNoCache(isNoCache: Boolean) {
        CacheStore.putBoolean(getFrontEndNoCacheKey(), isNoCache)
    }

    @JvmStatic
    fun setWebNoCache(isNoCache: Boolean) {
        CacheStore.putBoolean(getWebNoCacheKey(), isNoCache)
    }

    @JvmStatic
    fun clearWebCache() {
        // Removes only the current user's flags, after which both getters return false.
        CacheStore.remove(getWebNoCacheKey())
        CacheStore.remove(getFrontEndNoCacheKey())
    }

}
