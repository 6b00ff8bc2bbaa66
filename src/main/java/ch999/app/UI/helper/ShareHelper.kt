package ch999.app.UI.helper

import android.net.Uri

/** Shares a file link given as JSON, or a file's content address, with other apps. */
interface ShareHelper {
    fun shareJson(json: String?)

    fun shareUri(uri: Uri)
}
