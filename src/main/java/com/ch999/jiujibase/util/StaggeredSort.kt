/*
 * Provides String helpers (a two-regex numeric check, text width measurement, a
 * ColorUtils.string2Int conversion) and two SpanUtils builders. Each builder creates a LabelSpan,
 * sets its background and text colors, attaches it with setSpans and returns the same SpanUtils so
 * calls can be chained.
 */
package com.ch999.jiujibase.util

import android.graphics.Paint
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 判断当前字符串是否为数字
 */
inline fun String.isNumeric(): Boolean =
    RegexUtils.isMatch("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", this) ||
            RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", this)

/**
 * 计算字符串宽度
 */
inline fun String.measureTextWidth(textSize: Float): Int {
    // A new Paint is made for each call with only textSize set, so the default typeface is what
    // gets measured.
    val textPaint = Paint().apply { this.textSize = textSize }
    return SizeUtils.dp2px(textPaint.measureText(this))
}

/**
 * 获取字符串显示宽度
 */
inline fun String.displayWidth(): Int =
    when (length) {
        // An empty string returns 0 without calling ColorUtils.string2Int.
        0 -> 0
        else -> ColorUtils.string2Int(this)
    }

/**
 * 给标签添加背景色
 */
inline fun SpanUtils.applyRoundBackground(
    bgColor: Int,
    labelTextSize: Float,
    labelTextColor: Int,
    radius: Float = 3f
): SpanUtils {
    // The values match applyBackground's parameter order: margin 3f, horizontal padding 5.5f and
    // vertical padding 3f are fixed here, while applyBackground defaults the margin to 4f.
    val span = LabelSpan(
        Utils.getApp(),
        labelTextSize,
        3f,
        5.5f,
        3f,
        -0x1,
        0f,
        radius
    )
    // bgColor is passed as both colors of the pair that setBackgroundColor takes.
    span.setBackgroundColor(bgColor, bgColor)
    span.setTextColor(labelTextColor)
    // setSpans attaches the label to the segment SpanUtils is currently building.
    setSpans(span)
    return this
}

//可自定义标签的渐变背景、边距、内边距和圆角
inline fun SpanUtils.applyBackground(
    startColor: Int?,
    endColor: Int?,
    labelTextSize: Float,
    labelTextColor: Int?,
    marginRight: Float = 4f,
    paddingHorizontal: Float = 5.5f,
    paddingVertical: Float = 3f,
    radius: Float = 3f
): SpanUtils {
    val span = LabelSpan(
        Utils.getApp(),
        labelTextSize,
        marginRight,
        paddingHorizontal,
        paddingVertical,
        -0x1,
        0f,
        radius
    )
    // A null color becomes 0, which as an ARGB int is fully transparent.
    span.setBackgroundColor(startColor ?: 0, endColor ?: 0)
    // A null text color falls back to -0x1, the ARGB int 0xFFFFFFFF, which is opaque white.
    span.setTextColor(labelTextColor ?: -0x1)
    setSpans(span)
    return this
}
