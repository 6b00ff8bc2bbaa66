/*
 * Lists the permission groups again on every resume. The manifest's requested permissions are read
 * from PackageManager, and each group is cut down to the permissions the manifest lists. Groups
 * left empty are skipped, and the rest get one row each, in the fixed order of groups. A row reads
 * as allowed when any of its listed permissions is granted. For example, location counts as
 * allowed with only coarse location granted.
 */
package com.ch999.user.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.view.PririlixBaseActivity
import com.ch999.user.R
import router.Route

/**
 * The settings' "系统权限管理" page: each group of the runtime permissions that the app's code asks
 * for and its manifest declares, with its state; a tap opens the system's settings of the app.
 */
@Route(value = ["app/native/permissionPage"])
class PermissionPageActivity : PririlixBaseActivity() {
    /**
     * A linked map keeps insertion order, so rows always appear in this order.
     */
    private val groups = linkedMapOf(
        "位置信息" to listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        "相机" to listOf(Manifest.permission.CAMERA),
        "存储和相册" to listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO),
        "麦克风" to listOf(Manifest.permission.RECORD_AUDIO),
        "通讯录" to listOf(Manifest.permission.READ_CONTACTS),
        "通知" to listOf(Manifest.permission.POST_NOTIFICATIONS),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_page)
        val toolbar = findViewById<MDToolbar>(R.id.toolbar)
        toolbar.setMainTitle("系统权限管理")
        toolbar.setOnMenuClickListener(object : MDToolbar.OnMenuClickListener {
            override fun onLeftClick() = finish()
            override fun onRightClick() {}
        })
        toolbar.rightTitleView.visibility = View.GONE
    }

    /** The states are read again on each return, e.g. from the system's settings. */
    override fun onResume() {
        super.onResume()
        // requestedPermissions is null for a manifest that declares no permissions; orEmpty turns
        // that into an empty set, which gives no rows.
        val declared = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty().toSet()
        val list = findViewById<LinearLayout>(R.id.ll_permissions)
        // Rows are rebuilt on each resume; clearing first keeps them from piling up.
        list.removeAllViews()
        for ((name, permissions) in groups) {
            // Only declared permissions count. For example, a manifest with just CAMERA and
            // READ_EXTERNAL_STORAGE yields two rows, camera then storage.
            val asked = permissions.filter { it in declared }
            if (asked.isEmpty()) continue
            val row = layoutInflater.inflate(R.layout.item_permission_page, list, false)
            row.findViewById<TextView>(R.id.tv_permission_name).text = name
            val granted = asked.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
            row.findViewById<TextView>(R.id.tv_permission_state).text = if (granted) "已允许" else "去设置"
            row.setOnClickListener {
                // Every row opens the same app-details settings screen for this package; the state
                // is re-read in onResume on return.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
            list.addView(row)
        }
    }
}
