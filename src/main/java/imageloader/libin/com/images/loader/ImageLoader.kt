/*
 * Operations an image-loading backend exposes: setup through init or initialize, then pause,
 * resume and stop, memory trimming by level, disk and memory cache clearing, and a cached check by
 * URL.
 */
package imageloader.libin.com.images.loader

import android.content.Context
import android.view.View
import com.bumptech.glide.MemoryCategory
import imageloading.ImageConfig

interface ImageLoader {
    fun init(config: ImageConfig)

    fun pause()

    fun resume()

    fun stop()

    fun trimMemory(level: Int)

    /**
     * 清理磁盘缓存
     */
    fun clearDiskCache()

    /**
     * 清理内存缓存
     */
    fun clearMemoryCache(view:View?)

    /**
     * 初始化
     */
    fun initialize(context: Context?, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean)

    fun isCached(url: String?):Boolean

    /**
     * 清理缓存
     */
    fun clearCache()
}
