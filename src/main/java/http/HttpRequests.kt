package http

import com.ch999.lib.evlazo.request.EvlaZoRequest
import java.lang.reflect.Type

/** GET requests of the evlazo stack with an explicit result type. */
object HttpRequests {
    @JvmStatic
    fun <T> create(url: String, type: Type): EvlaZoRequest<T> = com.ch999.lib.evlazo.EvlaZo.get(url, type)
}
