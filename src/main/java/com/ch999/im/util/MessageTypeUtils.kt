package com.ch999.im.util

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text

object MessageTypeUtils {
    const val TYPE_TEXT = "text"

    /**
     * The extras type of a text message, "text" for a text without extras, null for other contents.
     */
    @JvmStatic
    fun getMessageType(msg: IMessage): String? {
        val text = msg.content as? Text ?: return null
        return text.msgBody.extras?.type ?: TYPE_TEXT
    }
}
