package com.ch999.jiujibase.util

/** The price as the app writes it (see PririlixTools.formatPrice). */
fun formatPrice(price: String?): String = PririlixTools.formatPrice(price)
