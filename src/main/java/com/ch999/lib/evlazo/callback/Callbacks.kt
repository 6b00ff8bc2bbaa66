package com.ch999.lib.evlazo.callback

import android.util.Log

/** The parsed result of a request. */
fun interface SuccessCallback<T> {
    fun onSuccess(result: T)
}

/** A request's failure: the server's refusal (with its message) or a network or parsing error. */
fun interface ErrorCallback {
    fun onError(e: Throwable)
}

/** A request's start and end, on the main thread. */
interface RequestListener {
    fun onStart() {}
    fun onFinish() {}
}

/** The answer's body as text, before conversion. */
interface RawCallback {
    fun onResponse(body: String)
    fun onFailure(e: Throwable)
}

/** The converted answer. */
interface TypedCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Throwable)
}

/** A callback whose type argument names the result type; failures are logged unless overridden. */
abstract class ResultCallback<T> {
    open fun onSuccess(result: T) {}

    open fun onError(e: Throwable) {
        Log.w("EvlaZo", "request failed: ${e.message}")
    }
}

/** Like [ResultCallback]; kept for the requests that name it. */
open class HttpCallback<T> : ResultCallback<T>()
