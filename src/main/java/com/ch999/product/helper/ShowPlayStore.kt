package com.ch999.product.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.ch999.product.view.activity.ShowPlayActivity

/** What the show-play kiosk keeps between starts: its product, store and device, and its play state. */
object ShowPlayStore {
    private val prefs get() = Utils.getApp().getSharedPreferences("show_play", Context.MODE_PRIVATE)

    private fun get(key: String): String = prefs.getString(key, "") ?: ""
    private fun put(key: String, value: Any?) = prefs.edit().putString(key, value?.toString() ?: "").apply()

    var ppid: String get() = get("ppid"); set(value) = put("ppid", value)
    var shopId: String get() = get("shopId"); set(value) = put("shopId", value)
    var productPpid: String get() = get("productPpid"); set(value) = put("productPpid", value)
    var imei: String get() = get("imei"); set(value) = put("imei", value)
    var machineType: String get() = get("machineType"); set(value) = put("machineType", value)
    var area: String get() = get("area"); set(value) = put("area", value)
    /** Seconds without a touch before the kiosk comes back. */
    var waitTime: Int get() = get("waitTime").toIntOrNull() ?: 0; set(value) = put("waitTime", value)
    var manualExit: Boolean get() = get("manualExit") == "true"; set(value) = put("manualExit", value)
    var newVersion: Boolean get() = get("newVersion") == "true"; set(value) = put("newVersion", value)
    var startTime: Long get() = get("startTime").toLongOrNull() ?: 0; set(value) = put("startTime", value)
    var playStatus: Int get() = get("playStatus").toIntOrNull() ?: 0; set(value) = put("playStatus", value)

    /** Opens the kiosk with the demo's extras (a new task when asked or when context is no activity). */
    fun startShowPlay(context: Context, newTask: Boolean, bundle: Bundle?, clearTop: Boolean) {
        val intent = Intent(context, ShowPlayActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        if (newTask || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    /** Forgets a manual exit: the kiosk runs again. */
    fun clearState() {
        manualExit = false
    }
}
