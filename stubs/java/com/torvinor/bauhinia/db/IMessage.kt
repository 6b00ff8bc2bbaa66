// Stand-in for the IM SDK (com.torvinor, not served by any registry): one chat message as the chat
// screen, the renderers and the local store see it.
package com.torvinor.bauhinia.db

import java.util.UUID

open class IMessage {
    var uuid: String = UUID.randomUUID().toString()
    var cid: Long = 0
    var sender: String? = null
    var timestamp: Long = 0
    /** Text, Notification, or another content model of the kit. */
    var content: Any? = null
    var isOutgoing: Boolean = false
    /** 1 sent, 0 received, 2 failed (the states of MessageDao). */
    var state: Int = 0
    var isRecalled: Boolean = false
}

/** Stand-in for the kit's per-conversation-type message table handle. */
class IMessageDB(val type: Int)
