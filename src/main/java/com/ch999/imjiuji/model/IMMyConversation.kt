package com.ch999.imjiuji.model

/**
 * One conversation of the user's history on the server.
 */
class IMMyConversation {
    var cid: Long = 0
    var type: Int = 0
    var name: String? = null
    var lastMsgContent: String? = null
    var lastMsgTime: Long = 0
}
