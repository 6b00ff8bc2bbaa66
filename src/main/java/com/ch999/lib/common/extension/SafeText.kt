package com.ch999.lib.common.extension

/** The value's text, "" for null. */
fun Any?.safeText(): String = this?.toString() ?: ""

/** The whole number in the text, or null when there is none. */
fun String?.safeToInt(): Int? = this?.trim()?.toIntOrNull()
