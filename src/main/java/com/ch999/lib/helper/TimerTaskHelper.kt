/*
 * Runs a task repeatedly on the main thread using a java.util.Timer, tied to a lifecycle owner so
 * that destroy cancels the timer. Calling start again replaces the running schedule, and the
 * elapsed time is measured from the most recent start.
 */
package com.ch999.lib.helper

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.common.util.HandlerUtils
import java.util.Timer
import java.util.TimerTask

class TimerTaskHelper(
    lifecycleOwner: LifecycleOwner,
    private val interval: Long,
    private val firstDelay: Long = 0L,
    private val task: Runnable
) : BaseLifecycleHelper(lifecycleOwner) {
    private var timer: Timer? = null
    private var startTime: Long? = null

    fun start() {
        observeLifecycle()
        // Cancels any earlier timer, so calling start more than once never leaves two schedules
        // running.
        stop()
        val t = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // 回到主线程执行任务
                HandlerUtils.runOnMainThread { this@TimerTaskHelper.task.run() }
            }
        }
        t.schedule(task, firstDelay, interval)
        startTime = SystemClock.elapsedRealtime()
        timer = t
    }

    fun stop() {
        timer?.cancel()
        timer = null
        startTime = null
    }

    fun getElapsedTime(): Long {
        // Returns 0 before start is called or after stop.
        val st = startTime ?: return 0L
        return SystemClock.elapsedRealtime() - st
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stop()
    }
}
