/*
 * Implements the app's ImageLoader on Glide's singleton. initialize, or init with an ImageConfig,
 * sets the disk cache and memory category, and every other method uses the application context it
 * stores. Calling any of them before initialize throws, since that context is lateinit.
 */
package imageloading

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import imageloader.libin.com.images.loader.ImageLoader
import java.util.concurrent.TimeUnit

/** The image loader on Glide. */
class GlideImageLoader : ImageLoader {
    private lateinit var context: Context

    override fun init(config: ImageConfig) =
        initialize(config.context, config.cacheSizeInM, config.memoryCategory, config.isInternalCD)

    override fun initialize(context: Context?, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean) {
        this.context = context!!.applicationContext
        // Converts megabytes to bytes as a Long, so 250 gives 262,144,000 without Int overflow.
        val bytes = cacheSizeInM * 1024L * 1024L
        val diskCache = if (isInternalCD) InternalCacheDiskCacheFactory(this.context, bytes)
        else ExternalPreferredCacheDiskCacheFactory(this.context, bytes)
        // Glide.init sets up the singleton with this builder's disk cache, so the memory category
        // set below applies to that instance.
        Glide.init(this.context, GlideBuilder().setDiskCache(diskCache))
        Glide.get(this.context).setMemoryCategory(memoryCategory ?: MemoryCategory.NORMAL)
    }

    override fun pause() = Glide.with(context).pauseRequests()

    override fun resume() = Glide.with(context).resumeRequests()

    override fun stop() = Glide.with(context).pauseAllRequests()

    override fun trimMemory(level: Int) = Glide.get(context).trimMemory(level)

    /** Glide clears its disk cache off the main thread only. */
    override fun clearDiskCache() {
        Thread { Glide.get(context).clearDiskCache() }.start()
    }

    override fun clearMemoryCache(view: View?) {
        // The view's own request is cleared first, then Glide's memory cache, which Glide requires
        // to be cleared on the main thread.
        view?.let { Glide.with(it).clear(it) }
        Glide.get(context).clearMemory()
    }

    /** Blocks briefly: call it off the main thread. */
    override fun isCached(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            // onlyRetrieveFromCache stops this from downloading. A miss, a failure or a wait over
            // two seconds ends in the catch and reads as not cached.
            Glide.with(context).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get(2, TimeUnit.SECONDS).exists()
        } catch (e: Exception) {
            false
        }
    }

    override fun clearCache() {
        // Returns once memory is cleared, while the disk cache is still being cleared on its own
        // thread.
        clearMemoryCache(null)
        clearDiskCache()
    }
}
