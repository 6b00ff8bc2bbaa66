/*
 * Registers the app's permission presets and a permission bridge. setupPermissions reads the short
 * app name once and builds a map from integer request codes to PermissionItem entries. Each
 * entry's title and description strings are formatted with that name. The finished map goes to
 * PermissionRequest2.config in a single setItems call. A QrPermissionCallback is then handed to
 * f_2.b, and that callback sends any permission list it receives to PermissionRequest2 for the
 * given activity. Several entries get their permission lists from helper calls made with the
 * context at setup time rather than from fixed lists.
 */
package ch999.app.UI.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import ch999.app.UI.R
import cn.bingoogolapple.qrcode.utils.f_2
import com.ch999.baseres.permission.PermissionItem
import com.ch999.baseres.permission.PermissionRequest2
import com.ch999.util.AndroidVersionCompact
import com.luck.picture.lib.config.PictureMimeType
import permissions.ReadPermissionHelper

object PermissionConfigHelper {

    /**
     * A fresh map is built on every call, and only the complete map is installed, after all
     * entries have been added.
     */
    fun setupPermissions(context: Context) {
        val resources = context.resources
        // Fetched once and reused as the format argument for the titles and descriptions below.
        val appName = resources.getString(R.string.comp_pririlix_short_name)

        // 获取 PermissionRequest2 配置对象
        val config = PermissionRequest2.config

        // 构建配置 Map
        val permissionMap = mutableMapOf<Int, PermissionItem>().apply {
            // 相机权限
            put(
                4097, PermissionItem(
                    permission = listOf(Manifest.permission.CAMERA),
                    comment = resources.getString(R.string.permission_camera_title, appName),
                    tips = resources.getString(R.string.permission_camera_desc, appName),
                )
            )

            // 通讯录权限
            put(
                4098, PermissionItem(
                    permission = listOf(Manifest.permission.READ_CONTACTS),
                    comment = resources.getString(R.string.permission_read_contact_title, appName),
                    tips = resources.getString(R.string.permission_read_contact_desc, appName),
                )
            )

            // The location entry asks for coarse and fine location together under one code.
            put(
                4099, PermissionItem(
                    permission = listOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    comment = resources.getString(R.string.permission_location_title, appName),
                    tips = resources.getString(R.string.permission_location_desc, appName),
                )
            )

            // 录音权限
            put(
                4100, PermissionItem(
                    permission = listOf(Manifest.permission.RECORD_AUDIO),
                    comment = resources.getString(R.string.permission_record_audio_title, appName),
                    tips = resources.getString(R.string.permission_record_audio_desc, appName),
                )
            )

            // 存储权限
            put(
                4101, PermissionItem(
                    permission = listOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    comment = resources.getString(
                        R.string.permission_read_write_storage_title,
                        appName
                    ),
                    tips = resources.getString(R.string.permission_read_write_storage_desc, appName)

                )
            )


            // Camera combined with whatever storage permissions the compat helper returns for this
            // context, shown under the shared combined title.
            put(
                4103, PermissionItem(
                    permission = AndroidVersionCompact.getStoragePermissionCompact13(
                        context,
                        Manifest.permission.CAMERA
                    ),
                    comment = resources.getString(R.string.permission_combine_title, appName),
                    tips = resources.getString(R.string.permission_camera_storage_desc, appName)

                )
            )


            // Same helper with audio recording added to camera. appName is passed three times so
            // the description can fill up to three placeholders, and String formatting ignores any
            // extra arguments.
            put(
                4104, PermissionItem(
                    permission = AndroidVersionCompact.getStoragePermissionCompact13(
                        context,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO

                    ),
                    comment = resources.getString(R.string.permission_combine_title, appName),
                    tips = resources.getString(
                        R.string.permission_audio_camera_storage_desc,
                        appName, appName, appName
                    )

                )
            )


            // Codes 4105, 4112, 4113 and 4114 share the storage title and description. They differ
            // only in the media type given to getReadPermissionArray (image, video, audio, all),
            // and the returned array is copied into a list.
            put(
                4105, PermissionItem(
                    permission = ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofImage()).toList(),
                    comment = resources.getString(R.string.permission_read_write_storage_title, appName),
                    tips = resources.getString(R.string.permission_read_write_storage_desc, appName)

                )
            )


            put(
                4112, PermissionItem(
                    permission = ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofVideo()).toList(),
                    comment = resources.getString(R.string.permission_read_write_storage_title, appName),
                    tips = resources.getString(R.string.permission_read_write_storage_desc, appName)
                )
            )

            put(
                4113, PermissionItem(
                    permission = ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofAudio()).toList(),
                    comment = resources.getString(R.string.permission_read_write_storage_title, appName),
                    tips = resources.getString(R.string.permission_read_write_storage_desc, appName)
                )
            )

            put(
                4114, PermissionItem(
                    permission = ReadPermissionHelper.getReadPermissionArray(context, PictureMimeType.ofAll()).toList(),
                    comment = resources.getString(R.string.permission_read_write_storage_title, appName),
                    tips = resources.getString(R.string.permission_read_write_storage_desc, appName)
                )
            )


            // The notification entry carries no title or description text, unlike every other
            // entry in the map.
            put(
                4102,
                PermissionItem(
                    permission = listOf(Manifest.permission.POST_NOTIFICATIONS),
                    comment = "",
                    tips = ""
                )
            )


            // Computed once so the same list decides both the requested permissions and which
            // texts are shown below.
            val permissionList = AndroidVersionCompact.getCameraAndStoragePermissionCompact10(context)
            put(
                4115, PermissionItem(
                    permission = permissionList,
                    comment = if (permissionList.size > 1) {
                        // With more than one permission, for example a list of size 2, the
                        // combined title is chosen. A list of size 1 or 0 falls through to the
                        // camera title.
                        resources.getString(R.string.permission_combine_title, appName)
                    } else {
                        resources.getString(R.string.permission_camera_title, appName)
                    },
                    tips = if (permissionList.size > 1) {
                        // The description follows the same size test: above 1 gives the
                        // camera-storage text, otherwise the camera-only text.
                        resources.getString(R.string.permission_camera_storage_desc, appName)

                    } else {
                        resources.getString(R.string.permission_camera_desc, appName)

                    }
                )
            )
        }


//        施行权限
        config.setItems(permissionMap)

//        请求二维码权限的回调
        f_2.b(QrPermissionCallback())
    }


    /**
     * Adapter for f_2.a_2 that forwards its permission requests to PermissionRequest2.
     */
    class QrPermissionCallback : f_2.a_2 {
        override fun a(
            activity: Activity,
            permissions: List<String>,
            result: (Boolean) -> Unit
        ): Boolean {
            // A new PermissionRequest2 is created for the given activity on each call, and result
            // is passed on unchanged to receive the outcome.
            PermissionRequest2(activity).requestPermissions(permissions, result)
            // Returns true on every call, whether or not the permissions are granted. The grant
            // outcome arrives only through result.
            return true
        }
    }
}
