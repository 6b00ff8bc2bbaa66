/*
 * Turns each Gps from an Rx stream into a LocationInfo for onSuccess: code 0 with the coordinates,
 * or -1 with zeros for null; onCompleted does nothing.
 */
package com.ch999.jiujibase.RxTools.location

import com.scorpio.mylib.utils.Gps
import com.scorpio.mylib.utils.LocationInfo

abstract class LocationCallback : rx.Subscriber<Gps>() {
    open fun onLocation(gps: Gps?) = onSuccess(if (gps == null) LocationInfo(-1, 0.0, 0.0) else LocationInfo(0, gps.latitude, gps.longitude))
    abstract fun onSuccess(locationInfo: LocationInfo?)
    override fun onNext(gps: Gps) = onLocation(gps)
    override fun onCompleted() = Unit
}
