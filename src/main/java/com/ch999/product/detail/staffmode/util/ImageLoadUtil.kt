package com.ch999.product.detail.staffmode.util

import android.widget.ImageView
import com.scorpio.mylib.utils.ImageLoader

/** Loads a product picture into a view, with the placeholder while it loads or when it has none. */
object ImageLoadUtil {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        ImageLoader.loadImage(url, view, placeholder)
    }
}
