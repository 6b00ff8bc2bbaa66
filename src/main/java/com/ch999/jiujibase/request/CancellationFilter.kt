package com.ch999.jiujibase.request

import network.RequestException
import java.util.concurrent.CancellationException

/**
 * 判断异常是否由请求取消引起：
 * 异常为 RequestException 且其 cause 为 CancellationException。
 */
object CancellationFilter {
    /**
     * True only when a RequestException wraps a CancellationException. A bare
     * CancellationException, another cause, or null gives false.
     */
    fun isCancellation(e: Throwable?): Boolean =
        e is RequestException && e.cause is CancellationException
}
