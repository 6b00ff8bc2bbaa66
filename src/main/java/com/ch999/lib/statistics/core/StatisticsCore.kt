package com.ch999.lib.statistics.core

/** The page data that Statistics2 reports for a StatisticsPage. */
object StatisticsCore {
    @JvmStatic
    fun getParams(page: StatisticsPage): Any = mapOf("pageUrl" to page.getPageUrl())

    @JvmStatic
    fun getPageData(page: StatisticsPage): Any = getParams(page)

    /** A page reports unless its address is empty. */
    @JvmStatic
    fun isEnabled(page: StatisticsPage): Boolean = page.getPageUrl().isNotEmpty()
}
