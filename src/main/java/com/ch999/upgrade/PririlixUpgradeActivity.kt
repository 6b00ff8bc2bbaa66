/*
 * Shows an app-upgrade dialog and drives the download and install of a new APK. onCreate styles
 * the dialog from the UpdateUiData in UpgradeSettings, then binds the UpdateBean from the intent,
 * then applies optional intent extras. The activity stores its state in its text: onConfirmClicked
 * checks whether f reads the app_install string. If it does, the stored apkFile is installed. If
 * not, it validates the URL and either hands the bean to ApkDownloadService and closes, or
 * downloads in place, showing progress in f and installing on completion.
 */
package com.ch999.upgrade

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.ch999.lib.common.extension.DimensionUtils
import com.ch999.upgrade.databinding.ActivityPririlixUpgradeBinding
import com.ch999.upgrade.download.ApkDownloader
import com.ch999.upgrade.entity.UpdateBean
import com.ch999.upgrade.entity.UpdateUiData
import com.ch999.upgrade.observable.UpgradeObservable
import com.ch999.upgrade.service.ApkDownloadService
import com.ch999.upgrade.util.ApkInstaller
import com.ch999.upgrade.util.NotificationUtil
import java.io.File

class PririlixUpgradeActivity : AppCompatActivity() {

    companion object {
        const val UPDATE_DATA = "update_data"
        const val INSTALL_PATH = "install_path"
        const val CONFIRM_TEXT = "confirm_text"
    }

    private lateinit var mViewBinding: ActivityPririlixUpgradeBinding
    /**
     * Set only by bindUpdateBean; if the intent carries no UpdateBean the activity finishes right
     * away.
     */
    private var mUpgradeBean: UpdateBean? = null
    /**
     * Non-null only after a finished in-place download or when INSTALL_PATH is supplied; the
     * install branch of onConfirmClicked skips installing while it is null.
     */
    private var apkFile: File? = null
    private var installPath: String? = null
    private val notificationUtil by lazy {
        NotificationUtil(this)
    }

    /**
     * Each pause sends event type 1, but only when UpgradeSettings has callbacks enabled.
     */
    override fun onPause() {
        super.onPause()
        sendObservableEvent(1)
    }

    private fun sendObservableEvent(type: Int) {
        if (UpgradeSettings.isCallbackEnabled()) {
            UpgradeObservable.getInstance().notifyChanged(type)
        }
    }


    /**
     * Returns true for the back key, so it is consumed and back cannot dismiss the dialog; other
     * keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event)

    }

    /**
     * The bean goes to ApkDownloadService as the "data" extra and the dialog closes at once, so
     * this screen shows no progress.
     */
    private fun downloadInBackground() {
        startService(Intent(this@PririlixUpgradeActivity, ApkDownloadService::class.java).apply {
            putExtra("data", mUpgradeBean)
        })
        finish()
    }

    /**
     * Downloads to a fixed file name under the app's external "apk" directory. Any earlier copy is
     * deleted and apkFile is cleared first, so a stale file is never installed.
     */
    private fun downloadApk() {
        val parentDir = getExternalFilesDir("apk")!!
        if (!parentDir.exists()) parentDir.mkdirs()
        val apkFilePath = parentDir.path + "/pririlix_app.apk"
        val apkFile = File(apkFilePath)
        if (apkFile.exists()) apkFile.delete()
        this.apkFile = null
        mViewBinding.f.text = "下载中..."
        setCancelVisible(false)
        mUpgradeBean?.url?.let { url ->
            ApkDownloader.download(url
                , object : ApkDownloader.DownloadListener {
                    // Holds the size reported by start() so that loading() can turn bytes into a
                    // percentage.
                    private var total: Long = 0L
                    override fun start(total: Long) {
                        this.total = total
                    }

                    @SuppressLint("SetTextI18n")
                    override fun loading(current: Long) {
                        // Two-decimal percentage; for example, 512 of 2048 bytes gives "25.00%".
                        val progress = String.format("%.2f", current.toFloat() / total.toFloat() * 100)
                        mViewBinding.f.text = "$progress%"
                    }

                    // Installs straight away and also switches f's text to app_install, so a later
                    // tap on f reinstalls without downloading again.
                    override fun complete(file: String?) {
                        this@PririlixUpgradeActivity.apkFile = apkFile
                        ApkInstaller.install(apkFile, this@PririlixUpgradeActivity)
                        setCancelVisible(true)
                        mViewBinding.f.text = getString(R.string.app_install)
                        mViewBinding.f.isEnabled = true
                    }

                    // f is re-enabled with the retry text, so the next tap goes through URL
                    // validation and downloads again.
                    override fun fail(errorMsg: String?) {
                        ToastUtils.showShort(errorMsg ?: "下载失败")
                        mViewBinding.f.text = getString(R.string.app_download_fail_download)
                        mViewBinding.f.isEnabled = true
                        setCancelVisible(true)
                        this@PririlixUpgradeActivity.apkFile = null
                    }
                }, apkFile, 0L)
        }
        mViewBinding.f.requestFocus()

    }

    // 获取对应样式的logo资源id
    private fun getLogoResId(updateStyle: Int): Int = when (updateStyle) {
        2 -> R.mipmap.upgrade_logo_two_icon
        3 -> R.mipmap.upgrade_logo_three_icon
        else -> R.mipmap.upgrade_logo_one_icon
    }

    @ColorInt
    private fun resolveConfirmLeftColor(data: UpdateUiData): Int {
        // An explicit btnConfirmLeftColor wins. Otherwise the hex comes from updateStyle, and any
        // style other than 2 or 3 uses the default. Color.parseColor throws on a malformed string.
        val hex = data.btnConfirmLeftColor ?: when (data.updateStyle) {
            2 -> "#FF6404"
            3 -> "#2445F4"
            else -> "#1890FF"
        }
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveConfirmRightColor(data: UpdateUiData): Int {
        val hex = data.btnConfirmRightColor ?: when (data.updateStyle) {
            2 -> "#F21C1C"
            3 -> "#2445F4"
            else -> "#1890FF"
        }
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveConfirmTextColor(data: UpdateUiData): Int {
        // Blank strings count as missing and fall back to the default hex, unlike the two gradient
        // colors above, which accept any non-null value.
        val hex = data.btnConfirmTextColor?.takeIf { it.isNotBlank() } ?: "#FFFFFF"
        return Color.parseColor(hex)
    }

    @ColorInt
    private fun resolveUpdateLaterTextColor(data: UpdateUiData): Int {
        val hex = data.btnUpdateLaterTextColor?.takeIf { it.isNotBlank() } ?: "#FF666666"
        return Color.parseColor(hex)
    }

    private fun readIntentExtras() {
        // orEmpty() turns a missing extra into an empty string, so the check below treats absent
        // and empty paths alike.
        installPath = intent?.getStringExtra(INSTALL_PATH).orEmpty()
        if (!installPath.isNullOrEmpty()) {
            apkFile = File(installPath!!)
            mViewBinding.f.text = getString(R.string.app_install)
        }
        // Runs after bindUpdateBean, so a CONFIRM_TEXT extra replaces both the bean's confirm text
        // and the install label set just above.
        intent?.getStringExtra(CONFIRM_TEXT)?.let {
            mViewBinding.f.text = it
        }
    }

    private fun isValidUrl(urlStr: String?): Boolean {
        if (urlStr == null || urlStr.isBlank()) return false
        // Both checks must pass: URLUtil's scheme test and the Patterns.WEB_URL match on the whole
        // string.
        return URLUtil.isValidUrl(urlStr) && Patterns.WEB_URL.matcher(urlStr).matches()
    }

    private fun reportAgreement(agree: Boolean) {
        // Reports only when callbacks are enabled. If the current report mode equals neither the
        // primary nor the secondary mode, nothing is sent.
        if (!UpgradeSettings.isCallbackEnabled()) return
        val listener = UpgradeSettings.getReportMode()
        when (listener) {
            UpgradeSettings.getPrimaryReportMode() -> UpgradeReporter.reportPrimary(mUpgradeBean!!, agree)
            UpgradeSettings.getSecondaryReportMode() -> UpgradeReporter.reportSecondary(mUpgradeBean!!, agree)
        }
    }

    private fun applyDialogRadius(data: UpdateUiData) {
        val bg = mViewBinding.i.background as? GradientDrawable ?: return
        val r = DimensionUtils.dp2px(data.dialogRadius)
        // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the bottom two corners are rounded by dialogRadius.
        bg.cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f, r, r, r, r,
        )
    }

    /**
     * The two resolved colors form a left-to-right linear gradient on f's background. This applies
     * only if that background is a GradientDrawable.
     */
    private fun applyConfirmButtonStyle(data: UpdateUiData) {
        val colors = intArrayOf(
            resolveConfirmLeftColor(data),
            resolveConfirmRightColor(data),
        )

        mViewBinding.f.setTextColor(resolveConfirmTextColor(data))
        mViewBinding.e.setTextColor(resolveUpdateLaterTextColor(data))
        (mViewBinding.f.background as? GradientDrawable)?.apply {
            this.colors = colors
            cornerRadius = DimensionUtils.dp2px(data.btnConfirmRadius)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    private fun applyUpdateLogo(data: UpdateUiData) {
        // A null or zero updateLogo falls back to the style logo; for example, updateLogo 0 with
        // updateStyle 2 gives upgrade_logo_two_icon.
        val logoResId = (data.updateLogo ?: getLogoResId(data.updateStyle))
            .takeIf { it != 0 }
            ?: getLogoResId(data.updateStyle)
        mViewBinding.g.setImageResource(logoResId)
    }

    private fun applyUpdateUi() {
        val updateUiData = UpgradeSettings.getUpdateUiData() ?: return
        applyUpdateLogo(updateUiData)
        applyDialogRadius(updateUiData)
        applyConfirmButtonStyle(updateUiData)
    }

    /**
     * Fills the text views from the bean and wires both click handlers. Returns early without
     * listeners if the intent holds no UpdateBean.
     */
    @SuppressLint("SetTextI18n")
    private fun bindUpdateBean() {
        mUpgradeBean = intent?.getSerializableExtra(UPDATE_DATA) as? UpdateBean
        if (mUpgradeBean == null) {
            finish()
            return
        }
        mViewBinding.h.text = mUpgradeBean?.description
        mViewBinding.f.text = mUpgradeBean?.confirm
        mViewBinding.e.text = mUpgradeBean?.cancel
        mViewBinding.n.text = mUpgradeBean?.let { "${it.title}${it.versionName}" }
        mViewBinding.e.setOnClickListener(this::onCancelClicked)
        mViewBinding.f.setOnClickListener(this::onConfirmClicked)
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        reportAgreement(false)
        // For a forced update, cancelling finishes every activity in the task and then ends the
        // process, so the app cannot keep running on the old version.
        if (mUpgradeBean?.isForced == true) {
            finishAffinity()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
            return
        }
        finish()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Matching the app_install label means a file is already present. The tap only installs,
        // and it also cancels the notification when the bean uses background download.
        if (getString(R.string.app_install) == mViewBinding.f.text?.toString()) {
            if (apkFile != null) ApkInstaller.install(apkFile!!, this)
            if (mUpgradeBean?.downloadBackground == true) notificationUtil.cancel()
            return
        }
        // An invalid URL leaves f enabled and shows the retry text; a valid one disables f until
        // the download listener re-enables it.
        if (!isValidUrl(mUpgradeBean?.url)) {
            ToastUtils.showShort("下载地址无效")
            mViewBinding.f.text = getString(R.string.app_download_fail_download)
            return
        }
        mViewBinding.f.isEnabled = false
        reportAgreement(true)
        mUpgradeBean?.let {
            if (it.downloadBackground) downloadInBackground()
            else downloadApk()
        }
    }

    /**
     * Every close path, including the early exit in bindUpdateBean, uses the bottom slide
     * animations.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.upgrade_bottom_enter, R.anim.upgrade_bottom_exit)
    }

    private fun setCancelVisible(isShow: Boolean) {
        mViewBinding.e.visibility = if (isShow)
            View.VISIBLE
        else
            View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityPririlixUpgradeBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // Styling runs before binding, and intent extras are applied last, so their text overrides
        // the bean's text.
        applyUpdateUi()
        bindUpdateBean()
        readIntentExtras()
    }
}
