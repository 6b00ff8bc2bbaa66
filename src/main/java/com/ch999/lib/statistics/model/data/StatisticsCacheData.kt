package com.ch999.lib.statistics.model.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An event waiting to be reported: its [StatisticsData] as JSON. */
@Entity(tableName = "pririlix_statistics")
data class StatisticsCacheData(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var content: String = "",
)
