/*
 * Lets an implementer expose one MarkdownVideoHelper through a read-only property.
 */
package com.ch999.lib.view.markdown.video

/**
 * 提供 [MarkdownVideoHelper] 的接口。
 */
interface MarkdownVideoHelperProvider {
    val markdownVideoHelper: MarkdownVideoHelper
}
