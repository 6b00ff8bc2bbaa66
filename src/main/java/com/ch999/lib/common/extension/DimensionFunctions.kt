/*
 * Top-level dp-to-pixel conversion for Kotlin and Java callers, done by DimensionUtils.
 */
@file:JvmName("DimensionFunctions")

package com.ch999.lib.common.extension

fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)
