/*
 * Adds a shared set of HTTP headers to every outgoing request, reading values at call time from
 * CookieHelper, AppConfig, StoreUtils and device helpers. Cookie, staff, localStoreId and
 * ScreenSize are added only when their value is non-empty, and Device only on a pad. City,
 * Authorization, token and UUID are added even when the stored value is the empty default.
 */
package ch999.app.UI.Request

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.evlazo.request.RequestBuilder
import com.scorpio.mylib.Tools.StringUtils
import config.AppConfig
import interceptor.RequestInterceptor
import store.StoreUtils
import java.util.Locale

class CommonHeaderInterceptor(private val application: Application) : RequestInterceptor {
    override fun intercept(request: RequestBuilder<*>) {
        val cookie = CookieHelper.getCurrentCookie(application)
        if (!StringUtils.isEmpty(cookie)) {
            // The stored cookie goes to CookieHelper.mergeCookie together with the request URL,
            // and that result, not the raw cookie, becomes the Cookie header.
            val mergedCookie = CookieHelper.mergeCookie(cookie, request.url)
            request.addHeader("Cookie", mergedCookie)
        }
        val city = AppConfig.getString("City", "")
        request.addHeader("City", city)
        val platform = "Android/" + ImagePicker.getVersionName(application)
        request.addHeader("Platform", platform)
        val authorization = AppConfig.getString("Authorization", "")
        request.addHeader("Authorization", authorization)
        // The same Authorization value is sent a second time under the token header.
        request.addHeader("token", authorization)
        val uuid = AppConfig.getString("UUID", "")
        // The UUID is lowercased with the default locale, and an empty stored value is still sent
        // as an empty header.
        request.addHeader("UUID", uuid.lowercase(Locale.getDefault()))
        if (com.ch999.jiujibase.util.DeviceType.isPad()) {
            request.addHeader("Device", CookieHelper.getDeviceInfo())
        }
        request.addHeader("SVersion", "Android/" + DeviceUtils.getSDKVersionName())
        val staff = AppConfig.getString("KEY_STORE_COUPON_TIME", "")
        if (!TextUtils.isEmpty(staff)) {
            request.addHeader("staff", staff)
        }
        val storeId = StoreUtils.getStoreId()
        if (!TextUtils.isEmpty(storeId)) {
            request.addHeader("localStoreId", storeId)
        }
        val screenSize = com.ch999.jiujibase.util.ScreenUtils.getScreenSize()
        if (!TextUtils.isEmpty(screenSize)) {
            request.addHeader("ScreenSize", screenSize)
        }
    }
}
