package ch999.app.UI

import android.app.Application
import android.content.Context
import app.cache.HttpCache
import app.net.convert.ValidatedResponseConverter
import ch999.app.UI.Request.CommonHeaderInterceptor
import ch999.app.UI.helper.AppInitHelper
import ch999.app.UI.helper.LoginRedirect
import ch999.app.UI.helper.dependency.CartSuspensionDependency
import ch999.app.UI.helper.dependency.CartTipsDependency
import ch999.app.UI.helper.dependency.MarkdownDependency
import com.ch999.cart.CartSuspensionManager
import com.ch999.jiujibase.helper.TipsRendererProvider
import com.ch999.lib.view.markdown.PririlixMarkdown
import com.ch999.jiujibase.data.BaseInfo
import com.scorpio.baselib.http.HttpClient
import config.AppConfig
import ch999.app.UI.helper.PermissionConfigHelper
import ch999.app.UI.Request.CommonResponseValidator
import com.ch999.jiujibase.util.DarkModeHelper
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.config.HttpConfig
import com.ch999.lib.evlazo.response.BaseGenericResponse
import com.ch999.lib.statistics.Statistics2
import http.DefaultHttpExecutorFactory
import imageloader.libin.com.images.loader.ImageLoaderManager
import com.ch999.lib.statistics.core.DefaultStatisticsConfig
import config.HostConfig

/** The app: sets going the start-up hooks of the base libraries. */
class PririlixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppInitHelper(this).setup()
        // An answer that says the session is no longer valid sends the user to sign in again.
        HttpClient.setSessionListener { _, _ -> LoginRedirect.redirectToLogin(this) }
        // Android creates the context provider before this; a host that does not (Robolectric)
        // gets it here. Setting it up twice is harmless.
        PririlixContextProvider().initApplication(this)
        // The HTTP stack: common headers on every request, the shop's answer checked and parsed
        // with Gson, answers kept in the OkHttp cache.
        @Suppress("UNCHECKED_CAST")
        EvlaZo.init(
            HttpConfig(
                interceptors = listOf(CommonHeaderInterceptor(this)),
                responseConverter = ValidatedResponseConverter(
                    BaseGenericResponse::class.java as Class<BaseGenericResponse<*>>,
                    responseValidator = CommonResponseValidator()
                ),
                cache = HttpCache.createCache(this),
                executorFactory = DefaultHttpExecutorFactory(),
            )
        )
        // The texts that explain each permission request, and the scanner's permission hook.
        PermissionConfigHelper.setupPermissions(this)
        // The saved night mode (light by default) applies from the first screen on.
        DarkModeHelper.applySavedNightMode()
        // Markdown text: image links open the picture viewer, other links go through the router.
        PririlixMarkdown.dependency = MarkdownDependency()
        // Cart tag images and the confirm page's price tips and bottom bar.
        TipsRendererProvider.setDependency(CartTipsDependency())
        CartSuspensionManager.setDependency(CartSuspensionDependency())
        ImageLoaderManager.init(this)
        Statistics2.initialize(DefaultStatisticsConfig(this) { HostConfig.getHost() })
    }

    companion object {
        @JvmStatic
        lateinit var instance: PririlixApplication
            private set

        /** Forgets the signed-in user. */
        @JvmStatic
        fun clearUser(context: Context) {
            BaseInfo.getInstance(context).clearUser()
            AppConfig.putString("Authorization", "")
        }

        /** Records whether a user is signed in. */
        @JvmStatic
        fun updateLoginState(context: Context, loggedIn: Boolean) {
        }
    }
}
