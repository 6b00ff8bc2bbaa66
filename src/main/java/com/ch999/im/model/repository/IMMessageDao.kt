/*
 * Room DAO for the message table that fulfils the MessageDao contract with queries scoped by
 * conversation type. Each override turns a nullable IMessageDB handle into a query on that
 * handle's type and returns the changed row count. The list-taking overrides return 0 without
 * running a query when the handle is null or the uuid list is null or empty. updateContent checks
 * only the handle.
 */
package com.ch999.im.model.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ch999.im.model.data.IMMessageData
import com.torvinor.bauhinia.db.IMessageDB

/**
 * Room's MessageDao: each conversation type's messages live in im_message under that type.
 */
@Dao
abstract class IMMessageDao : MessageDao {
    /**
     * Starts true, so getDatabaseForType gives a handle for any type unless this flag is cleared.
     */
    override var isDatabaseInitialized: Boolean = true

    override fun getDatabaseForType(type: Int): IMessageDB? = if (isDatabaseInitialized) IMessageDB(type) else null

    override val unknownMessageUuid: String = "unknown"

    /**
     * REPLACE: saving a message whose uuid is already stored overwrites the whole row rather than
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMessage(data: IMMessageData)

    /**
     * Rows soft-deleted by markDeletedOf (deleted = 1) are left out; results come oldest first.
     */
    @Query("SELECT * FROM im_message WHERE cid = :cid AND deleted = 0 ORDER BY timestamp")
    abstract fun getMessages(cid: Long): List<IMMessageData>

    @Query("SELECT * FROM im_message WHERE uuid = :uuid")
    abstract fun getMessage(uuid: String): IMMessageData?

    @Query("UPDATE im_message SET state = :state WHERE cid = :cid")
    abstract override fun setStateByCid(cid: Long, state: Int)

    /**
     * Matches type as well as uuid, so a uuid stored under another conversation type is left
     * untouched.
     */
    @Query("UPDATE im_message SET state = :state WHERE type = :type AND uuid IN (:uuids)")
    abstract suspend fun updateStateOf(type: Int, uuids: List<String>, state: Int): Int

    @Query("UPDATE im_message SET readState = :readState WHERE type = :type AND uuid IN (:uuids)")
    abstract suspend fun updateReadStateOf(type: Int, uuids: List<String>, readState: Int): Int

    /**
     * Only rows sent by uid are set to read (1); rows in the list with another sender keep their
     * readState.
     */
    @Query("UPDATE im_message SET readState = 1 WHERE type = :type AND sender = :uid AND uuid IN (:uuids)")
    abstract suspend fun markReadOf(type: Int, uid: String, uuids: List<String>): Int

    @Query("UPDATE im_message SET deleted = 1 WHERE type = :type AND uuid IN (:uuids)")
    abstract suspend fun markDeletedOf(type: Int, uuids: List<String>): Int

    @Query("UPDATE im_message SET content = :content WHERE type = :type AND uuid = :uuid")
    abstract fun updateContentOf(type: Int, uuid: String, content: String): Int

    /**
     * Example: a null uuid list or an empty list returns 0 and nothing is updated.
     */
    override suspend fun updateState(db: IMessageDB?, uuids: List<String>?, state: Int): Int =
        if (db == null || uuids.isNullOrEmpty()) 0 else updateStateOf(db.type, uuids, state)

    override suspend fun markReadByUid(db: IMessageDB?, uid: String, unreadUuids: List<String>?): Int =
        if (db == null || unreadUuids.isNullOrEmpty()) 0 else markReadOf(db.type, uid, unreadUuids)

    override suspend fun updateReadState(db: IMessageDB?, uuids: List<String>?, readState: Int): Int =
        if (db == null || uuids.isNullOrEmpty()) 0 else updateReadStateOf(db.type, uuids, readState)

    override suspend fun markDeleted(db: IMessageDB?, unreadUuids: List<String>?): Int =
        if (db == null || unreadUuids.isNullOrEmpty()) 0 else markDeletedOf(db.type, unreadUuids)

    override fun updateContent(db: IMessageDB?, uuid: String, content: String): Int =
        if (db == null) 0 else updateContentOf(db.type, uuid, content)
}
