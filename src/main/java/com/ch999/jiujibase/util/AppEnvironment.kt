package com.ch999.jiujibase.util

object AppEnvironment {
    /** The pages run inside the app (not as a web page in a browser). */
    @JvmStatic
    fun isInApp(): Boolean = true
}
