package com.ch999.lib.evlazo

import com.ch999.lib.evlazo.config.HttpConfig
import com.ch999.lib.evlazo.request.EvlaZoRequest
import http.HttpExecutor
import java.lang.reflect.Type

/**
 * The evlazo HTTP stack's entry: [init] sets it up once at start (interceptors, converter, cache,
 * executor); the functions here make requests whose answers are converted into the given type.
 */
object EvlaZo {
    @JvmStatic
    var config: HttpConfig = HttpConfig()
        private set

    @JvmStatic
    var executor: HttpExecutor = config.executorFactory.create(config)
        private set

    @JvmStatic
    fun init(config: HttpConfig) {
        this.config = config
        executor = config.executorFactory.create(config)
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>, url: String): EvlaZoRequest<T> = EvlaZoRequest(url, clazz, "GET")

    @JvmStatic
    fun <T> post(clazz: Class<T>, url: String): EvlaZoRequest<T> = EvlaZoRequest(url, clazz, "POST")

    inline fun <reified T> get(url: String): EvlaZoRequest<T> = EvlaZoRequest(url, T::class.java, "GET")

    @JvmStatic
    fun <T> get(url: String, type: Type): EvlaZoRequest<T> = EvlaZoRequest(url, type, "GET")

    inline fun <reified T> post(url: String): EvlaZoRequest<T> = EvlaZoRequest(url, T::class.java, "POST")

    /** A POST request. */
    @JvmStatic
    fun <T> createRequest(clazz: Class<T>, url: String): EvlaZoRequest<T> = post(clazz, url)

    @JvmStatic
    fun <T> createTypedRequest(url: String, type: Type): EvlaZoRequest<T> = EvlaZoRequest(url, type, "POST")

    /** A GET request. */
    @JvmStatic
    fun <T> createSimpleRequest(clazz: Class<T>, url: String): EvlaZoRequest<T> = get(clazz, url)

    @JvmStatic
    fun <T> request(clazz: Class<T>, url: String): EvlaZoRequest<T> = get(clazz, url)
}
