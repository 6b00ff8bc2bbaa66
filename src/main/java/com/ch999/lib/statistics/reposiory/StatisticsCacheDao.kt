/*
 * Room access to the cached events table: oldest-first batches ordered by id, a row count, and
 * insert and delete. Loading a batch and deleting it lets an upload drain the table batch by
 * batch.
 */
package com.ch999.lib.statistics.reposiory

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.ch999.lib.statistics.model.data.StatisticsCacheData

@Dao
interface StatisticsCacheDao {
    @Query("SELECT * FROM pririlix_statistics ORDER BY id ASC LIMIT :limit")
    fun loadBatch(limit: Int): List<StatisticsCacheData>

    @Query("SELECT COUNT(*) FROM pririlix_statistics")
    fun count(): Int

    @Insert
    fun insert(vararg data: StatisticsCacheData)

    @Delete
    fun delete(vararg data: StatisticsCacheData)
}
