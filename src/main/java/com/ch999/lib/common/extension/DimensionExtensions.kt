/*
 * Kotlin entry points forwarding to DimensionUtils; easyDp rounds the float pixels to the nearest
 * integer.
 */
@file:JvmName("DimensionExtensions")

package com.ch999.lib.common.extension

fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

fun Number.easyDp(): Int = Math.round(DimensionUtils.dp2px(this))

fun dp2px(dp: Number): Float = DimensionUtils.dp2px(dp)

fun Int.dp2px(): Int = DimensionUtils.dpToPx(this)

