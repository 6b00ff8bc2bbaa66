/*
 * Keeps the Application from provider initialization in a static field and registers
 * ActivityTracker for activity lifecycle callbacks, so the companion can expose the application
 * and the current top activity.
 */
package com.ch999.lib.common.provider

import android.app.Activity
import android.app.Application
import tracker.ActivityTracker

class PririlixContextProvider : PririlixBaseInitProvider() {
    override fun initApplication(application: Application) {
        PririlixContextProvider.application = application
        // 先移除再注册，避免重复注册
        application.unregisterActivityLifecycleCallbacks(ActivityTracker)
        application.registerActivityLifecycleCallbacks(ActivityTracker)
    }

    companion object {
        /**
         * Reading this before initApplication has run throws, because the field is lateinit.
         */
        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        val topActivity: Activity?
            get() = ActivityTracker.getTopActivity()
    }
}
