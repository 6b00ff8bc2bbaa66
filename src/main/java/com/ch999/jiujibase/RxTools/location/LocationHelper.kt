/*
 * Keeps one shared LocationHelper, returned by both getInstance and obtain. Each Gps Observable it
 * builds hands its per-subscription work to LocationOnSubscribe, passing the activity and
 * permission flag.
 */
package com.ch999.jiujibase.RxTools.location

import android.app.Activity
import android.content.Context
import com.ch999.jiujibase.RxTools.location.sys.IntentUtils
import com.scorpio.mylib.utils.Gps
import rx.Observable

class LocationHelper private constructor() {

  companion object {
    private val instance = LocationHelper()

    @JvmStatic
    fun getInstance(): LocationHelper = instance

    @JvmStatic
    fun obtain(): LocationHelper = instance

    @JvmStatic
    fun isLocationEnabled(context: Context?): Boolean = IntentUtils.isLocationEnabled(context)
  }

  /**
   * JvmOverloads gives Java callers a one-argument overload with doPermissionRequest set to true.
   */
  @JvmOverloads
  fun observeLocationWithPermission(activity: Activity?, doPermissionRequest: Boolean = true): Observable<Gps> {
    return Observable.create(LocationOnSubscribe(activity, doPermissionRequest))
  }
}
