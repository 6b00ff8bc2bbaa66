package com.ch999.jiujibase.dependency

/** Told when the user chooses another area (its id; null when none). */
interface AreaChangeListener {
    fun onAreaChanged(areaId: String?)
}
