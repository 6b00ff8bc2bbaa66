/*
 * Adapts LocationCallback's results to two abstract hooks. A success becomes a LocationData
 * carrying the info's coordinates and code; an error passes straight to onLocationError.
 */
package com.ch999.jiujibase.RxTools.location;

import com.scorpio.mylib.utils.LocationData;
import com.scorpio.mylib.utils.LocationInfo;

/** Receives LocationHelper's fix as LocationData (error code -1 without a fix), or its failure. */
public abstract class LocationSubscriber extends LocationCallback {
    public abstract void onLocationError(Throwable throwable);

    public abstract void onLocationSuccess(LocationData location);

    @Override
    public void onSuccess(LocationInfo info) {
        LocationData location = new LocationData(info.getLatitude(), info.getLongitude());
        // The coordinates are copied even when the code marks a failure, so receivers must check
        // the error code before using them.
        location.setErrorCode(info.getCode());
        onLocationSuccess(location);
    }

    @Override
    public void onError(Throwable e) {
        onLocationError(e);
    }
}
