package ch999.app.UI

import android.app.Application
import android.content.Context
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.statistics.Statistics2
import imageloader.libin.com.images.loader.ImageLoaderManager
import com.ch999.lib.statistics.core.DefaultStatisticsConfig
import config.HostConfig

/** The app: sets going the start-up hooks of the base libraries. */
class PririlixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // A host that creates the manifest's providers only on first use (Robolectric) has not run it yet.
        PririlixContextProvider().initApplication(this)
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
        }

        /** Records whether a user is signed in. */
        @JvmStatic
        fun updateLoginState(context: Context, loggedIn: Boolean) {
        }
    }
}
