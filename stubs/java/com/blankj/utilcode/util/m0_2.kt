// Stand-in: AndroidUtilCode's MapUtils.isNotEmpty under the shortened name the code calls.
package com.blankj.utilcode.util

object m0_2 {
    @JvmStatic
    fun c(map: Map<*, *>?): Boolean = MapUtils.isNotEmpty(map)
}
