package com.ch999.im.util

/**
 * Logging is a no-op while [logger] is null.
 */
object DebugLogger {
    /**
     * Assign a sink to enable logging; set it back to null to silence it.
     */
    var logger: ((Any?) -> Unit)? = null

    @JvmStatic
    fun log(any: Any?) {
        logger?.invoke(any)
    }
}
