package com.ch999.upgrade.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.ch999.upgrade.PririlixUpgradeActivity
import com.ch999.upgrade.download.ApkDownloader
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.util.NotificationUtil
import java.io.File

/** Downloads the new version (extra "data") in the background, then opens the upgrade screen ready to install. */
class ApkDownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val bean = intent?.getSerializableExtra("data") as? UpdateBean
        val url = bean?.url
        if (url == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val notification = NotificationUtil(this)
        val file = File(getExternalFilesDir("apk")!!.apply { mkdirs() }, "pririlix_app.apk")
        file.delete()
        ApkDownloader.download(url, object : ApkDownloader.DownloadListener {
            private var total = 0L
            override fun start(total: Long) {
                this.total = total
            }

            override fun loading(current: Long) =
                notification.showProgress(bean.title.orEmpty(), if (total > 0) (current * 100 / total).toInt() else 0)

            override fun complete(file: String?) {
                notification.cancel()
                startActivity(Intent(this@ApkDownloadService, PririlixUpgradeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(PririlixUpgradeActivity.UPDATE_DATA, bean)
                    .putExtra(PririlixUpgradeActivity.INSTALL_PATH, file))
                stopSelf(startId)
            }

            override fun fail(errorMsg: String?) {
                notification.cancel()
                stopSelf(startId)
            }
        }, file, 0L)
        return START_NOT_STICKY
    }
}
