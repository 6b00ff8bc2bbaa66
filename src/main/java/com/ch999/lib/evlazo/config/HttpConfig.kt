package com.ch999.lib.evlazo.config

import app.net.convert.GsonBodyConverter
import app.net.convert.ResponseConverter
import http.DefaultHttpExecutorFactory
import http.HttpExecutorFactory
import interceptor.RequestInterceptor
import okhttp3.Cache

/** The HTTP stack's set-up: interceptors, answer converter, OkHttp cache, executor and timeouts. */
class HttpConfig(
    val interceptors: List<RequestInterceptor> = emptyList(),
    val responseConverter: ResponseConverter = GsonBodyConverter(),
    val cache: Cache? = null,
    val executorFactory: HttpExecutorFactory = DefaultHttpExecutorFactory(),
    val connectTimeoutMillis: Long = 15_000,
    val readTimeoutMillis: Long = 30_000,
    val writeTimeoutMillis: Long = 30_000,
)
