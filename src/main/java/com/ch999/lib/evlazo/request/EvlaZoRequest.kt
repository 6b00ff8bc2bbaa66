/*
 * Collects one request's settings in fields that the executor reads back, then sends it by one of
 * two routes. Callback-taking terminals go through send: interceptors and the start hooks run on
 * the calling thread, and the executor's submit does the work. Each result is then posted to the
 * main thread, first to finished and then to the terminal's own callback. Suspending terminals go
 * through run, which awaits the executor's execute and posts the start and finish hooks. Both
 * routes share the loading dialog, the loading LiveData, the listener and the stored success and
 * error callbacks.
 */
package com.ch999.lib.evlazo.request

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.net.convert.ResponseConverter
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.callback.ErrorCallback
import com.ch999.lib.evlazo.callback.RequestListener
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.lib.evlazo.callback.SuccessCallback
import com.ch999.lib.evlazo.callback.TypedCallback
import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.lib.evlazo.response.GenericResponse
import evlazo.typeresolve.DefaultTypeResolver
import evlazo.typeresolve.ParameterizedTypeWrapper
import executor.RequestExecutor
import http.HttpExecutor
import kotlinx.coroutines.CancellationException
import typeprovider.TypeProvider
import java.io.File
import java.lang.reflect.Type

/**
 * The request builder of the evlazo HTTP stack. Sending runs the configured interceptors on it,
 * then hands it to the executor; callbacks come back on the main thread.
 */
open class EvlaZoRequest<T>(override var url: String, private var resultType: Type, override var method: String = "GET") :
    RequestBuilder<T>, DefaultRequest {
    /**
     * Read by the executor's cancel, which cancels every call sent with the same tag.
     */
    override var tag: String? = null
    override val params = LinkedHashMap<String, Any?>()
    override val headers = LinkedHashMap<String, Any?>()
    override val extras = LinkedHashMap<String?, Any?>()
    override var body: Any? = null
    override var file: File? = null
    override var uploadUri: Pair<Context, Uri>? = null
    override var downloadUri: Pair<Context, Uri>? = null
    /**
     * Zero, the default, or any value below it keeps the client's configured timeout.
     */
    override var connectTimeoutMillis = 0L
    override var readTimeoutMillis = 0L
    override var writeTimeoutMillis = 0L
    override var timeoutMillis = 0L
    /**
     * Null uses the cache's default max-stale on a cache-only retry.
     */
    override var maxCacheTimeSeconds: Long? = null
    override var writeCache = true
    override var cacheDisabled = false
    override var responseConverter: ResponseConverter? = null
    /**
     * A type provider, while set, overrides the constructor's type. subscribeGeneric and
     * subscribeTyped clear it so that their own type holds.
     */
    override val type: Type get() = typeProvider?.provideType() ?: resultType

    private var typeProvider: TypeProvider? = null
    private var requestExecutor: RequestExecutor? = null
    private var listener: RequestListener? = null
    private var successCallback: SuccessCallback<T>? = null
    /**
     * Set when the delivered result is not a T, so finished skips the stored successCallback
     * instead of casting.
     */
    private var resultDiffersFromType = false
    private var errorCallback: ErrorCallback? = null
    private var loadingDialog: Dialog? = null
    private var loadingLiveData: MutableLiveData<Boolean>? = null

    override fun setUrl(url: String) = apply { this.url = url }
    /**
     * Upper-cased because the executor compares the method against "GET" exactly.
     */
    override fun setMethod(method: String) = apply { this.method = method.uppercase() }
    override fun setTag(tag: String) = apply { this.tag = tag }
    override fun addParam(key: String, value: Any) = apply { params[key] = value }
    fun param(key: String, value: Any?) = apply { params[key] = value }
    /**
     * Pairs with a null key are skipped; null values are kept here and dropped by the executor.
     */
    override fun addParamPair(vararg params: Pair<String?, Any?>) = apply {
        params.forEach { (key, value) -> if (key != null) this.params[key] = value }
    }
    override fun addParams(params: Map<String, Any?>?) = apply { params?.let { this.params.putAll(it) } }
    /** A list of records is sent as the JSON body. */
    fun addParams(params: List<Map<String, Any?>>) = setBody(params)
    override fun addNullableParam(key: String, value: Any?) = apply { params[key] = value }
    override fun addHeader(key: String, value: Any?) = apply { headers[key] = value }
    override fun addHeaders(headers: Map<String, Any?>?) = apply { headers?.let { this.headers.putAll(it) } }
    override fun addExtra(key: String?, value: Any?) = apply { extras[key] = value }
    override fun toUri(context: Context, uri: Uri) = apply { downloadUri = context to uri }
    /**
     * The executor sends no body for a GET, so a GET becomes a POST; other methods such as PUT are
     * kept. setFile and setBody do the same.
     */
    override fun fromContentUri(context: Context, uri: Uri) = apply {
        uploadUri = context to uri
        if (method == "GET") method = "POST"
    }
    override fun setFile(file: File) = apply {
        this.file = file
        if (method == "GET") method = "POST"
    }
    override fun setBody(body: Any?) = apply {
        this.body = body
        if (method == "GET") method = "POST"
    }
    override fun setMaxCacheTime(maxCacheTimeSeconds: Long) = apply { this.maxCacheTimeSeconds = maxCacheTimeSeconds }
    override fun setWriteCache(writeCache: Boolean) = apply { this.writeCache = writeCache }
    override fun disableCache() = apply { cacheDisabled = true }
    /**
     * Evicts every entry of the shared cache, not only this request's.
     */
    override fun clearCache() = apply { EvlaZo.config.cache?.evictAll() }
    /**
     * Returns nothing, so unlike the setters it ends a call chain.
     */
    override fun setListener(callback: RequestListener) {
        listener = callback
    }
    override fun onSuccess(successCallback: SuccessCallback<T>) = apply { this.successCallback = successCallback }
    override fun onError(errorCallback: ErrorCallback) = apply { this.errorCallback = errorCallback }
    override fun setLoadingDialog(loadingDialog: Dialog?) = apply { this.loadingDialog = loadingDialog }
    override fun setLoadingLiveData(loadingLiveData: MutableLiveData<Boolean>?) = apply { this.loadingLiveData = loadingLiveData }
    override fun setConnectTimeoutMillis(connectTimeoutMillis: Long) = apply { this.connectTimeoutMillis = connectTimeoutMillis }
    override fun setReadTimeoutMillis(readTimeoutMillis: Long) = apply { this.readTimeoutMillis = readTimeoutMillis }
    override fun setWriteTimeoutMillis(writeTimeoutMillis: Long) = apply { this.writeTimeoutMillis = writeTimeoutMillis }
    override fun setTimeoutMillis(timeoutMillis: Long) = apply { this.timeoutMillis = timeoutMillis }
    override fun setRequestExecutor(requestExecutor: RequestExecutor) = apply { this.requestExecutor = requestExecutor }
    override fun setTypeProvider(typeProvider: TypeProvider) = apply { this.typeProvider = typeProvider }
    override fun setResponseBodyConverter(responseBodyConverter: ResponseConverter) = apply { responseConverter = responseBodyConverter }

    /**
     * Failures are ignored, and the value is set on the main thread.
     */
    override fun bindLiveData(liveData: MutableLiveData<T>) = send<T> { result -> result.onSuccess { liveData.value = it } }

    override fun bindResult(liveData: MutableLiveData<Result<T>>) = send<T> { liveData.value = it }

    override fun subscribe(callback: ResultCallback<T>) = send<T> { deliver(it, callback) }

    /**
     * Wraps the current type as the shop's answer, so a request built for User is converted as
     * BaseGenericResponse<User> and the whole answer reaches the callback.
     */
    override fun <R : GenericResponse<T>> subscribeGeneric(callback: ResultCallback<R>) {
        resultType = ParameterizedTypeWrapper(BaseGenericResponse::class.java, type)
        typeProvider = null
        resultDiffersFromType = true
        send<R> { deliver(it, callback) }
    }

    override fun <T> subscribeTyped(callback: ResultCallback<T>) {
        // The result type is resolved from the callback's class rather than from this request's
        // type.
        resultType = DefaultTypeResolver().resolveClass(callback.javaClass)
        typeProvider = null
        resultDiffersFromType = true
        send<T> { deliver(it, callback) }
    }

    /** Sends the request; the callback's type argument (or this request's type) is the result type. */
    fun enqueue(callback: ResultCallback<T>) = subscribe(callback)

    /** Sends the request to the callback. */
    fun execute(callback: ResultCallback<T>) = subscribe(callback)

    /**
     * The stored onSuccess and onError callbacks also fire, in finished, before these two.
     */
    override fun enqueue(successCallback: SuccessCallback<T>, errorCallback: ErrorCallback) = send<T> { result ->
        result.onSuccess { successCallback.onSuccess(it) }.onFailure { errorCallback.onError(it) }
    }

    /** Sends the request and waits; the result or the failure. */
    suspend fun execute(): Result<T> = awaitResult()

    /**
     * Throws the failure. successCallback runs in the caller's coroutine, not on the main thread.
     */
    override suspend fun await(successCallback: SuccessCallback<T>?): T {
        val result = run()
        return result.getOrThrow().also { successCallback?.onSuccess(it) }
    }

    @Deprecated("use await instead", replaceWith = ReplaceWith("await"))
    override suspend fun waitResponse(successCallback: SuccessCallback<T>?): T = await(successCallback)

    override suspend fun awaitResult(successCallback: SuccessCallback<T>?, errorCallback: ErrorCallback?): Result<T> {
        val result = run()
        result.onSuccess { successCallback?.onSuccess(it) }.onFailure { errorCallback?.onError(it) }
        return result
    }

    @Deprecated("use awaitResult instead", replaceWith = ReplaceWith("awaitResult"))
    override suspend fun waitResult(successCallback: SuccessCallback<T>?, errorCallback: ErrorCallback?): Result<T> =
        awaitResult(successCallback, errorCallback)

    override suspend fun awaitSuccess(successCallback: SuccessCallback<T>?): Result<T> = awaitResult(successCallback, null)

    @Deprecated("use awaitSuccess instead", replaceWith = ReplaceWith("awaitSuccess"))
    override suspend fun waitSuccess(successCallback: SuccessCallback<T>?): Result<T> = awaitSuccess(successCallback)

    /**
     * Read at send time, so a later EvlaZo.init changes the executor of requests not yet sent.
     */
    private fun executor(): HttpExecutor = requestExecutor ?: EvlaZo.executor

    /**
     * Runs on the calling thread and shows the dialog and sets the LiveData there, so the callback
     * terminals must be called on the main thread.
     */
    private fun prepare() {
        EvlaZo.config.interceptors.forEach { it.intercept(this) }
        started()
    }

    private suspend fun run(): Result<T> {
        // Interceptors run on the coroutine's thread. The start and finish hooks are posted to the
        // main thread because this may run on any thread.
        EvlaZo.config.interceptors.forEach { it.intercept(this) }
        main.post { started() }
        val result = try {
            Result.success(executor().execute<T>(this))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        main.post { finished(result) }
        return result
    }

    private fun <R> send(onResult: (Result<R>) -> Unit) {
        prepare()
        executor().submit(this, object : TypedCallback<R> {
            // finished runs before onResult, so the stored callbacks and the listener's onFinish
            // come before the terminal's callback. let {} turns post's Boolean into Unit.
            override fun onSuccess(result: R) = main.post { finished(Result.success(result)); onResult(Result.success(result)) }.let {}
            override fun onFailure(e: Throwable) = main.post { finished(Result.failure<R>(e)); onResult(Result.failure(e)) }.let {}
        })
    }

    private fun started() {
        listener?.onStart()
        // Shown only if it is not already showing, so requests that share a dialog do not show it
        // twice.
        loadingDialog?.takeIf { !it.isShowing }?.show()
        loadingLiveData?.value = true
    }

    @Suppress("UNCHECKED_CAST")
    private fun finished(result: Result<*>) {
        // Hidden only when showing, so the first request to finish hides a shared dialog.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingLiveData?.value = false
        result.onSuccess { if (!resultDiffersFromType) successCallback?.onSuccess(it as T) }.onFailure { errorCallback?.onError(it) }
        listener?.onFinish()
    }

    private fun <R> deliver(result: Result<R>, callback: ResultCallback<R>) {
        result.onSuccess { callback.onSuccess(it) }.onFailure { callback.onError(it) }
    }

    companion object {
        /**
         * One main-thread handler shared by all requests.
         */
        private val main = Handler(Looper.getMainLooper())
    }
}
