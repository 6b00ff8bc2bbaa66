// Stand-in: AndroidUtilCode's StringUtils.getString under the shortened name the code calls.
package com.blankj.utilcode.util

object y1_2 {
    @JvmStatic
    fun d(resId: Int): String = StringUtils.getString(resId)
}
