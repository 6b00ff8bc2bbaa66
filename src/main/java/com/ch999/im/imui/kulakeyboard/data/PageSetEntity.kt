package com.ch999.im.imui.kulakeyboard.data

import java.util.UUID

/**
 * A named set of emoticon pages; the toolbar shows one button per set, keyed by uuid.
 */
open class PageSetEntity<T : PageEntity<*>>(val name: String, val pages: List<T>) {
    val uuid: String = UUID.randomUUID().toString()
}
