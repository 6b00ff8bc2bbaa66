/*
 * Turns each report call into a timestamped StatisticsData, tagged with a type string and the
 * current session id. It then queues the repository work on a single worker thread, so cache
 * writes and uploads run one at a time, in the order the calls came. Exposure start and stop reach
 * the repository only while Statistics2.isExposureEnable holds. A stopped activity queues an
 * upload of both caches.
 */
package com.ch999.lib.statistics.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ch999.lib.statistics.Statistics2
import com.ch999.lib.statistics.model.data.StatisticsData
import com.ch999.lib.statistics.reposiory.StatisticsRepository
import com.google.gson.Gson
import java.util.concurrent.Executors

/** The client: turns each report into a [StatisticsData] and hands it to the caching repository on one worker thread. */
class DefaultStatisticsClient(private val config: StatisticsConfig) : StatisticsClient {
    /**
     * Used only for extra values that are not already strings.
     */
    private val gson = Gson()
    /**
     * One thread runs tasks strictly in submission order, so a report queued before
     * onActivityStopped is already cached when that upload runs.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private val repository = StatisticsRepository(config.application(), config::reportUrl, config::exposureReportUrl)

    /**
     * Any Throwable from a cache write or upload goes to Statistics2.handleError and does not
     * escape the worker task.
     */
    private fun work(block: () -> Unit) = worker.execute {
        try {
            block()
        } catch (e: Throwable) {
            Statistics2.handleError(e)
        }
    }

    /**
     * Builds the data on the caller's thread, so time and session id are those of the call, not of
     * when the worker gets to it; a null extra stays null.
     */
    private fun record(type: String, path: String?, eventType: String?, eventId: String?, eventName: String?,
        params: Map<String, String>?, extra: Any?, forceReport: Boolean) {
        val data = StatisticsData(type, path, eventType, eventId, eventName, params, extra?.let { serialize(it) },
            config.clientInfo().getSessionId(), System.currentTimeMillis())
        Statistics2.logDebug("${Statistics2.TAG} $data")
        // With forceReport the repository uploads at once instead of waiting for 20 cached events.
        work { repository.report(data, forceReport) }
    }

    override fun reportPageEventFull(page: String, eventType: String?, eventName: String?, extra: Any?, forceReport: Boolean) =
        record("page", page, eventType, null, eventName, null, extra, forceReport)

    /**
     * The path is the activity's class name, so every screen of one class reports under the same
     * path.
     */
    override fun reportActivityEvent(activity: Activity, params: Map<String, String>?, eventType: String?, eventId: String?,
        eventName: String?, extra: Any?, forceReport: Boolean) =
        record("activity", activity.javaClass.name, eventType, eventId, eventName, params, extra, forceReport)

    override fun reportFragmentEvent(fragment: Fragment, params: Map<String, String>?, eventType: String?, eventId: String?,
        eventName: String?, extra: Any?, forceReport: Boolean) =
        record("fragment", fragment.javaClass.name, eventType, eventId, eventName, params, extra, forceReport)

    /**
     * A launch event has no path and no params.
     */
    override fun reportLaunchEvent(eventType: String?, eventId: String?, eventName: String?, extra: Any?, forceReport: Boolean) =
        record("launch", null, eventType, eventId, eventName, null, extra, forceReport)

    override fun reportCustomEvent(path: String?, eventType: String?, eventId: String?, eventName: String?, extra: Any?,
        forceReport: Boolean) = record("custom", path, eventType, eventId, eventName, null, extra, forceReport)

    /**
     * Only the type, path and session fields are set; the event fields stay null.
     */
    override fun reportPageView(pageId: String?, forceReport: Boolean) =
        record("pageView", pageId, null, null, null, null, null, forceReport)

    /**
     * Never forces an upload; it waits for a full batch or a stopped activity.
     */
    override fun reportPageResume(page: String) = record("pageResume", page, null, null, null, null, null, false)

    override fun reportExposure(exposureId: String, contentId: String?, extraId: String?, pageId: String?, pageFrom: String?) {
        // Returns before reading the session id or queuing anything.
        if (!Statistics2.isExposureEnable) return
        // Read here rather than inside the task, as record does, so the id is the one current at
        // the call.
        val sessionId = config.clientInfo().getSessionId()
        work { repository.startExposure(exposureId, contentId, extraId, pageId, pageFrom, sessionId) }
    }

    override fun reportExposureStop(exposureId: String, contentId: String?, extraId: String?, pageId: String?,
        forceReport: Boolean) {
        if (!Statistics2.isExposureEnable) return
        val sessionId = config.clientInfo().getSessionId()
        work { repository.stopExposure(exposureId, contentId, extraId, pageId, sessionId, forceReport) }
    }

    /**
     * A String is passed through untouched because Gson would quote it: abc stays abc rather than
     * becoming "abc" with quotes.
     */
    override fun serialize(page: Any): String? = page as? String ?: gson.toJson(page)

    /** The app may go to the background: everything cached is reported. */
    override fun onActivityStopped(activity: Activity) = work {
        repository.uploadEvents()
        repository.uploadExposures()
    }
}
