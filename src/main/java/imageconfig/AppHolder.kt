package imageconfig

import android.content.Context
import android.os.Handler
import android.os.Looper

/** The application context and main-thread handler the image callbacks use. */
object AppHolder {
    private var context: Context? = null
    private var handler: Handler? = null

    fun attach(context: Context) {
        this.context = context.applicationContext
        handler = Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun getContext(): Context? = context

    @JvmStatic
    fun getHandler(): Handler? = handler
}
