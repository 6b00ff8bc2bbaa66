/*
 * Builds each HttpExecutor as a RetrofitHttpExecutor configured with the given HttpConfig.
 */
package http

import com.ch999.lib.evlazo.config.HttpConfig
import com.ch999.lib.evlazo.executor.retrofit.RetrofitHttpExecutor

class DefaultHttpExecutorFactory : HttpExecutorFactory {
    override fun create(config: HttpConfig): HttpExecutor {
        return RetrofitHttpExecutor(config)
    }
}
