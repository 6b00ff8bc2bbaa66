// Stand-in: the app calls AndroidUtilCode's Utils.getApp() under the shortened name f2_2.a(); this
// hands on to the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

import android.app.Application

object f2_2 {
    @JvmStatic
    fun a(): Application = Utils.getApp()
}
