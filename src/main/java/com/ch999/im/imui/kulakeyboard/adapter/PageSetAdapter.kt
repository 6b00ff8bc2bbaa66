package com.ch999.im.imui.kulakeyboard.adapter

import com.ch999.im.imui.kulakeyboard.data.PageSetEntity

/**
 * The emoticon sets of a panel and what a tap on an emoticon does.
 */
open class PageSetAdapter(
    private val pageSets: List<PageSetEntity<*>>,
    val onEmoticonClick: (Any?) -> Unit,
) {
    var isPanelHidden = true
        private set

    fun getPageSetEntityList(): List<PageSetEntity<*>>? = pageSets

    fun setPanelHidden(hidden: Boolean) {
        isPanelHidden = hidden
    }
}
