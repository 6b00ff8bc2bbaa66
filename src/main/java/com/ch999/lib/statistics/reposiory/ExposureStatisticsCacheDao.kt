/*
 * Room access interface for the pririlix_exposure_statistics table: batch reads in ascending id
 * order, row counts (total, per startTime, per merge hash), lookup by a pair of id hashes, and
 * insert, update and delete.
 */
package com.ch999.lib.statistics.reposiory

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ch999.lib.statistics.model.data.ExposureStatisticsCacheData

@Dao
interface ExposureStatisticsCacheDao {
    /**
     * Returns at most limit rows, lowest id first; an empty table yields an empty list.
     */
    @Query("SELECT * FROM pririlix_exposure_statistics ORDER BY id ASC LIMIT :limit")
    fun loadBatch(limit: Int): List<ExposureStatisticsCacheData>

    /** Oldest rows first whose exposure started at startTime (0: no longer in view); at most limit rows. */
    @Query("SELECT * FROM pririlix_exposure_statistics WHERE startTime = :startTime ORDER BY id ASC LIMIT :limit")
    fun loadBatchByStartTime(startTime: Long, limit: Int): List<ExposureStatisticsCacheData>

    @Query("SELECT COUNT(*) FROM pririlix_exposure_statistics")
    fun count(): Int

    @Query("SELECT COUNT(*) FROM pririlix_exposure_statistics WHERE startTime = :startTime")
    fun countByStartTime(startTime: Long): Int

    /**
     * Counts rows that share a merge hash, whatever their exposure hash.
     */
    @Query("SELECT COUNT(*) FROM pririlix_exposure_statistics WHERE uniqueMergeIdHash = :uniqueMergeIdHash")
    fun countByUniqueMergeIdHash(uniqueMergeIdHash: Int): Int

    /**
     * The merge and exposure hashes together select a row; Room returns null when none matches.
     */
    @Query("SELECT * FROM pririlix_exposure_statistics WHERE uniqueMergeIdHash = :uniqueMergeIdHash AND uniqueExposureIdHash = :uniqueExposureIdHash")
    fun findByIdHashes(uniqueMergeIdHash: Int, uniqueExposureIdHash: Int): ExposureStatisticsCacheData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg data: ExposureStatisticsCacheData)

    /**
     * Update and delete match rows by the entity's primary key, and rows not in the table are left
     * alone.
     */
    @Update
    fun update(vararg data: ExposureStatisticsCacheData)

    @Delete
    fun delete(vararg data: ExposureStatisticsCacheData)
}
