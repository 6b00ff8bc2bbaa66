/*
 * A mutable holder for one chat message's time, ids, participants and content.
 */
package com.torvinor.im

class IMMessage {
    @JvmField
    var timestamp: Long = 0  //消息时间戳

    @JvmField
    var msgLocalID: Long = 0 //消息本地id

    @JvmField
    var isSelf = false //是否是自己发出的

    @JvmField
    var sender: Long = 0

    @JvmField
    var receiver: Long = 0


    @JvmField
    var secret: Boolean = false
    var plainContent: String? = null

    @JvmField
    var content: String? = null
}
