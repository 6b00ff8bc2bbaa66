/*
 * Each method passes its arguments straight to the same-named method of
 * com.ch999.lib.evlazo.EvlaZo and returns that request.
 */
package http

import com.ch999.lib.evlazo.request.EvlaZoRequest

/** The evlazo stack's requests, under the name some callers import. */
object EvlaZo {
    @JvmStatic
    fun <T> request(clazz: Class<T>, url: String): EvlaZoRequest<T> = com.ch999.lib.evlazo.EvlaZo.request(clazz, url)

    @JvmStatic
    fun <T> createRequest(clazz: Class<T>, url: String): EvlaZoRequest<T> = com.ch999.lib.evlazo.EvlaZo.createRequest(clazz, url)

    /**
     * T is whatever the caller states, and nothing checks it against the Type passed, so a
     * mismatch shows only when the result is used.
     */
    @JvmStatic
    fun <T> createTypedRequest(url: String, type: java.lang.reflect.Type): EvlaZoRequest<T> =
        com.ch999.lib.evlazo.EvlaZo.createTypedRequest(url, type)

    @JvmStatic
    fun <T> createSimpleRequest(clazz: Class<T>, url: String): EvlaZoRequest<T> = com.ch999.lib.evlazo.EvlaZo.createSimpleRequest(clazz, url)
}
