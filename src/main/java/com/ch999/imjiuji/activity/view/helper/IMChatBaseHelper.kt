package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.LifecycleOwner
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.imjiuji.activity.model.repository.IMChatRepository

// Lifecycle comes from the activity the provider held when this helper was created
open class IMChatBaseHelper(protected val paramProvider: ChatParamProvider) : ChatParamProvider by paramProvider, LifecycleOwner by paramProvider.activity {
    /**
     * Each helper builds its own repository; helpers sharing one provider do not share a
     * repository instance.
     */
    protected val repository: IMChatRepository = IMChatRepository()
}
