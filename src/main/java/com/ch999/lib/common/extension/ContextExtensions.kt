package com.ch999.lib.common.extension

import android.content.Context
import com.scorpio.mylib.Routers.Router

/** Opens an address in the app: the screen whose route answers it, else the browser for a web address. */
fun openUrl(context: Context, url: String) {
    Router.open(context, url, null, -1, 0)
}
