package permissions

import android.Manifest
import android.content.Context
import android.os.Build

/** The permissions that reading media of a kind needs on this Android version. */
object ReadPermissionHelper {
    /** mimeType as PictureMimeType gives it: 0 all, 1 image, 2 video, 3 audio. */
    @JvmStatic
    fun getReadPermissionArray(context: Context, mimeType: Int): Array<String> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return when (mimeType) {
            1 -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            2 -> arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            3 -> arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            else -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        }
    }
}
