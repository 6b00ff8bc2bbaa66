/*
 * Sign-in check that defers to ImagePicker.isLogin and its stored user id.
 */
package com.ch999.jiujibase.util

import android.content.Context

/** The signed-in user. */
object UserUtil {
    @JvmStatic
    fun isLogin(context: Context): Boolean = ImagePicker.isLogin(context)
}
