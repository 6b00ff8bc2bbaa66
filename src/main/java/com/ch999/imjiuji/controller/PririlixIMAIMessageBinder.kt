/*
 * Reports whether an AI bot's answer in one chat group was resolved. It posts the bot's
 * resolved_id, a status of 1 (resolved) or 0 (unresolved) and the groupId fixed at construction to
 * the auto-reply evaluation endpoint.
 */
package com.ch999.imjiuji.controller

import com.torvinor.bauhinia.controller.IMAIMessageBinder
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBot
import com.ch999.im.util.DebugLogger
import com.ch999.lib.evlazo.EvlaZo
import com.ch999.lib.evlazo.callback.SimpleCallback
import config.ConfigUrl

/**
 * IM AI 消息绑定
 */
class PririlixIMAIMessageBinder(private val groupId: Long): IMAIMessageBinder {
    override fun onAIMessageAnswerResolveStateChanged(msg: IMessage, bot: EBBot) {
        val resolve = if (isResolved(bot)) {
            DebugLogger.log("智能客服已解决，请求接口")
            1
        } else if (isUnresolved(bot)) {
            DebugLogger.log("智能客服未解决，请求接口")
            0
        } else {
            // Any other bot state sends no request.
            return
        }
        EvlaZo
            .request(Any::class.java, ConfigUrl.getDomain() + "/imservice/api/imAutoReplyConfig/evaluateAutoConfig/v1")
            .param("resolvedId", bot.resolved_id)
            .param("status", resolve)
            .param("groupId", groupId)
            .execute(SimpleCallback<Any>())
    }
}
