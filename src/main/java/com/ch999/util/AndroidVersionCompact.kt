/*
 * Builds lists of runtime permissions to request, based on the device SDK and the app's target
 * SDK. Each builder returns a new list, and the storage read and write permissions are added only
 * in some cases. The camera list gets them when the target is 29 or higher and the device is below
 * Q. The storage list gets them unless both device and target are at least TIRAMISU.
 */
package com.ch999.util

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * 功能：适配Android版本获取权限
 **/
object AndroidVersionCompact {

    // Android 10
    @JvmOverloads
    fun getCameraAndStoragePermissionCompact10(context: Context) =
        mutableListOf(
            android.Manifest.permission.CAMERA
        ).apply {
            // Example: target 30 on an API 28 device gives CAMERA, READ and WRITE. An API 29+
            // device, or target 28, gives only CAMERA.
            if (context.applicationInfo.targetSdkVersion >= 29 /* Android 10 */ && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Android 10
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

    @JvmOverloads
    fun getStoragePermissionCompact13(context: Context, vararg other: String = arrayOf()) :List<String>{
        return ArrayList<String>().apply {
            // The caller's extra permissions come first, in the given order, and duplicates are
            // kept.
            other.forEach {
                add(it)
            }
            // Example: an API 33 device with target 31 still gets both storage permissions,
            // because both values must reach 33 to skip them.
            if (!context.isVersionAllTIRAMISU()) { // Android 13
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    // Android 13 version 33
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.TIRAMISU)
    fun isTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun Context.isVersionAllTIRAMISU(): Boolean {
        return (AndroidVersionCompact.isTiramisu() && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU)
    }

}
