// Stand-in for the IM SDK's conversation model (com.torvinor, not served).
package com.torvinor.bauhinia.db.model

class Conversation(var cid: Long = 0, var type: Int = 0) {
    var rowId: Long = 0
    var name: String? = null
    var avatar: String? = null
    var targetId: String? = null
    var top: Int = 0
    var mute: Int = 0
    var draft: String? = null
    var unread: Int = 0
    var lastMsgTime: Long = 0
    var lastMsgContent: String? = null
    var lastMsgUuid: String? = null
}
