/*
 * Startup hooks tied to an Application: an instance setup method, plus static entry points that
 * take a Realm configuration builder, a Context, and an activity with a bizNo whose check result
 * comes back through onFinish as canceled, passed and error-code values.
 */
package ch999.app.UI.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import io.realm.RealmConfiguration

class AppInitHelper(private val application: Application) {

    fun setup() {
    }

    companion object {
        @JvmStatic
        fun configureRealm(builder: RealmConfiguration.Builder) {
        }

        @JvmStatic
        fun configureContext(context: Context) {
        }

        @JvmStatic
        fun checkPermission(
            activity: Activity,
            bizNo: String,
            onFinish: (isCanceled: Boolean, isPassed: Boolean, errorCode: Int) -> Unit
        ) {
        }
    }

}
