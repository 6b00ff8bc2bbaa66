package http

import com.ch999.lib.evlazo.EvlaZoCall
import java.lang.reflect.Type

/**
 * Entry to the shop's JSON API: a call with parameters (POST), a call whose answer has a generic
 * type, and a plain call (GET).
 */
object EvlaZo {
    @JvmStatic
    fun <T> createRequest(clazz: Class<T>, url: String): EvlaZoCall<T> = EvlaZoCall("POST", url, clazz)

    @JvmStatic
    fun <T> createTypedRequest(url: String, type: Type): EvlaZoCall<T> = EvlaZoCall("POST", url, type)

    @JvmStatic
    fun <T> createSimpleRequest(clazz: Class<T>, url: String): EvlaZoCall<T> = EvlaZoCall("GET", url, clazz)
}
