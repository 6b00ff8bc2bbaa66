package com.ch999.jiujibase.util

/** Switches of the app's optional features. */
object AppSwitch {
    /** Personalised recommendations (guess-you-like) are on unless the user turned them off. */
    @JvmStatic
    var recommendEnabled: Boolean = true

    @JvmStatic
    fun isRecommendEnabled(): Boolean = recommendEnabled
}
