package evlazo

import com.ch999.lib.evlazo.EvlaZoCall

/**
 * Entry to the shop's JSON API by HTTP method.
 */
object EvlaZo {
    @JvmStatic
    fun <T> get(clazz: Class<T>, url: String): EvlaZoCall<T> = EvlaZoCall("GET", url, clazz)

    @JvmStatic
    fun <T> post(clazz: Class<T>, url: String): EvlaZoCall<T> = EvlaZoCall("POST", url, clazz)
}
