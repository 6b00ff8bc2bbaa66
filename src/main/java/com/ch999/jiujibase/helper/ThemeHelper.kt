package com.ch999.jiujibase.helper

/** The festival theme's header pictures by page, as the app's page configuration sets them. */
object ThemeHelper {
    private val images = mutableMapOf<ThemeKey, String>()

    @JvmStatic
    fun setImage(key: ThemeKey, url: String?) {
        if (url.isNullOrEmpty()) images.remove(key) else images[key] = url
    }

    /** The theme's picture for the page, or "" when no theme is set. */
    @JvmStatic
    fun getImage(key: ThemeKey): String = images[key] ?: ""

    @JvmStatic
    fun hasTheme(key: ThemeKey): Boolean = images.containsKey(key)
}
