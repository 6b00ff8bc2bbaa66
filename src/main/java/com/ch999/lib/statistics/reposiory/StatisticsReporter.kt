/*
 * Contract for reporting one statistics record, optionally forcing the report.
 */
package com.ch999.lib.statistics.reposiory

import com.ch999.lib.statistics.model.data.StatisticsData

interface StatisticsReporter {
    fun report(data: StatisticsData, forceReport: Boolean): StatisticsData?
}
