/*
 * Wraps one Glide load of a URL: into shows it in an ImageView, and asBitmap decodes it and
 * reports to a BitmapListener through ListenerUtil's proxy. asBitmap needs imageconfig.AppHolder
 * to be attached first, which imageloading.AppHolder.initialize does.
 */
package imageconfig

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import imageutil.ListenerUtil

/** One image request: into a view, or as a bitmap handed to a listener on the main thread. */
class SingleConfig(private val url: String?, private val placeholder: Int = 0) {
    interface BitmapListener {
        fun onSuccess(bitmap: Bitmap)
        fun onFail(error: Throwable?)
    }

    fun into(view: ImageView) {
        // A non-zero placeholder is shown both while loading and when the load fails; 0 sets
        // neither.
        val request = Glide.with(view).load(url)
        (if (placeholder != 0) request.placeholder(placeholder).error(placeholder) else request).into(view)
    }

    fun asBitmap(listener: BitmapListener) {
        // Without an attached context the listener fails at once, on the caller's thread, without
        // going through the proxy.
        val context = AppHolder.getContext() ?: return listener.onFail(IllegalStateException("image loader not set up"))
        val proxy = ListenerUtil.createProxy(listener)
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = proxy.onSuccess(resource)
            // Glide gives no cause here, so the failure reaches the listener with a null error.
            override fun onLoadFailed(errorDrawable: Drawable?) = proxy.onFail(null)
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }
}
