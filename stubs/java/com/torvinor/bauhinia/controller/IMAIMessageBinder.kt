// Stand-in for the IM SDK's hook for AI answers (com.torvinor, not served): the kit calls it when the
// user rates an answer, and its implementers read the rating through isResolved/isUnresolved.
package com.torvinor.bauhinia.controller

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBot

interface IMAIMessageBinder {
    fun onAIMessageAnswerResolveStateChanged(msg: IMessage, bot: EBBot)

    fun isResolved(bot: EBBot): Boolean = bot.resolve_state == 1

    fun isUnresolved(bot: EBBot): Boolean = bot.resolve_state == 2
}
