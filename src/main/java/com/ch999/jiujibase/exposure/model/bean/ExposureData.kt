package com.ch999.jiujibase.exposure.model.bean

import com.ch999.jiujibase.exposure.ExposureCodeMap

/** What a view reports when it is seen: its position's name (coded by [ExposureCodeMap]) and ids; a rebound view with the same values is the same exposure. */
data class ExposureData(val name: String, val contentId: String?, val extraId: String?) {
    /** The position's code, null for a name the map does not know. */
    val code: String? get() = ExposureCodeMap.map[name]

    fun isValid(): Boolean = code != null
}
