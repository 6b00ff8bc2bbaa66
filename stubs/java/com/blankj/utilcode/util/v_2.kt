// Stand-in: the app calls AndroidUtilCode's ColorUtils under the shortened name v_2; this hands on to
// the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

object v_2 {
    @JvmStatic
    fun o(colorString: String): Int = ColorUtils.string2Int(colorString)

    @JvmStatic
    fun a(colorRes: Int): Int = ColorUtils.getColor(colorRes)
}
