package com.ch999.lib.evlazo.callback

/**
 * A callback for calls whose answer the caller does not need (a failure is only logged).
 */
open class SimpleCallback<T> : ResultCallback<T>()
