/*
 * Declares message-state updates on an IMessageDB picked per type by getDatabaseForType. The mark
 * helpers fix the codes: markSent, markReceived and markFailed pass state 1, 0 and 2 to
 * updateState, while markUuidsAsRead and markDelivered pass read state 1 and 0 to updateReadState.
 */
package com.ch999.im.model.repository

import com.torvinor.bauhinia.db.IMessageDB

interface MessageDao {
    var isDatabaseInitialized: Boolean

    fun getDatabaseForType(type: Int): IMessageDB?

    fun setStateByCid(cid: Long, type: Int)

    val unknownMessageUuid: String

    /**
     * All three send-state helpers go through this method, so an override here changes each of
     * them.
     */
    suspend fun updateState(db: IMessageDB?, uuids: List<String>?, state: Int): Int

    suspend fun markSent(db: IMessageDB?, uuids: List<String>?): Int = updateState(db, uuids, 1)

    suspend fun markReceived(db: IMessageDB?, uuids: List<String>?): Int = updateState(db, uuids, 0)

    suspend fun markFailed(db: IMessageDB?, uuids: List<String>?): Int = updateState(db, uuids, 2)

    suspend fun markReadByUid(
        db: IMessageDB?,
        uid: String,
        unreadUuids: List<String>?,
    ): Int

    suspend fun markUuidsAsRead(db: IMessageDB?, uuids: List<String>?): Int = updateReadState(db, uuids, 1)

    suspend fun markDelivered(db: IMessageDB?, uuids: List<String>?): Int = updateReadState(db, uuids, 0)

    suspend fun updateReadState(db: IMessageDB?, uuids: List<String>?, readState: Int): Int

    suspend fun markDeleted(db: IMessageDB?, unreadUuids: List<String>?): Int

    fun updateContent(db: IMessageDB?, uuid: String, content: String): Int
}
