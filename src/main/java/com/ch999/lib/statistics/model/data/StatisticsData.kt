package com.ch999.lib.statistics.model.data

/** One event as it is reported. */
data class StatisticsData(
    val type: String,
    val path: String?,
    val eventType: String?,
    val eventId: String?,
    val eventName: String?,
    val params: Map<String, String>?,
    val extra: String?,
    val sessionId: String?,
    val time: Long,
)
