/*
 * Builds local chat messages for the customer-service chat. Each public builder fills a
 * Text.MsgBodyBean with plain text, a product card, a notice or a titled menu, then hands it to
 * message. message wraps the body in an IMessage stamped with the current time.
 */
package com.ch999.imjiuji.model

import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBotMenu
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat

/**
 * Builds the customer-service chat's local messages.
 */
object IMMyMessageHelper {
    @JvmStatic
    fun fillMessage(text: String?): IMessage = message(Text.MsgBodyBean().apply { this.text = text })

    /** The quick menus as a menu message. */
    @JvmStatic
    fun fillMessage(info: IMWelcomeInfoBean): IMessage = menuMessage("猜你想问", info.questions)

    /**
     * Builds the same kind of menu message as the quick-menu builder, but titled for self-service
     * and filled from the function configs instead of the questions.
     */
    @JvmStatic
    fun fillMessageForSelfServiceList(info: IMWelcomeInfoBean): IMessage = menuMessage("自助服务", info.functionConfigs)

    @JvmStatic
    fun fillProductReadySendMessage(product: IMProductDataBean): IMessage = message(Text.MsgBodyBean().apply {
        extras = IMProductReadySend(product.ppid, product.name, product.price, product.imagePath)
    })

    @JvmStatic
    fun fillNoticMessage(content: String): IMessage = message(Text.MsgBodyBean().apply {
        text = content
        // The notice keeps the content both as the body text and inside its extras.
        extras = EBNotice(content)
    })

    private fun menuMessage(title: String, menus: List<IMWelcomeInfoBean.MainMenusBean>?): IMessage =
        message(Text.MsgBodyBean().apply {
            // The items are set after construction as recommendQuestions; the constructor's other
            // two arguments stay null.
            extras = EBBotMenu(title, null, null).apply { recommendQuestions = menus }
        })

    private fun message(body: Text.MsgBodyBean) = IMessage().apply {
        timestamp = IMTimeFormat.now()
        content = Text(body)
    }
}
