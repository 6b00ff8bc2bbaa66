package ch999.app.UI.helper

import android.content.Context
import android.webkit.CookieManager

/** What signing out leaves behind: the web pages' session cookies are dropped. */
object LogoutHelper {
    @JvmStatic
    fun handle(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
