package com.ch999.lib.statistics.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ch999.lib.statistics.Statistics2
import java.util.UUID

/**
 * The app's statistics setup: reports go to the shop's host (read at each report), a new session id
 * per start, each resumed screen is reported and a stopped one sends what is cached, its fragments' stop included.
 */
class DefaultStatisticsConfig(private val application: Application, private val host: () -> String?) : StatisticsConfig {
    private val sessionId = UUID.randomUUID().toString()
    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Statistics2.reportActivityEvent(activity, eventType = "resume")
        // called within the activity's onStop, before its fragments stop: the upload waits for what they end there
        override fun onActivityStopped(activity: Activity) {
            Handler(Looper.getMainLooper()).post { Statistics2.onActivityStopped(activity) }
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityPaused(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    override fun clientFactory() = StatisticsClientFactory { DefaultStatisticsClient(it) }
    override fun errorHandler(): (Throwable) -> Unit = { Log.w(Statistics2.TAG, it) }
    override fun logHandler(): (String) -> Unit = { Log.d(Statistics2.TAG, it) }
    override fun reportUrl() = host()?.takeIf { it.isNotEmpty() }?.let { "$it/web/api/statistics/report/v1" }
    override fun exposureReportUrl() = host()?.takeIf { it.isNotEmpty() }?.let { "$it/web/api/statistics/exposure/v1" }
    override fun isExposureEnable() = true
    override fun application() = application
    override fun lifecycleCallbacks(): Application.ActivityLifecycleCallbacks = callbacks
    override fun isEnabled() = false
    override fun clientInfo() = object : StatisticsClientInfo {
        override fun getSessionId() = sessionId
    }
}
