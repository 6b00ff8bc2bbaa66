package com.ch999.jiujibase.util

import java.math.BigDecimal

/** Price text helpers: parse a price text, and print one without trailing zeros. */
object PririlixTools {
    @JvmStatic
    fun parsePrice(price: String?): Double = price?.trim()?.toDoubleOrNull() ?: 0.0

    /** "1299.50" -> "1299.5", "1299.00" -> "1299"; text that is no number is kept as it is. */
    @JvmStatic
    fun formatPrice(price: String?): String {
        val value = price?.trim()?.toBigDecimalOrNull() ?: return price ?: ""
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
    }
}
