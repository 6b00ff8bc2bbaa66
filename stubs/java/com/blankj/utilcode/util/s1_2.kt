// Stand-in: the app calls AndroidUtilCode's ScreenUtils under the shortened name s1_2; this hands on to
// the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

object s1_2 {
    @JvmStatic
    fun b(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun e(): Int = ScreenUtils.getScreenHeight()

    @JvmStatic
    fun g(): Int = ScreenUtils.getScreenWidth()
}
