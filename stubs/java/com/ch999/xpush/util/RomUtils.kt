// Stand-in for the push library's ROM detection (the push service itself is not rebuilt): names the
// device's system from its manufacturer, e.g. "miui" on a Xiaomi device.
package com.ch999.xpush.util

import android.os.Build

object RomUtils {
    class Rom(private val name: String) {
        fun getRomName(): String = name
    }

    @JvmStatic
    fun getRom(): Rom = Rom(
        when (Build.MANUFACTURER?.lowercase()) {
            "xiaomi", "redmi" -> "miui"
            "huawei", "honor" -> "emui"
            "oppo" -> "coloros"
            "vivo" -> "funtouch"
            else -> "android"
        }
    )
}
