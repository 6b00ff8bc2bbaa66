package com.ch999.lib.statistics.core

/** A page that reports page views: its address for the statistics, and its extra parameters. */
interface StatisticsPage {
    fun getPageUrl(): String

    fun getTrackingParams(): Any? = StatisticsCore.getParams(this)

    fun isTrackingEnabled(): Boolean = StatisticsCore.isEnabled(this)
}
