// Stand-in: the app calls AndroidUtilCode's SizeUtils under the shortened name w1_2; this hands on to
// the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

object w1_2 {
    @JvmStatic
    fun b(dpValue: Float): Int = SizeUtils.dp2px(dpValue)
}
