/*
 * Converts dp to pixels and delivers BitmapListener callbacks through the handler held by
 * AppHolder. createProxy wraps a listener in a dynamic proxy that hands every call to post, and
 * post drops the work when no handler exists.
 */
package imageutil

import android.os.Handler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

import imageconfig.AppHolder
import imageconfig.SingleConfig
import imageconfig.SingleConfig.BitmapListener

object ListenerUtil {
    fun dpToPx(dipValue: Float): Int {
        val scale = AppHolder.getContext()!!.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (dipValue * scale + 0.5f).toInt()
    }

    // Wraps the listener so that every callback is posted to the shared handler.
    fun createProxy(listener: BitmapListener): BitmapListener {
        return Proxy.newProxyInstance(
            SingleConfig::class.java.classLoader,
            listener.javaClass.interfaces
        ) { _, method, args ->
            post {
                try {
                    method.invoke(listener, *args)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }

            // The proxy returns at once, before the listener runs.
            null
        } as BitmapListener
    }

    fun post(runnable: Runnable?) {
        if (runnable == null) {
            return
        }
        val handler: Handler? = AppHolder.getHandler()
        handler?.post(runnable)
    }
}
