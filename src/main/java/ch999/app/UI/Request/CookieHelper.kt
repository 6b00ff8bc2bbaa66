package ch999.app.UI.Request

import android.app.Application
import android.os.Build
import android.webkit.CookieManager
import config.AppConfig

/** The session cookie of the signed-in user and the web cookies set for an address, merged. */
object CookieHelper {
    /** The stored session cookie ("Cookie" setting), or null. */
    fun getCurrentCookie(application: Application): String? = AppConfig.getString("Cookie", "").ifEmpty { null }

    /** The cookie with the web cookies of the url added; a name set in both keeps the cookie's value. */
    fun mergeCookie(cookie: String?, url: String?): String? {
        val web = try {
            url?.let { CookieManager.getInstance().getCookie(it) }
        } catch (e: RuntimeException) {
            null
        }
        val merged = LinkedHashMap<String, String>()
        listOfNotNull(web, cookie).forEach { text ->
            text.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { pair ->
                merged[pair.substringBefore('=')] = pair
            }
        }
        return if (merged.isEmpty()) null else merged.values.joinToString("; ")
    }

    /** Maker and model of the device. */
    fun getDeviceInfo(): String? = "${Build.MANUFACTURER} ${Build.MODEL}"
}
