package ch999.app.UI

import android.app.Application
import android.content.Context
import com.ch999.lib.statistics.Statistics2
import com.ch999.lib.statistics.core.DefaultStatisticsConfig

/** The app: sets going the start-up hooks of the base libraries. */
class PririlixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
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
