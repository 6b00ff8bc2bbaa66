// Stand-in: the app calls AndroidUtilCode's Utils.getApp() under the shortened name a_2.P(); this
// hands on to the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

import android.app.Application

object a_2 {
    @JvmStatic
    fun P(): Application = Utils.getApp()
}
