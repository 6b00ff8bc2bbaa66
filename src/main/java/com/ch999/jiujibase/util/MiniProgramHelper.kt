package com.ch999.jiujibase.util

import android.content.Context
import android.os.Bundle
import com.scorpio.mylib.Routers.Router
import miniprogram.MiniProgramBundle

/**
 * Opens a page of the shop's mini program. The messenger SDK that hosts mini programs is not part
 * of this build, so the page opens through the app's router as "miniProgram/<path>" with the
 * launch bundle.
 */
object MiniProgramHelper {
    @JvmStatic
    fun open(context: Context, userName: String, bundle: Bundle, delayMillis: Long) {
        if (userName.isNotEmpty()) bundle.putString(MiniProgramBundle.KEY_USER_NAME, userName)
        val path = bundle.getString(MiniProgramBundle.KEY_PATH) ?: ""
        Router.Builder().setUrl("miniProgram/$path").setBundle(bundle).setContext(context).go()
    }
}
