/*
 * Room database for conversations and messages, opened once per process through get. The instance
 * is built from the application context, so it does not hold on to the caller's activity.
 */
package com.ch999.im.model.repository

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.data.IMMessageData

/**
 * The chat's local store: conversations and messages.
 */
@Database(entities = [IMConversationData::class, IMMessageData::class], version = 1, exportSchema = false)
abstract class IMDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao

    abstract fun messageDao(): IMMessageDao

    companion object {
        @Volatile
        private var instance: IMDatabase? = null

        @JvmStatic
        fun get(context: Context): IMDatabase = instance ?: synchronized(this) {
            // The second check inside the lock stops two threads that both saw null from each
            // building a database; the volatile read lets later calls skip the lock.
            instance ?: Room.databaseBuilder(context.applicationContext, IMDatabase::class.java, "im.db")
                .build().also { instance = it }
        }
    }
}
