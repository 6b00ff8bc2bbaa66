package com.ch999.lib.evlazo

import com.ch999.lib.evlazo.callback.SimpleCallback
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

/**
 * One call of the shop's JSON API: headers, parameters (a JSON body for POST, the query for GET) and
 * the answer {"code":0,"msg":"","data":...}, whose data Gson reads as [type]; a non-zero code is a
 * failure with the server's message.
 */
class EvlaZoCall<T>(private val method: String, private val url: String, private val type: Type) {
    private val headers = LinkedHashMap<String, String>()
    private val params = LinkedHashMap<String, Any?>()
    private var body: Any? = null

    fun addHeader(key: String, value: Any?) = apply { if (value != null) headers[key] = value.toString() }

    fun param(key: String, value: Any?) = apply { params[key] = value }

    fun addNullableParam(key: String, value: Any?) = apply { if (value != null) params[key] = value }

    fun addExtra(key: String?, value: Any?) = apply { if (key != null) params[key] = value }

    /** A JSON array body; the parameters then go in the query. */
    fun addParams(list: List<Map<String, Any?>>) = apply { body = list }

    suspend fun execute(): Result<T> = withContext(Dispatchers.IO) { runCatching { parse(http.newCall(request()).execute()) } }

    suspend fun awaitSuccess(): Result<T> = execute()

    fun execute(callback: SimpleCallback<T>) {
        http.newCall(request()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onError(e)

            override fun onResponse(call: Call, response: Response) {
                runCatching { parse(response) }.onSuccess { callback.onSuccess(it) }.onFailure { callback.onError(it) }
            }
        })
    }

    private fun request(): Request {
        val inQuery = method == "GET" || body != null
        val address = HttpUrl.get(url).newBuilder().apply {
            if (inQuery) params.forEach { (k, v) -> addQueryParameter(k, v?.toString()) }
        }.build()
        val builder = Request.Builder().url(address)
        headers.forEach { (k, v) -> builder.header(k, v) }
        if (method != "GET") {
            val json = gson.toJson(body ?: params)
            builder.post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
        }
        return builder.build()
    }

    private fun parse(response: Response): T = response.use {
        val reply = JsonParser.parseString(it.body()?.string().orEmpty()).asJsonObject
        val code = reply.get("code")?.asInt ?: -1
        if (code != 0) {
            val msg = reply.get("userMsg") ?: reply.get("msg")
            throw IOException(msg?.takeIf { m -> !m.isJsonNull }?.asString ?: "HTTP ${it.code()}")
        }
        @Suppress("UNCHECKED_CAST")
        gson.fromJson<Any?>(reply.get("data"), type) as T
    }

    companion object {
        private val http = OkHttpClient()
        private val gson = Gson()
    }
}
