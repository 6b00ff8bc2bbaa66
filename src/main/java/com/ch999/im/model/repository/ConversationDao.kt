/*
 * Reads and writes im_conversation rows through Room. Each update method changes only its own
 * columns for one cid, except clearUnread, which touches every row. Conversations are hidden by
 * setting the `delete` column instead of removing rows. Suspend methods must be called from a
 * coroutine, and the others run on the calling thread.
 */
package com.ch999.im.model.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ch999.im.model.data.IMConversationData

@Dao
interface ConversationDao {
    /**
     * Returns only rows whose `delete` is 0, newest lastMsgTime first; `delete` is backquoted
     * because it is an SQL keyword.
     */
    @Query("SELECT * FROM im_conversation WHERE `delete` = 0 ORDER BY lastMsgTime DESC")
    fun getVisibleConversations(): List<IMConversationData>

    @Query("SELECT * FROM im_conversation WHERE cid = :cid")
    fun getConversationDataById(cid: Long): List<IMConversationData>

    /**
     * REPLACE overwrites a row with a clashing key instead of failing, and the returned value is
     * the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConversation(data: IMConversationData): Long

    @Update
    fun replaceConversation(data: IMConversationData)

    /**
     * Any nonzero value hides the row from getVisibleConversations.
     */
    @Query("UPDATE im_conversation SET `delete` = :delete WHERE cid = :cid")
    suspend fun updateDeleted(cid: Long, delete: Int)

    @Query("UPDATE im_conversation SET top = :top WHERE cid = :cid")
    suspend fun updateTop(cid: Long, top: Int)

    @Query("UPDATE im_conversation SET mute = :mute WHERE cid = :cid")
    suspend fun updateMute(cid: Long, mute: Int)

    @Query("UPDATE im_conversation SET draft = :draft WHERE cid = :cid")
    suspend fun updateDraft(cid: Long, draft: String?)

    /**
     * The preview fields and the unread count change in one statement, so no read sees a new last
     * message alongside an old count.
     */
    @Query(
        "UPDATE im_conversation SET lastMsgTime = :lastMsgTime, " +
            "lastMsgContent = :lastMsgContent,lastMsgContentPrefix =:lastMsgContentPrefix, " +
            "lastMsgUuid = :lastMsgUuid, unread = :unread WHERE cid = :cid",
    )
    suspend fun updateLastMessage(
        cid: Long,
        lastMsgTime: Long,
        lastMsgContent: String?,
        lastMsgContentPrefix: String?,
        lastMsgUuid: String?,
        unread: Int,
    )

    @Query("UPDATE im_conversation SET lastViewedMsgTime = :lastViewedMsgTime WHERE cid = :cid")
    suspend fun updateLastViewedTime(cid: Long, lastViewedMsgTime: Long)

    @Query(
        "UPDATE im_conversation SET targetId = :targetId, name = :name, " +
            "avatar = :avatar, remark = :remark WHERE cid = :cid",
    )
    suspend fun updateTargetInfo(
        cid: Long,
        targetId: String?,
        name: String?,
        avatar: String?,
        remark: String?,
    )

    @Query("UPDATE im_conversation SET unread = :unread WHERE cid = :cid")
    fun updateUnread(cid: Long, unread: Int)

    @Query("UPDATE im_conversation SET unread = 0")
    fun clearUnread()
}
