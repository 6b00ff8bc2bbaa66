package imageloader

import android.widget.ImageView
import imageconfig.SingleConfig

/** Loads a picture into a view through the app's image loader. */
object ImageLoader {
    @JvmStatic
    fun load(view: ImageView, url: String?) = SingleConfig(url).into(view)

    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, url: String?, placeholder: Int) = SingleConfig(url, placeholder).into(view)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Int) = SingleConfig(url, placeholder).into(view)
}
