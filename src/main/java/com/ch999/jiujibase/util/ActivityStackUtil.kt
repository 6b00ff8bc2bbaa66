package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ch999.lib.common.provider.PririlixContextProvider
import tracker.ActivityTracker

/** Works on the app's open screens, as [ActivityTracker] keeps them. */
object ActivityStackUtil {
    /**
     * Closes every open screen whose class name is not in [keep], opens [target] unless it is open
     * already, then runs [block].
     */
    @JvmStatic
    fun openExcluding(target: Class<out Activity>, keep: List<String>, block: () -> Unit) {
        val open = ActivityTracker.getActivities()
        val top = open.lastOrNull { !it.isFinishing }
        open.filter { it.javaClass.name !in keep }.forEach { it.finish() }
        if (open.none { it.javaClass == target && !it.isFinishing }) {
            val context: Context = top ?: PririlixContextProvider.application
            val intent = Intent(context, target)
            if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        block()
    }
}
