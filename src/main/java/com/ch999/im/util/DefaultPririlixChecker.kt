/*
 * Turns the scene-aware welcome request on, the default welcome layout off, and reads intents
 * through DefaultChatBundleHandler.
 */
package com.ch999.im.util

import android.os.Bundle

object DefaultPririlixChecker : PririlixChecker {
    override fun isEnabled(): Boolean = true

    override fun isDefaultWelcomeStyle(): Boolean = false

    override fun parseIntentData(bundle: Bundle?): ChatRouteInfo = DefaultChatBundleHandler.getRouteInfo(bundle)
}
