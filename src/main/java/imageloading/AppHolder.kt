/*
 * Sets up and keeps the app's one image loader; currentLoader returns null until initialize has
 * run.
 */
package imageloading

import android.content.Context
import com.bumptech.glide.MemoryCategory
import imageloader.libin.com.images.loader.ImageLoader

/** Holds the app's image loader (Glide-backed) once it is set up. */
object AppHolder {
    private var loader: ImageLoader? = null

    @JvmStatic
    fun currentLoader(): ImageLoader? = loader

    @JvmStatic
    fun initialize(context: Context, cacheSizeInM: Int, memoryCategory: MemoryCategory?, isInternalCD: Boolean) {
        // Attaching first gives SingleConfig.asBitmap a context to load with.
        imageconfig.AppHolder.attach(context)
        loader = GlideImageLoader().also { it.initialize(context, cacheSizeInM, memoryCategory, isInternalCD) }
    }
}
