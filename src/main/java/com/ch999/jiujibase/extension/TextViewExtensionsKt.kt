/*
 * Styles TextView text in two ways. One path indents the first line by a measured view's width
 * plus a gap, set after layout. The other adds a primary-colored asterisk to required labels.
 */
package com.ch999.jiujibase.extension

import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.ch999.jiujibase.R
import com.ch999.lib.view.span.SpanBuilder

/**
 * @Description TextView 相关扩展函数
 */

/**
 * 通过测量设置首行缩进
 * @param view 需要测量的View（例如图片标签、特定控件等）
 * @param interval 在View宽度之外额外缩进的间隔（单位：px）
 * @param content 文本内容
 */
fun TextView.applyFirstLineIndent(view: View, interval: Int, content: String) {
    // Posting waits until after layout, so view.width is measured rather than still zero.
    post {
        applyLeadingMargin(view, interval, content, this)
    }
}

private fun applyLeadingMargin(view: View, interval: Int, content: String, textView: TextView) {
    // Only the first line is indented: width 40 plus interval 8 gives 48px, and later lines get 0.
    val marginPx = view.width + interval
    val spannable = SpannableString(content)
    spannable.setSpan(
        LeadingMarginSpan.Standard(marginPx, 0),
        0, content.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    textView.text = spannable
}

/**
 * 高亮显示必填项
 * @param content 文本内容
 * @param isRequired 是否为必填项
 */
fun TextView.setHighlightedText(content: String?, isRequired: Boolean) {
    this.text = if (isRequired) {
        SpanBuilder {
            // Null content becomes empty, so a required field still shows the asterisk alone.
            append(content ?: "")
            appendColor(ColorUtils.getColor(R.color.colorPrimary), "*")
        }
    } else {
        content ?: ""
    }
}
