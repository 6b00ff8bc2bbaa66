package com.ch999.lib.statistics.core

import android.app.Application

/** What [com.ch999.lib.statistics.Statistics2] is set up with: report addresses, switches and the client. */
interface StatisticsConfig {
    fun clientFactory(): StatisticsClientFactory
    fun errorHandler(): ((Throwable) -> Unit)?
    fun logHandler(): ((String) -> Unit)?
    fun reportUrl(): String?
    fun exposureReportUrl(): String?
    fun isExposureEnable(): Boolean
    fun application(): Application
    fun lifecycleCallbacks(): Application.ActivityLifecycleCallbacks
    fun isEnabled(): Boolean
    fun clientInfo(): StatisticsClientInfo
}

/** Creates the client that does the reporting. */
fun interface StatisticsClientFactory {
    fun create(config: StatisticsConfig): StatisticsClient?
}

/** The running client's identity. */
interface StatisticsClientInfo {
    fun getSessionId(): String?
}
