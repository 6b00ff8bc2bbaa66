// AndroidUtilCode's MapUtils under the shortened name the code calls (c = isEmpty); hands on to
// the served com.blankj:utilcodex.
package com.blankj.utilcode.util

object m0_2 {
    @JvmStatic
    fun c(map: Map<*, *>?): Boolean = MapUtils.isEmpty(map)
}
