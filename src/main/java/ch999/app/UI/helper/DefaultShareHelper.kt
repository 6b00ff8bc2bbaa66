/*
 * Turns a JSON description of a remote file into a menu with three choices: share it, download it,
 * or copy its link. shareJson parses the JSON and passes the URL and optional file name to
 * showOptions. Both the share and download entries call saveFile. saveFile settles on a file name
 * that has an extension and picks a target file. It turns that file into a Uri, downloads into it
 * behind a loading dialog, and then either hands the Uri to shareUri or reports the saved path.
 */
package ch999.app.UI.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ClipboardUtils
import com.ch999.View.LoadingDialog
import com.ch999.baseres.permission.PermissionRequest2
import com.ch999.commonUI.AlertDialogUtil
import ch999.app.UI.helper.DownloadCallback
import com.ch999.lib.view.dialog.AlertDialogs
import com.ch999.lib.view.dialog.bottomsheet.ListItem
import com.ch999.lib.view.dialog.bottomsheet.TextListItem
import download.Downloader
import toast.ToastUtils2
import org.json.JSONObject
import java.io.File

class DefaultShareHelper(
    private val activity: AppCompatActivity
) : ShareHelper {

    companion object {
        /**
         * Both keys are read with optString in shareJson, so a missing key yields an empty string
         * rather than an exception.
         */
        const val KEY_DOWNLOAD_URL = "downloadUrl"
        const val KEY_FILE_NAME = "fileName"

        fun getFileName(url: String?): String {
            if (url.isNullOrEmpty()) {
                return ""
            }
            return File(url).name
        }

        /**
         * From Android N on, a content Uri from FileProvider is built; on older versions a plain
         * file Uri is used.
         */
        fun getUri(context: Context, file: File): Uri {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> try {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileProvider",
                        file
                    )
                } catch (e: Exception) {
                    // The second authority is tried when the first cannot resolve the file; if
                    // this call also throws, the exception reaches the caller, which saveFile
                    // catches.
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        file
                    )
                }
                else -> Uri.fromFile(file)
            }
        }

        /**
         * Splits at the first dot, so "a.tar.gz" gives "tar.gz". A name with no dot, or one ending
         * in a dot, gives an empty string.
         */
        fun getExtension(url: String?): String {
            if (url.isNullOrEmpty()) {
                return ""
            }
            val index = url.indexOf(".")
            return if (index != -1 && index != url.length - 1) {
                url.substring(index + 1)
            } else ""
        }
    }

    /**
     * Keeps only the last path segment so a supplied name cannot point into another directory; "."
     * and ".." become empty.
     */
    private fun baseName(name: String?): String {
        val value = File(name ?: "").name
        return if (value == "." || value == "..") "" else value
    }

    /**
     * The JSON name is preferred; the URL's last segment is tried only when that name has no
     * extension. If neither has one, a message dialog is shown and null stops saveFile.
     */
    private fun ensureFileName(url: String, name: String?): String? {
        var value = baseName(name)
        if (getExtension(value).isEmpty()) {
            value = baseName(getFileName(url))
        }
        if (getExtension(value).isEmpty()) {
            AlertDialogs.createMessageDialog(activity, "分享失败 文件后缀名为空")
            return null
        }
        return value
    }

    private fun saveFile(url: String, name: String?, share: Boolean) {
        val fileName = ensureFileName(url, name)
        if (fileName.isNullOrEmpty()) {
            return
        }
        // Shared files go to the app's external cache, while downloads go to the public Downloads
        // folder.
        val file = if (share) {
            File(activity.externalCacheDir, fileName)
        } else {
            val temp = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            var target = temp
            var i = 0
            // Replace an existing download; fall back to numbered names when it can't be deleted
            while (target.exists() && i < 100) {
                // A successful delete ends the loop, because the target no longer exists; only a
                // failed delete moves on to "name-1.ext", "name-2.ext" and so on.
                if (!target.delete()) {
                    i++
                    target = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "${temp.nameWithoutExtension}-$i.${temp.extension}"
                    )
                }
            }
            // After 100 numbered attempts the save is abandoned with a toast.
            if (i >= 100) {
                ToastUtils2.show("分享失败 无法创建文件")
                return
            }
            target
        }
        val uri: Uri
        // Any failure to build the Uri, such as an unconfigured FileProvider authority, is
        // reported in a toast and nothing is downloaded.
        try {
            uri = getUri(activity, file)
        } catch (e: Throwable) {
            ToastUtils2.show("分享失败 ${e.localizedMessage}")
            return
        }
        val dialog = LoadingDialog(activity)
        Downloader.url(url)
            .saveTo(activity, uri)
            .execute(object : DownloadCallback {
                override fun onStart() {
                    dialog.show()
                }

                override fun onProgress(progress: Float) {
                }

                // The loading dialog shown in onStart is dismissed on both completion and error.
                override fun onCompleted() {
                    dialog.dismiss()
                    if (share) {
                        shareUri(uri)
                    } else {
                        ToastUtils2.show("文件已保存到 ${Environment.DIRECTORY_DOWNLOADS}/${file.name}")
                    }
                }

                override fun onError(throwable: Throwable) {
                    dialog.dismiss()
                    AlertDialogs.createMessageDialog(activity, throwable.localizedMessage)
                }

            })
    }

    private fun showOptions(url: String, name: String?) {
        AlertDialogs.createMenuDialog(
            activity, arrayOf<ListItem>(
                TextListItem("分享") {
                    saveFile(url, name, true)
                },
                TextListItem("下载") {
                    // The download entry asks for a permission before writing to public storage; a
                    // refusal shows a permission dialog instead of saving.
                    PermissionRequest2(activity).request(4101) { granted, _ ->
                        if (granted) {
                            saveFile(url, name, false)
                        } else {
                            AlertDialogUtil.showPermissionDialog(
                                activity,
                                16789509
                            )
                        }
                    }
                },
                TextListItem("复制链接") {
                    ClipboardUtils.copyText(url)
                    ToastUtils2.show("复制成功")
                }
            )
        )
    }

    override fun shareJson(json: String?) {
        if (json.isNullOrEmpty()) {
            ToastUtils2.show("分享失败 下载链接为空")
            return
        }
        val jsonObject: JSONObject
        try {
            jsonObject = JSONObject(json)
        } catch (e: Throwable) {
            ToastUtils2.show("分享失败 ${e.localizedMessage}")
            return
        }
        // Without a download URL nothing happens and no message is shown.
        val url = jsonObject.optString(KEY_DOWNLOAD_URL)
        if (url.isNotEmpty()) {
            showOptions(url, jsonObject.optString(KEY_FILE_NAME))
        }
    }

    override fun shareUri(uri: Uri) {
        try {
            // The MIME type comes from the content resolver and may be null when the provider
            // cannot report one.
            val intent = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setType(activity.contentResolver.getType(uri))
            // The read-grant flag lets the receiving app open the content Uri that getUri produces
            // on N and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(intent)
        } catch (e: Throwable) {
            ToastUtils2.show("分享失败 ${e.localizedMessage}")
        }
    }
}
