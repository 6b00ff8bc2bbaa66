/*
 * Declares the reporting calls of a statistics client: one per kind of event, exposure start and
 * stop for an item by its ids, the serializer for extra values, and a hook for a stopped activity.
 */
package com.ch999.lib.statistics.core

import android.app.Activity
import androidx.fragment.app.Fragment

/** Records events and exposures and reports them. */
interface StatisticsClient {
    /**
     * forceReport asks for the cache to be sent at once rather than at a full batch.
     */
    fun reportPageEventFull(page: String, eventType: String?, eventName: String?, extra: Any?, forceReport: Boolean)
    fun reportActivityEvent(activity: Activity, params: Map<String, String>?, eventType: String?, eventId: String?,
        eventName: String?, extra: Any?, forceReport: Boolean)
    fun reportFragmentEvent(fragment: Fragment, params: Map<String, String>?, eventType: String?, eventId: String?,
        eventName: String?, extra: Any?, forceReport: Boolean)
    fun reportLaunchEvent(eventType: String?, eventId: String?, eventName: String?, extra: Any?, forceReport: Boolean)
    fun reportCustomEvent(path: String?, eventType: String?, eventId: String?, eventName: String?, extra: Any?,
        forceReport: Boolean)
    fun reportPageView(pageId: String?, forceReport: Boolean)
    /**
     * A later reportExposureStop with the same four ids ends this exposure and adds its visible
     * time.
     */
    fun reportExposure(exposureId: String, contentId: String?, extraId: String?, pageId: String?, pageFrom: String?)
    fun reportExposureStop(exposureId: String, contentId: String?, extraId: String?, pageId: String?, forceReport: Boolean)
    /**
     * Gives the string stored as an event's extra; it may be null.
     */
    fun serialize(page: Any): String?
    fun reportPageResume(page: String)
    fun onActivityStopped(activity: Activity)
}
