package com.ch999.im.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One locally stored conversation (table im_conversation); delete marks a soft delete.
 */
@Entity(tableName = "im_conversation")
data class IMConversationData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var cid: Long = 0,
    var type: Int = 0,
    var delete: Int = 0,
    var top: Int = 0,
    var mute: Int = 0,
    var draft: String? = null,
    var lastMsgTime: Long = 0,
    var lastMsgContent: String? = null,
    var lastMsgContentPrefix: String? = null,
    var lastMsgUuid: String? = null,
    var unread: Int = 0,
    var lastViewedMsgTime: Long = 0,
    var targetId: String? = null,
    var name: String? = null,
    var avatar: String? = null,
    var remark: String? = null,
)
