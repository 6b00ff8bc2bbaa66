/*
 * Builds OkHttp disk caches and adds Cache-Control headers to RequestBuilder requests. createCache
 * chooses a folder under the app's cache storage, while createCacheInDirectory takes any
 * directory. applyNoStore and applyMaxStale each add one header to the builder they are given.
 */
package app.cache

import android.content.Context
import com.ch999.lib.evlazo.request.RequestBuilder
import java.io.File
import okhttp3.Cache

/**
 * HTTP缓存管理
 *
 * 配置OkHttp的请求缓存，包括缓存目录、缓存策略等。
 */
object HttpCache {
    const val DEFAULT_CACHE_DIRECTORY_NAME = "evlazo_cache"
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    const val DEFAULT_CACHE_MAX_SIZE = 10 * 1024 * 1024L // 10MB
    /**
     * 30 * 24 * 60 * 60 = 2,592,000 seconds.
     */
    const val DEFAULT_CACHE_CONTROL_MAX_STALE = 30 * 24 * 60 * 60L // 30天

    /**
     * 创建OkHttp缓存（优先外部缓存目录，没有时用内部缓存目录）
     *
     * @param context 应用上下文
     * @param maxSize 最大缓存大小，默认10MB
     * @return Cache实例
     */
    fun createCache(
        context: Context,
        maxSize: Long = DEFAULT_CACHE_MAX_SIZE
    ): Cache {
        // externalCacheDir is null when shared storage is unavailable, so the internal cache dir
        // is used instead.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        // A dedicated subfolder keeps OkHttp's cache files apart from other cached data.
        val cacheSubdir = File(cacheDir, DEFAULT_CACHE_DIRECTORY_NAME)
        return Cache(cacheSubdir, maxSize)
    }

    /**
     * 创建OkHttp缓存（指定缓存目录）
     *
     * @param directory 缓存目录
     * @param maxSize 最大缓存大小，默认10MB
     * @return Cache实例
     */
    fun createCacheInDirectory(
        directory: File,
        maxSize: Long = DEFAULT_CACHE_MAX_SIZE
    ): Cache {
        return Cache(directory, maxSize)
    }

    // Cache-Control标准常量
    const val HEADER_CACHE_CONTROL = "Cache-Control"
    const val CACHE_CONTROL_NO_STORE = "no-store"

    /**
     * 为请求添加no-store缓存控制，明确表示不缓存该请求
     */
    fun applyNoStore(request: RequestBuilder<*>) {
        request.addHeader(HEADER_CACHE_CONTROL, CACHE_CONTROL_NO_STORE)
    }

    /**
     * 为请求添加only-if-cached和max-stale缓存控制，允许使用最多maxStaleSeconds秒的过期缓存
     *
     * @param request 请求构建器
     * @param maxStaleSeconds 缓存过期后仍允许使用的最大秒数，为null时用默认30天
     */
    fun applyMaxStale(request: RequestBuilder<*>, maxStaleSeconds: Long?) {
        // For example, null gives 2,592,000 and 3600 gives max-stale=3600.
        val maxStale = maxStaleSeconds ?: DEFAULT_CACHE_CONTROL_MAX_STALE
        // With only-if-cached, OkHttp answers from the cache without the network and returns 504
        // when no usable entry exists.
        request.addHeader(HEADER_CACHE_CONTROL, "public, only-if-cached, max-stale=$maxStale")
    }
}
