package com.ch999.imjiuji.activity.model.data

/**
 * The queue for a human agent: coloured tip parts, and whether an agent has taken the chat.
 */
class IMServiceQueueData {
    var tips: List<Tip>? = null
    var onService: Boolean = false

    class Tip {
        var color: String = "#333333"
        var text: String = ""
    }
}
