package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.lifecycleScope
import com.ch999.imjiuji.activity.ChatParamProvider
import config.HostConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the chat helpers that talk to the IM API and run in the screen's lifecycle.
 */
open class BaseChatHelper(
    protected val helperProvider: ChatHelperMarker,
    paramProvider: ChatParamProvider,
) : IMChatBaseHelper(paramProvider) {
    protected val baseUrl: String
        get() = HostConfig.getHost() + "/imservice/api"

    protected fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)
}
