/*
 * Single-method factory turning an HttpConfig into an HttpExecutor; usable as a lambda.
 */
package http

import com.ch999.lib.evlazo.config.HttpConfig

fun interface HttpExecutorFactory {
    fun create(config: HttpConfig): HttpExecutor
}
