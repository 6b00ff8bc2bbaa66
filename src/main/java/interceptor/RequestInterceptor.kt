package interceptor

import com.ch999.lib.evlazo.request.RequestBuilder

/** Changes every request before it is sent (headers, parameters). */
fun interface RequestInterceptor {
    fun intercept(request: RequestBuilder<*>)
}
