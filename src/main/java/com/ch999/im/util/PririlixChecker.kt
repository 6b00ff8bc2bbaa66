package com.ch999.im.util

import android.os.Bundle

/**
 * The chat's feature switches and the reading of its opening intent.
 */
interface PririlixChecker {
    /** The scene-aware (v4) welcome request is used. */
    fun isEnabled(): Boolean

    /** The default welcome layout rather than the scene-based one. */
    fun isDefaultWelcomeStyle(): Boolean

    fun parseIntentData(bundle: Bundle?): ChatRouteInfo
}
