package imageloading

import android.content.Context
import com.bumptech.glide.MemoryCategory

/** The image loader's setup: disk cache size in MB, memory category, and whether the disk cache is internal. */
class ImageConfig private constructor(
    val context: Context,
    val cacheSizeInM: Int,
    val memoryCategory: MemoryCategory?,
    val isInternalCD: Boolean,
) {
    class Builder(private val context: Context) {
        private var cacheSizeInM = 250
        private var memoryCategory: MemoryCategory? = MemoryCategory.NORMAL
        private var isInternalCD = true

        fun cacheSizeInM(size: Int) = apply { cacheSizeInM = size }
        fun memoryCategory(category: MemoryCategory?) = apply { memoryCategory = category }
        fun internalDiskCache(internal: Boolean) = apply { isInternalCD = internal }
        fun build() = ImageConfig(context.applicationContext, cacheSizeInM, memoryCategory, isInternalCD)
    }
}
