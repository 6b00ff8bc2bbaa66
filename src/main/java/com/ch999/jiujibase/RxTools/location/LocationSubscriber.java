package com.ch999.jiujibase.RxTools.location;

import com.scorpio.mylib.utils.Gps;
import com.scorpio.mylib.utils.LocationData;

import rx.Subscriber;

/** Receives LocationHelper's fix as LocationData, or its failure. */
public abstract class LocationSubscriber extends Subscriber<Gps> {
    public abstract void onLocationError(Throwable throwable);

    public abstract void onLocationSuccess(LocationData location);

    @Override
    public void onNext(Gps gps) {
        onLocationSuccess(new LocationData(gps.getLatitude(), gps.getLongitude()));
    }

    @Override
    public void onError(Throwable e) {
        onLocationError(e);
    }

    @Override
    public void onCompleted() {
    }
}
