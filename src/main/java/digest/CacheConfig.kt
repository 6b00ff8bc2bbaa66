package digest

/** Sizes used when reading cached text. */
object CacheConfig {
    /** Characters read at once. */
    fun bufferSize(): Int = 8 * 1024
}
