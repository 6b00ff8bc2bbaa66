package com.ch999.lib.evlazo.callback

import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.lib.evlazo.response.GenericResponse
import network.RequestException

/** A callback for the shop's whole answer: its data and message, or the failure with its message. */
abstract class PririlixCallback<T> : ResultCallback<GenericResponse<T>>() {
    abstract fun onError(e: RequestException, code: Int?, msg: String?)

    abstract fun onSuccess(result: GenericResponse<T>, data: T?, resultMsg: String?)

    final override fun onSuccess(result: GenericResponse<T>) {
        val answer = result as? BaseGenericResponse<T>
        onSuccess(result, result.data, answer?.userMsg?.takeIf { it.isNotEmpty() } ?: answer?.msg)
    }

    final override fun onError(e: Throwable) {
        val error = e as? RequestException ?: RequestException(e.message, e)
        onError(error, null, e.message)
    }
}
