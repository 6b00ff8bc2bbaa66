package com.ch999.jiujibase.RxTools.location

import com.scorpio.mylib.utils.Gps

/**
 * Receives a location fix; gps may be null, so implementations must handle a missing fix.
 */
open interface LocationCallback {
    fun onLocation(gps: Gps?)
}
