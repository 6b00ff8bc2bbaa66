package com.ch999.im.imui.kulakeyboard.utils

import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter

/**
 * The emoticon sets shared by the chat screens.
 */
object EmoticonsHolder {
    var emoticonsAdapter: PageSetAdapter? = null
}
