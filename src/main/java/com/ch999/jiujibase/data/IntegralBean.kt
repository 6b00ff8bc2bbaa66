package com.ch999.jiujibase.data

import java.io.Serializable

/**
 * Points, coin or balance of an order: how much the user holds (total), how much the order may
 * use (enable; points also as the steps of enableItems, in hundredths of a yuan) and the tip that
 * forbids use.
 */
class IntegralBean : Serializable {
    var display: Boolean = true
    var total: Double = 0.0
    var enable: Double = 0.0
    var use: Double = 0.0
    var enableDeduction: Double = 0.0
    var autoUse: Boolean = false
    var enableItems: MutableList<Int>? = null
    var orderIntegralTip: String? = null
}
