/*
 * Room database holding the exposure statistics cache, opened once per process through a lazily
 * built singleton that hands out its DAO.
 */
package com.ch999.lib.statistics.reposiory

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ch999.lib.statistics.model.data.ExposureStatisticsCacheData

@Database(
    entities = [
        ExposureStatisticsCacheData::class
    ],
    version = 1
)
abstract class ExposureStatisticsCacheDatabase : RoomDatabase() {

    abstract fun exposureStatisticsCacheDao(): ExposureStatisticsCacheDao

    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees an instance another thread has
         * just built.
         */
        @Volatile
        private var INSTANCE: ExposureStatisticsCacheDatabase? = null

        fun getDatabase(context: Context): ExposureStatisticsCacheDatabase {
            if (INSTANCE == null) {
                synchronized (ExposureStatisticsCacheDatabase::class.java) {
                    // Checked again under the lock because another thread may have built the
                    // instance while this one waited.
                    if (INSTANCE == null) {
                        // The application context is used rather than the caller's, so the
                        // singleton does not keep an Activity alive.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            ExposureStatisticsCacheDatabase::class.java,
                            "pririlix_exposure_statistics"
                        )
                            .build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
