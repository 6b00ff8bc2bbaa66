// Stand-in: the app calls AndroidUtilCode's ResourceUtils under the shortened name k1_2; this hands on
// to the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

import android.graphics.drawable.Drawable

object k1_2 {
    @JvmStatic
    fun f(id: Int): Drawable = ResourceUtils.getDrawable(id)
}
