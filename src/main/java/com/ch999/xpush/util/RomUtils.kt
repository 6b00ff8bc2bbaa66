package com.ch999.xpush.util

import android.os.Build
import java.util.Locale

/** The maker's system skin, told from the device's manufacturer. */
object RomUtils {
    class Rom(private val name: String) {
        fun getRomName(): String = name
    }

    @JvmStatic
    fun getRom(): Rom = Rom(
        when (val maker = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)) {
            "xiaomi", "redmi" -> "miui"
            "huawei", "honor" -> "emui"
            "oppo", "realme", "oneplus" -> "coloros"
            "vivo" -> "funtouch"
            "meizu" -> "flyme"
            else -> maker
        }
    )
}
