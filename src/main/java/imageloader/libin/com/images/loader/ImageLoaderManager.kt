/*
 * Static facade that forwards each image-loader call to whatever loader AppHolder.currentLoader()
 * returns at call time. Every forward uses a safe call, so while no loader is current the call
 * does nothing. init instead passes its settings to AppHolder.initialize.
 */
package imageloader.libin.com.images.loader

import android.content.Context
import android.view.View
import com.bumptech.glide.MemoryCategory
import imageloading.AppHolder
import imageloading.ImageConfig

object ImageLoaderManager {
    /**
     * Default for init's cacheSizeInM; since it is a var, changing it before an init call that
     * omits the argument changes the value passed.
     */
    var CACHE_IMAGE_SIZE = 250;

    /**
     * Re-read on every access and never stored, so a loader swap in AppHolder is picked up.
     */
    val actualLoader: ImageLoader?
        get() = AppHolder.currentLoader()

    @JvmStatic
    fun resume(){
        actualLoader?.resume()
    }

    @JvmStatic
    fun clearDiskCache(){
        actualLoader?.clearDiskCache()
    }

    @JvmStatic
    fun clearCache() {
        actualLoader?.clearCache()
    }

    @JvmStatic
    fun clearMemoryCache(view:View?){
        actualLoader?.clearMemoryCache(view)
    }

    @JvmOverloads
    @JvmStatic
    fun init(context: Context, cacheSizeInM: Int = ImageLoaderManager.CACHE_IMAGE_SIZE, memoryCategory: MemoryCategory? = MemoryCategory.NORMAL, isInternalCD: Boolean = true) {
        AppHolder.initialize(context, cacheSizeInM, memoryCategory, isInternalCD)
    }

    @JvmStatic
    fun pause(){
        actualLoader?.pause()
    }

    @JvmStatic
    fun stop(){
        actualLoader?.stop()
    }

    @JvmStatic
    fun trimMemory(level: Int){
        actualLoader?.trimMemory(level)
    }

    @JvmStatic
    fun createBuilder(context: Context) = ImageConfig.Builder(context)
}
