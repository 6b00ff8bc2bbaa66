/*
 * Declares conversation access keyed by cid and type: getConversation returns a non-null
 * Conversation, while findConversation may return null. fetchConversation and getGroupConversation
 * default to getConversation with the same arguments, so an implementation only has to supply
 * getConversation.
 */
package com.ch999.im.model.repository

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.model.Conversation

interface ConversationRepository {
    fun getConversation(cid: Long, type: Int): Conversation

    fun findConversation(cid: Long, type: Int): Conversation?

    fun fetchConversation(cid: Long, type: Int): Conversation = getConversation(cid, type)

    fun insertConversation(data: Conversation): Long

    fun updateConversation(conversation: Conversation?)

    fun deleteConversation(rowId: Long, state: Int)

    fun getAllConversations(): List<Conversation>

    fun getGroupConversation(groupId: Long, type: Int): Conversation = getConversation(groupId, type)

    fun getLastMessage(conversation: Conversation?): IMessage?
}
