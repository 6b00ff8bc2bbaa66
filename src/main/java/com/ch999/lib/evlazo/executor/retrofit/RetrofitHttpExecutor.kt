/*
 * Implements the HTTP executor on OkHttp: execute blocks on the IO dispatcher for coroutines,
 * enqueue delivers the answer as text, and submit delivers it converted. Every call is made by
 * buildRequest and newCall, and newCall registers it with its request's tag in a shared list that
 * cancel reads and finish prunes. The asynchronous paths go through send, which owns the single
 * cache-only retry. convert turns an answer into the result, a downloaded Uri or an error.
 */
package com.ch999.lib.evlazo.executor.retrofit

import app.cache.HttpCache
import com.ch999.lib.evlazo.callback.RawCallback
import com.ch999.lib.evlazo.callback.TypedCallback
import com.ch999.lib.evlazo.config.HttpConfig
import com.ch999.lib.evlazo.request.RequestContract
import com.google.gson.Gson
import http.HttpExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sends requests with OkHttp (its cache from the config) and converts answers with the config's
 * converter (or the request's). A GET that fails on the network falls back to the kept answer
 * (only-if-cached, max-stale) unless the request disabled the cache.
 */
class RetrofitHttpExecutor(private val config: HttpConfig) : HttpExecutor {
    /**
     * Base client; newCall derives per-request clients from it, and these share its cache and
     * connection pool.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .cache(config.cache)
        .connectTimeout(config.connectTimeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(config.readTimeoutMillis, TimeUnit.MILLISECONDS)
        .writeTimeout(config.writeTimeoutMillis, TimeUnit.MILLISECONDS)
        .build()
    /**
     * Calls in flight paired with their request tag so cancel can find them. It is guarded by its
     * own monitor because OkHttp callbacks remove entries from other threads.
     */
    private val running = ArrayList<Pair<String?, Call>>()

    override suspend fun <T : Any?> execute(request: RequestContract): T = withContext(Dispatchers.IO) {
        val call = newCall(request, buildRequest(request, false))
        val response = try {
            call.execute()
        } catch (e: IOException) {
            // A canceled call, or a request that may not use the cache, rethrows the network
            // error. Otherwise one cache-only call is made, and its answer goes on to convert,
            // including OkHttp's 504 when nothing is cached.
            if (!canUseCache(request) || call.isCanceled) throw e
            newCall(request, buildRequest(request, true)).let { cached -> try { cached.execute() } finally { finish(cached) } }
        } finally {
            finish(call)
        }
        convert<T>(request, response)
    }

    override fun enqueue(request: RequestContract, callback: RawCallback) {
        send(request, false, object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)
            // Any non-2xx status is reported as an IOException with its code, and a missing body
            // is read as empty text; use closes the response in both cases.
            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
                        callback.onResponse(it.body()?.string().orEmpty())
                    }
                } catch (e: IOException) {
                    callback.onFailure(e)
                }
            }
        })
    }

    override fun <T> submit(request: RequestContract, callback: TypedCallback<T>) {
        send(request, false, object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)
            override fun onResponse(call: Call, response: Response) {
                // Any conversion failure goes to onFailure. onSuccess is called outside the try,
                // so an exception it throws is not reported as a failure.
                val result = try {
                    convert<T>(request, response)
                } catch (e: Exception) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(result)
            }
        })
    }

    /**
     * Cancels every registered call with this tag; calls sent with a null tag cannot be reached
     * this way.
     */
    override fun cancel(tag: String) {
        synchronized(running) {
            running.filter { it.first == tag }.forEach { it.second.cancel() }
        }
    }

    private fun send(request: RequestContract, fromCache: Boolean, callback: Callback) {
        val call = newCall(request, buildRequest(request, fromCache))
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A canceled call ends with no callback. Otherwise a failed network attempt of a
                // cache-eligible GET is resent once as cache-only, and only that attempt's failure
                // reaches the callback.
                finish(call)
                if (call.isCanceled) return
                if (!fromCache && canUseCache(request)) send(request, true, callback) else callback.onFailure(call, e)
            }

            override fun onResponse(call: Call, response: Response) {
                finish(call)
                callback.onResponse(call, response)
            }
        })
    }

    private fun canUseCache(request: RequestContract) =
        config.cache != null && !request.cacheDisabled && request.method == "GET"

    /**
     * A request timeout of zero or less keeps the client's value. For example, readTimeoutMillis
     * 5000 replaces the configured 30000, and timeoutMillis adds an overall call timeout.
     */
    private fun newCall(request: RequestContract, okRequest: Request): Call {
        val builder = client.newBuilder()
        if (request.connectTimeoutMillis > 0) builder.connectTimeout(request.connectTimeoutMillis, TimeUnit.MILLISECONDS)
        if (request.readTimeoutMillis > 0) builder.readTimeout(request.readTimeoutMillis, TimeUnit.MILLISECONDS)
        if (request.writeTimeoutMillis > 0) builder.writeTimeout(request.writeTimeoutMillis, TimeUnit.MILLISECONDS)
        if (request.timeoutMillis > 0) builder.callTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS)
        val call = builder.build().newCall(okRequest)
        // Registered before it is returned, so cancel can reach the call even before it starts.
        synchronized(running) { running.add(request.tag to call) }
        return call
    }

    private fun finish(call: Call) {
        synchronized(running) { running.removeAll { it.second === call } }
    }

    private fun buildRequest(request: RequestContract, fromCache: Boolean): Request {
        val builder = Request.Builder()
        val headers = LinkedHashMap(request.headers)
        // The cache-only header is set after no-store and replaces it. With maxCacheTimeSeconds
        // 3600 it reads public, only-if-cached, max-stale=3600.
        if (request.cacheDisabled || !request.writeCache) {
            headers[HttpCache.HEADER_CACHE_CONTROL] = HttpCache.CACHE_CONTROL_NO_STORE
        }
        if (fromCache) {
            headers[HttpCache.HEADER_CACHE_CONTROL] = "public, only-if-cached, max-stale=" +
                (request.maxCacheTimeSeconds ?: HttpCache.DEFAULT_CACHE_CONTROL_MAX_STALE)
        }
        headers.forEach { (key, value) -> if (value != null) builder.header(key, value.toString()) }
        val url = HttpUrl.get(request.url)
        // Extras go with the parameters: the callers put a request's fields there too.
        val params = (request.params + request.extras.mapNotNull { (k, v) -> k?.let { it to v } }).filterValues { it != null }
        // Extras with null keys and any null values are dropped. A GET puts every remaining pair
        // in the query, so params a=1 and b=null plus extra c=2 give ?a=1&c=2.
        if (request.method == "GET") {
            val urlBuilder = url.newBuilder()
            params.forEach { (key, value) -> urlBuilder.addQueryParameter(key, value.toString()) }
            return builder.url(urlBuilder.build()).get().build()
        }
        // The body is chosen in this order: file, upload Uri, body, then form fields. An upload
        // Uri is read wholly into memory, and a String body is sent as it is while any other body
        // is serialized by Gson.
        val body: RequestBody = when {
            request.file != null -> RequestBody.create(OCTET, request.file!!)
            request.uploadUri != null -> {
                val (context, uri) = request.uploadUri!!
                RequestBody.create(OCTET, context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
            }
            request.body != null -> RequestBody.create(JSON, request.body as? String ?: Gson().toJson(request.body))
            else -> FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v.toString()) } }.build()
        }
        // With a file, upload or JSON body the parameters cannot go in a form, so they move to the
        // query string.
        val target = if (request.body != null || request.file != null || request.uploadUri != null) {
            url.newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v.toString()) } }.build()
        } else url
        return builder.url(target).method(request.method, body).build()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> convert(request: RequestContract, response: Response): T {
        // Checks run in order: no body, then an unsuccessful status, then a download target. A
        // download target receives the raw bytes and makes the Uri itself the result, so T must
        // accept a Uri.
        val body: ResponseBody = response.body() ?: throw IOException("empty answer, HTTP ${response.code()}")
        // An answer that is not successful (such as the cache's empty 504 offline) is an error with its code.
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code()}")
        }
        request.downloadUri?.let { (context, uri) ->
            context.contentResolver.openOutputStream(uri)!!.use { out -> body.byteStream().use { it.copyTo(out) } }
            return uri as T
        }
        // The request's converter takes precedence over the configured one, and the target type is
        // the request's type.
        val converter = request.responseConverter ?: config.responseConverter
        return converter.convert<T>(body, request.type) as T
    }

    companion object {
        private val JSON = MediaType.parse("application/json; charset=utf-8")
        private val OCTET = MediaType.parse("application/octet-stream")
    }
}
