package com.ch999.jiujibase.util

/** How prices are shown. */
class PriceConfig {
    companion object {
        /** The discount (subsidy) tag beside the detail's price is shown. */
        fun isShowDiscountTag(): Boolean = true
    }
}
