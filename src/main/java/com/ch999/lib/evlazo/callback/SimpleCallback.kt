package com.ch999.lib.evlazo.callback

/**
 * A callback for calls whose answer the caller does not need; override to hear of it.
 */
open class SimpleCallback<T> {
    open fun onSuccess(data: T) {
    }

    open fun onError(error: Throwable) {
    }
}
