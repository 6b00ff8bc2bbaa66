/*
 * Lazily built, process-wide Room database for the general statistics cache, exposing one DAO at
 * schema version 1 with no schema export.
 */
package com.ch999.lib.statistics.reposiory

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ch999.lib.statistics.model.data.StatisticsCacheData

@Database(entities = [StatisticsCacheData::class], version = 1, exportSchema = false)
abstract class StatisticsCacheDatabase : RoomDatabase() {
    abstract fun statisticsCacheDao(): StatisticsCacheDao

    companion object {
        @Volatile
        private var INSTANCE: StatisticsCacheDatabase? = null

        /**
         * With double-checked locking, the unlocked check skips synchronization once the database
         * exists, and the locked check stops two threads from building separate instances.
         */
        fun getDatabase(context: Context): StatisticsCacheDatabase {
            if (INSTANCE == null) {
                synchronized(StatisticsCacheDatabase::class.java) {
                    if (INSTANCE == null) {
                        // The file name "pririlix_statistics" differs from the exposure cache, so the
                        // two databases never share a file.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            StatisticsCacheDatabase::class.java,
                            "pririlix_statistics"
                        ).build()
                    }
                }
            }
            // This is non-null here because the block above assigns it and nothing in this class
            // resets it.
            return INSTANCE!!
        }
    }
}
