/*
 * Declares a chainable builder for a single request whose decoded result has type T. The setters
 * for address, parameters, headers, body, cache, loading indicators and per-request configuration
 * return the builder, so calls chain. setListener, bindLiveData, bindResult, the subscribe
 * variants and enqueue return Unit, and the await variants suspend and return T or a Result, so
 * any of these ends a chain.
 */
package com.ch999.lib.evlazo.request

import android.app.Dialog
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.net.convert.ResponseConverter
import com.ch999.lib.evlazo.callback.ErrorCallback
import com.ch999.lib.evlazo.callback.RequestListener
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.lib.evlazo.callback.SuccessCallback
import com.ch999.lib.evlazo.response.GenericResponse
import executor.RequestExecutor
import typeprovider.TypeProvider
import java.io.File

/**
 *
 * 基本参数构建，用于构造请求参数
 */
interface RequestBuilder<T> : RequestContract {

    fun setUrl(url: String): RequestBuilder<T>

    fun setMethod(method: String): RequestBuilder<T>

    fun setTag(tag: String): RequestBuilder<T>

    /**
     * The value is non-null here; addNullableParam accepts a null value for the same key.
     */
    fun addParam(key: String, value: Any): RequestBuilder<T>

    /**
     * 以 Pair 形式批量添加参数
     */
    fun addParamPair(vararg params: Pair<String?, Any?>): RequestBuilder<T>

    /**
     * Both the map and its values may be null.
     */
    fun addParams(params: Map<String, Any?>?): RequestBuilder<T>

    fun addNullableParam(key: String, value: Any?): RequestBuilder<T>

    fun addHeader(key: String, value: Any?): RequestBuilder<T>

    fun addHeaders(headers: Map<String, Any?>?): RequestBuilder<T>

    /**
     * Unlike addParam, both key and value may be null.
     */
    fun addExtra(key: String?, value: Any?): RequestBuilder<T>

    fun toUri(context: Context, uri: Uri): RequestBuilder<T>

    fun fromContentUri(context: Context, uri: Uri): RequestBuilder<T>

    fun setFile(file: File): RequestBuilder<T>

    fun setBody(body: Any?): RequestBuilder<T>

    //-----------------------------------------------------------------------------
    // 缓存构建
    fun setMaxCacheTime(maxCacheTimeSeconds: Long): RequestBuilder<T>

    fun setWriteCache(writeCache: Boolean): RequestBuilder<T>

    fun disableCache(): RequestBuilder<T>

    fun clearCache(): RequestBuilder<T>

    //-----------------------------------------------------------------------------
    // 回调构建
    fun setListener(callback: RequestListener)

    fun onSuccess(successCallback: SuccessCallback<T>): RequestBuilder<T>

    fun onError(errorCallback: ErrorCallback): RequestBuilder<T>

    fun setLoadingDialog(loadingDialog: Dialog?): RequestBuilder<T>

    fun setLoadingLiveData(loadingLiveData: MutableLiveData<Boolean>?): RequestBuilder<T>

    fun bindLiveData(liveData: MutableLiveData<T>)

    /**
     * The LiveData holds a Result<T> instead of a bare T, so it can carry failures as well as
     * values.
     */
    fun bindResult(liveData: MutableLiveData<Result<T>>)

    fun subscribe(callback: ResultCallback<T>)

    /**
     * The callback receives the wrapping response type R, bounded by GenericResponse<T>, instead
     * of T alone.
     */
    fun <R : GenericResponse<T>> subscribeGeneric(callback: ResultCallback<R>)

    /**
     * This declares its own type parameter, which is independent of the builder's T.
     */
    fun <T> subscribeTyped(callback: ResultCallback<T>)

    fun enqueue(successCallback: SuccessCallback<T>, errorCallback: ErrorCallback)

    /**
     * This suspends and returns the value directly, and the success callback is optional.
     */
    suspend fun await(successCallback: SuccessCallback<T>? = null): T

    /**
     * This is kept only as a deprecated alias, and the IDE replacement points to await.
     */
    @Deprecated("use await instead", replaceWith = ReplaceWith("await"))
    suspend fun waitResponse(successCallback: SuccessCallback<T>? = null): T

    /**
     * Both callbacks are optional, and the outcome comes back wrapped in a Result.
     */
    suspend fun awaitResult(
        successCallback: SuccessCallback<T>? = null,
        errorCallback: ErrorCallback? = null
    ): Result<T>

    @Deprecated("use awaitResult instead", replaceWith = ReplaceWith("awaitResult"))
    suspend fun waitResult(
        successCallback: SuccessCallback<T>? = null,
        errorCallback: ErrorCallback? = null
    ): Result<T>

    /**
     * This takes only a success callback yet still returns a Result.
     */
    suspend fun awaitSuccess(successCallback: SuccessCallback<T>? = null): Result<T>

    @Deprecated("use awaitSuccess instead", replaceWith = ReplaceWith("awaitSuccess"))
    suspend fun waitSuccess(successCallback: SuccessCallback<T>? = null): Result<T>

    //-----------------------------------------------------------------------------
    // 配置请求
    fun setConnectTimeoutMillis(connectTimeoutMillis: Long): RequestBuilder<T>

    fun setReadTimeoutMillis(readTimeoutMillis: Long): RequestBuilder<T>

    fun setWriteTimeoutMillis(writeTimeoutMillis: Long): RequestBuilder<T>

    /**
     * A single timeout setter sits beside the separate connect, read and write timeout setters.
     */
    fun setTimeoutMillis(timeoutMillis: Long): RequestBuilder<T>

    /**
     * The executor, type provider and converter setters let one request override shared
     * configuration.
     */
    fun setRequestExecutor(requestExecutor: RequestExecutor): RequestBuilder<T>

    fun setTypeProvider(typeProvider: TypeProvider): RequestBuilder<T>

    fun setResponseBodyConverter(responseBodyConverter: ResponseConverter): RequestBuilder<T>
}
