// Stand-in: the app calls AndroidUtilCode's ThreadUtils under the shortened name z1_2; this hands on to
// the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

object z1_2 {
    @JvmStatic
    fun m0(): android.os.Handler = ThreadUtils.getMainHandler()

    @JvmStatic
    fun p0(): java.util.concurrent.ExecutorService = ThreadUtils.getCachedPool()

    @JvmStatic
    fun s0(runnable: Runnable) = ThreadUtils.runOnUiThread(runnable)

    @JvmStatic
    fun t0(runnable: Runnable, delayMillis: Long) = ThreadUtils.runOnUiThreadDelayed(runnable, delayMillis)
}
