/*
 * Turns the device's position into a one-shot Rx stream of Gps values. call checks the screen and,
 * when asked to, the location permission before handing off to locate. locate prefers the newest
 * last-known fix among the enabled providers; otherwise it registers a listener for one fresh fix
 * on the main looper. emit is the single place that calls onNext, and it completes right after.
 */
package com.ch999.jiujibase.RxTools.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.ch999.baseres.permission.PermissionRequest2
import com.scorpio.mylib.utils.Gps
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

/**
 * Emits the current position once: asks for the location permission first (request code 4099) when
 * allowed to, then takes the newest known fix, or waits for the next one.
 */
class LocationOnSubscribe(private val activity: Activity?, private val doPermissionRequest: Boolean) :
    Observable.OnSubscribe<Gps> {

    override fun call(subscriber: Subscriber<in Gps>) {
        // Without an activity there is nothing to ask permission or the location service from, so
        // the subscriber gets an error instead of a value.
        val activity = activity ?: return subscriber.onError(IllegalStateException("no screen to locate from"))
        if (!doPermissionRequest) return locate(activity, subscriber)
        PermissionRequest2(activity).request(LOCATION_PERMISSION_CODE) { granted, _ ->
            if (granted) locate(activity, subscriber) else subscriber.onError(SecurityException("定位权限未开启"))
        }
    }

    @SuppressLint("MissingPermission")
    private fun locate(context: Context, subscriber: Subscriber<in Gps>) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            val providers = manager.getProviders(true)
            if (providers.isEmpty()) return subscriber.onError(IllegalStateException("定位服务未开启"))
            // Takes the newest of the providers' cached fixes by time. For example, a network fix
            // at time 2000 wins over a GPS fix at 1000, whatever their precision.
            val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            if (last != null) return emit(subscriber, last)
            // The passive provider makes no fix of its own, so the next fix is asked of another.
            val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }
                ?: return subscriber.onError(IllegalStateException("定位服务未开启"))
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // The listener is removed before emitting, so a later fix cannot reach a
                    // subscriber that has already completed.
                    manager.removeUpdates(this)
                    emit(subscriber, location)
                }

                @Deprecated("the framework's")
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
            }
            // Leaving before the fix comes stops the updates.
            subscriber.add(Subscriptions.create { manager.removeUpdates(listener) })
            // Zero interval and zero distance ask for the first fix as soon as any arrives. The
            // main looper delivers the callback, so onLocationChanged runs on the main thread.
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            subscriber.onError(e)
        }
    }

    private fun emit(subscriber: Subscriber<in Gps>, location: Location) {
        // Drops the value if the subscriber left between the request and the fix.
        if (subscriber.isUnsubscribed) return
        subscriber.onNext(Gps(location.latitude, location.longitude))
        subscriber.onCompleted()
    }

    companion object {
        const val LOCATION_PERMISSION_CODE = 4099
    }
}
