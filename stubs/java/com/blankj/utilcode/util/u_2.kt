// Stand-in: AndroidUtilCode's CollectionUtils under the shortened name the code calls (u_2.t = isNotEmpty, u_2.r = isEmpty).
package com.blankj.utilcode.util

object u_2 {
    @JvmStatic
    fun t(collection: Collection<*>?): Boolean = CollectionUtils.isNotEmpty(collection)

    @JvmStatic
    fun r(collection: Collection<*>?): Boolean = CollectionUtils.isEmpty(collection)
}
