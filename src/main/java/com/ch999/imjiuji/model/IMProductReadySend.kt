package com.ch999.imjiuji.model

import com.torvinor.bauhinia.db.message.Text

/**
 * The extras of a product card that the user can send to the agent.
 */
class IMProductReadySend(
    var ppid: String?,
    var name: String?,
    var price: String?,
    var image: String?,
) : Text.MsgBodyBean.ExtrasBean(TYPE) {
    companion object {
        const val TYPE = "productReadySend"
    }
}
