package com.ch999.imjiuji.activity

import androidx.appcompat.app.AppCompatActivity
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.torvinor.bauhinia.db.IMessage

/**
 * What the chat screen gives its helpers: its views, its message list and the sending of messages.
 */
interface ChatParamProvider {
    val activity: AppCompatActivity
    val messageList: List<IMessage>
    val inputPanel: ChatInputPanel?
    val chatViewHelper: ChatViewHelper?

    fun appendMessage(message: IMessage)

    fun clearMessages()

    fun isFromSearchMessage(): Boolean

    fun showWelcomeInfo(welcomeInfo: IMWelcomeInfoBean)

    fun sendMessage(message: IMessage)
}
