/*
 * Contract for running a RequestContract: suspend for a typed result, or queue it with raw or
 * typed callbacks, and cancel by tag.
 */
package http

import com.ch999.lib.evlazo.callback.RawCallback
import com.ch999.lib.evlazo.callback.TypedCallback
import com.ch999.lib.evlazo.request.RequestContract

interface HttpExecutor {
    suspend fun <T : Any?> execute(request: RequestContract): T
    fun enqueue(request: RequestContract, callback: RawCallback)
    fun cancel(tag: String)
    fun <T> submit(request: RequestContract, callback: TypedCallback<T>)
}
