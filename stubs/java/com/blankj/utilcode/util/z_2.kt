// Stand-in: the app calls AndroidUtilCode's DeviceUtils under the shortened name z_2; this hands on
// to the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

object z_2 {
    @JvmStatic
    fun m(): String = DeviceUtils.getSDKVersionName()
}
