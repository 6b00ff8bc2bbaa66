package com.ch999.jiujibase.RxTools.location.sys

import android.content.Context
import android.location.LocationManager

object IntentUtils {
    /** Whether the system's location (GPS or network) is switched on. */
    @JvmStatic
    fun isLocationEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
