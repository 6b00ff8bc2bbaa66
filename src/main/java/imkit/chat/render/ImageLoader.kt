/*
 * Contract for binding an image URL, with an optional Int placeholder, to an ImageView.
 */
package imkit.chat.render

import android.widget.ImageView

interface ImageLoader {
    fun bindImageView(imageView: ImageView?, url: String?, placeholder: Int? = null)
}
