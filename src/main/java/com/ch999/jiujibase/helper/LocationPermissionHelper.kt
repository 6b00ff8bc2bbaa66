package com.ch999.jiujibase.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ch999.baseres.permission.PermissionRequest2
import com.ch999.commonUI.ToastUtil
import com.ch999.jiujibase.RxTools.location.LocationHelper

/**
 * The location permission of a screen: location service on, then the permission. A refusal is kept
 * under the screen's key, and the next request offers the app's settings instead of asking again.
 */
object LocationPermissionHelper {
    const val REQUEST_LOCATION_SETTINGS = 4100
    const val REQUEST_APP_SETTINGS = 4101
    private val PERMISSIONS = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /** How a request ended: *_OK means the user went to the system's settings (the answer comes to onActivityResult). */
    enum class PermissionResult { GRANTED, DENIED, NOT_ENABLE_OK, NOT_ENABLE_CANCEL, NOT_GRANTED_OK, NOT_GRANTED_CANCEL }

    /** callback(granted, refused before, result); explain shows why before the system's question. */
    @JvmStatic
    fun requestPermission(activity: Activity, key: String, explain: Boolean, callback: (Boolean, Boolean, PermissionResult) -> Unit) {
        val prefs = activity.getSharedPreferences("location_permission", Context.MODE_PRIVATE)
        val refused = prefs.getBoolean(key, false)
        when {
            !LocationHelper.isLocationEnabled(activity) -> ask(activity, "定位服务未开启", "去开启", REQUEST_LOCATION_SETTINGS,
                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) { ok ->
                callback(false, refused, if (ok) PermissionResult.NOT_ENABLE_OK else PermissionResult.NOT_ENABLE_CANCEL)
            }
            isGranted(activity) -> callback(true, refused, PermissionResult.GRANTED)
            refused -> ask(activity, "定位权限未开启", "去设置", REQUEST_APP_SETTINGS,
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))) { ok ->
                callback(false, true, if (ok) PermissionResult.NOT_GRANTED_OK else PermissionResult.NOT_GRANTED_CANCEL)
            }
            else -> {
                val request = {
                    PermissionRequest2(activity).requestPermissions(PERMISSIONS) { granted ->
                        if (!granted) prefs.edit().putBoolean(key, true).apply()
                        callback(granted, false, if (granted) PermissionResult.GRANTED else PermissionResult.DENIED)
                    }
                }
                if (!explain) return request()
                AlertDialog.Builder(activity).setTitle("定位权限").setMessage("用于查找您附近的地址")
                    .setCancelable(false)
                    .setPositiveButton("确定") { _, _ -> request() }
                    .setNegativeButton("取消") { _, _ -> callback(false, false, PermissionResult.DENIED) }
                    .show()
            }
        }
    }

    @JvmStatic
    fun showLocationError(context: Context, message: String?) {
        ToastUtil.showToast(context, if (message.isNullOrEmpty()) "定位失败" else message)
    }

    /** Back from the settings: onServiceOn when the location service is now on, onGranted when the permission is now given, else onFailed. */
    @JvmStatic
    fun handleActivityResult(context: Context, requestCode: Int, onServiceOn: () -> Unit, onGranted: () -> Unit, onFailed: () -> Unit) {
        when (requestCode) {
            REQUEST_LOCATION_SETTINGS -> if (LocationHelper.isLocationEnabled(context)) onServiceOn() else onFailed()
            REQUEST_APP_SETTINGS -> if (isGranted(context)) onGranted() else onFailed()
        }
    }

    /** Runs onEnabled when the location service is on; otherwise offers its settings. */
    @JvmStatic
    fun checkLocationEnabled(activity: Activity, onEnabled: () -> Unit) {
        if (LocationHelper.isLocationEnabled(activity)) onEnabled()
        else ask(activity, "定位服务未开启", "去开启", REQUEST_LOCATION_SETTINGS, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) { }
    }

    private fun isGranted(context: Context) = PERMISSIONS.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun ask(activity: Activity, title: String, button: String, requestCode: Int, settings: Intent, answer: (Boolean) -> Unit) {
        AlertDialog.Builder(activity).setTitle(title).setCancelable(false)
            .setPositiveButton(button) { _, _ ->
                activity.startActivityForResult(settings, requestCode)
                answer(true)
            }
            .setNegativeButton("取消") { _, _ -> answer(false) }
            .show()
    }
}
