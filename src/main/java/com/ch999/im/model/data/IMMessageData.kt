package com.ch999.im.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One locally stored message (table im_message) with its send state (1 sent, 0 received, 2 failed)
 * and read state (1 read, 0 delivered); type is the conversation type whose table it belongs to.
 * [content] is the message's content as JSON: a text's body (its text and typed extras) or a
 * notification (its description).
 */
@Entity(tableName = "im_message")
data class IMMessageData(
    @PrimaryKey var uuid: String = "",
    var cid: Long = 0,
    var type: Int = 0,
    var sender: String? = null,
    var timestamp: Long = 0,
    var content: String? = null,
    var outgoing: Boolean = false,
    var state: Int = 0,
    var readState: Int = 0,
    var deleted: Int = 0,
)
