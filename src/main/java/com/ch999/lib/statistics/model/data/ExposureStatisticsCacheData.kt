package com.ch999.lib.statistics.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One exposed item of one page in this session, waiting to be reported: how often it was shown and
 * for how long in all.
 */
@Entity(tableName = "pririlix_exposure_statistics")
data class ExposureStatisticsCacheData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var uniqueMergeIdHash: Int = 0,
    var uniqueExposureIdHash: Int = 0,
    var exposureId: String = "",
    var contentId: String? = null,
    var extraId: String? = null,
    var pageId: String? = null,
    var pageFrom: String? = null,
    var sessionId: String? = null,
    var count: Int = 0,
    var startTime: Long = 0,
    var duration: Long = 0,
)
