/*
 * Normalises decimal strings by dropping trailing fractional zeros through a double and
 * DecimalFormat with at most 11 fraction digits.
 */
package com.ch999.jiujibase.util

import com.blankj.utilcode.util.RegexUtils
import java.text.DecimalFormat

object NumberFormatHelper {

    fun parseDoubleOrZero(number: String): Double {
        // Unparseable text becomes 0.0.
        return number.toDoubleOrNull() ?: return 0.0
    }

    /***
     * 格式化小数，最多11个小数位
     */
    fun formatNumberString(number: String?): String {
        var result = number ?: ""
        // Text failing this pattern, such as "1e5" or "01", is returned unchanged, and null gives
        // "".
        if (RegexUtils.isMatch("^-?([1-9]\\d*|0)(\\.\\d+)?$", number)) {
            // Whole numbers without a dot, such as "12", skip formatting; "-2.10" becomes "-2.1"
            // and "0.000" becomes "0".
            if (RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", number)) {
                // Cleared first, so an exception in formatting leaves an empty result.
                result = ""
                try {
                    val x = DecimalFormat("###################.###########")
                    result = x.format(number?.let { parseDoubleOrZero(it) })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

}
