package com.ch999.jiujibase.data

/** A notice the server sends to be shown in a dialog. */
class DialogInfo {
    var title: String? = null
    var message: String? = null

    fun isDataNotEmpty(): Boolean = !title.isNullOrEmpty() || !message.isNullOrEmpty()
}
