// Stand-in for the IM SDK's content models (com.torvinor, not served): a text message whose body may
// carry typed extras (cards, menus, bot answers, notices), a system notification, and a recalled text.
package com.torvinor.bauhinia.db.message

class Text(var msgBody: MsgBodyBean) {
    class MsgBodyBean {
        var text: String? = null
        var extras: ExtrasBean? = null

        /** Typed extras; [type] is the key under which the app registered their class. */
        open class ExtrasBean(var type: String? = null) {
            var atUserId: List<String>? = null
        }
    }
}

class Notification(var description: String?)

class EBText(var content: String?) : Text.MsgBodyBean.ExtrasBean("text")

class EBNotice(var content: String?) : Text.MsgBodyBean.ExtrasBean("notice") {
    var need_popup: Boolean = false
    var showBackground: Boolean? = null
}

class EBBotMenu(var categoryName: String?, var title: String?, var menus: List<Any>?) :
    Text.MsgBodyBean.ExtrasBean("botMenu") {
    var recommendQuestions: List<Any>? = null
}

/** An AI answer; [resolve_state] 0 not rated, 1 resolved, 2 unresolved. */
class EBBot(var answer: String?, var resolved_id: String?) : Text.MsgBodyBean.ExtrasBean("bot") {
    var resolve_state: Int = 0
}

class EBOrderReadySend(
    var id: String?,
    var image: String?,
    var name: String?,
    var orderType: String?,
    var orderName: String?,
    var price: String?,
    var link: String?,
) : Text.MsgBodyBean.ExtrasBean("orderReadySend") {
    var removeOnClick: Boolean = false

    fun setRemoveOnClickAction(remove: Boolean) {
        removeOnClick = remove
    }
}
