// Stand-in: the app calls AndroidUtilCode's RegexUtils under the shortened name j1_2; this hands on to
// the served com.blankj:utilcodex class.
package com.blankj.utilcode.util

object j1_2 {
    @JvmStatic
    fun n(input: CharSequence?): Boolean = RegexUtils.isMobileSimple(input)

    @JvmStatic
    fun k(regex: String, input: CharSequence?): Boolean = RegexUtils.isMatch(regex, input)
}
