package com.ch999.upgrade

import android.app.Activity
import android.content.Intent
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateUiData
import com.scorpio.baselib.http.HttpClient
import com.scorpio.baselib.http.callback.HttpCallback
import config.HostConfig
import okhttp3.Call

/**
 * The upgrade check at the app's start: the server answers whether a newer version than this one
 * is out; if so the upgrade screen opens, with the dialog look the server gives.
 */
object UpgradeSettings {
    /** What the check answers: the new version (null: none) and the dialog's look. */
    class UpgradeCheckData {
        var update: UpdateBean? = null
        var ui: UpdateUiData? = null
    }

    private const val PRIMARY_REPORT_MODE = 1
    private const val SECONDARY_REPORT_MODE = 2
    private var callbackEnabled = true
    private var reportMode = PRIMARY_REPORT_MODE
    private var updateUiData: UpdateUiData? = null
    private var upgradeAvailable = false

    @JvmStatic fun isCallbackEnabled() = callbackEnabled
    @JvmStatic fun getReportMode() = reportMode
    @JvmStatic fun getPrimaryReportMode() = PRIMARY_REPORT_MODE
    @JvmStatic fun getSecondaryReportMode() = SECONDARY_REPORT_MODE
    @JvmStatic fun getUpdateUiData() = updateUiData
    @JvmStatic fun isUpgradeAvailable() = upgradeAvailable

    @JvmStatic
    fun check(activity: Activity) {
        if (HostConfig.getHost().isEmpty()) return // no shop host set: nothing to ask
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName.orEmpty()
        HttpClient().get().url(HostConfig.getApiUrl() + "app/upgrade/v1").param("version", version).tag(activity).build()
            .execute(object : HttpCallback<UpgradeCheckData>() {
                override fun onError(call: Call?, e: Exception?, id: Int) = Unit

                override fun deliverSuccess(data: UpgradeCheckData?, msg: String?, raw: String?, code: Int) {
                    val update = data?.update
                    upgradeAvailable = update != null
                    if (update == null || activity.isFinishing) return
                    updateUiData = data.ui
                    activity.startActivity(Intent(activity, PririlixUpgradeActivity::class.java)
                        .putExtra(PririlixUpgradeActivity.UPDATE_DATA, update))
                }
            })
    }
}
