package com.ch999.jiujibase.helper

import android.app.Activity
import com.ch999.baseres.permission.PermissionRequest2
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.RxTools.location.LocationOnSubscribe

/** Asks for the location permission (request 4099) and goes on only once it is granted. */
object PermissionHelper {
    @JvmStatic
    fun requestPermission(activity: Activity, onGranted: () -> Unit) {
        PermissionRequest2(activity).request(LocationOnSubscribe.LOCATION_PERMISSION_CODE) { granted, _ ->
            if (granted) onGranted() else ToastUtil.showShortToast(activity, "定位权限未开启")
        }
    }
}
