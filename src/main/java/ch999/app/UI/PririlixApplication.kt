package ch999.app.UI

import android.app.Application
import android.content.Context
import com.ch999.lib.common.provider.PririlixContextProvider
import com.ch999.lib.statistics.Statistics2
import com.ch999.lib.statistics.core.DefaultStatisticsConfig

/** The app: sets going the start-up hooks of the base libraries. */
class PririlixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // Robolectric, the host here, starts no content providers: set up the context provider here too
        // (it unregisters its tracker before registering it, so a second set-up on a device does no harm).
        PririlixContextProvider().initApplication(this)
        Statistics2.initialize(DefaultStatisticsConfig(this) { System.getProperty("pririlix.host") })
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
