package http

import com.ch999.lib.evlazo.request.EvlaZoRequest

/** The evlazo stack's requests, under the name some callers import. */
object EvlaZo {
    @JvmStatic
    fun <T> request(clazz: Class<T>, url: String): EvlaZoRequest<T> = com.ch999.lib.evlazo.EvlaZo.request(clazz, url)
}
