package com.ch999.im.model.repository

import androidx.room.withTransaction
import com.ch999.im.message.MessageItemRegistry
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.model.data.IMMessageData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation

/**
 * ConversationRepository over the Room store (blocking: call it off the main thread).
 */
class IMConversationRepository(private val db: IMDatabase) : ConversationRepository {
    private val dao get() = db.conversationDao()
    private val gson = Gson()

    override fun getConversation(cid: Long, type: Int): Conversation =
        findConversation(cid, type) ?: Conversation(cid, type).also { it.rowId = insertConversation(it) }

    override fun findConversation(cid: Long, type: Int): Conversation? =
        dao.getConversationDataById(cid).firstOrNull { it.type == type && it.delete == 0 }?.toConversation()

    override fun insertConversation(data: Conversation): Long = dao.insertConversation(data.toData())

    override fun updateConversation(conversation: Conversation?) {
        conversation?.let { dao.replaceConversation(it.toData()) }
    }

    override fun deleteConversation(rowId: Long, state: Int) {
        dao.getVisibleConversations().firstOrNull { it.id == rowId }?.let { dao.replaceConversation(it.copy(delete = state)) }
    }

    override fun getAllConversations(): List<Conversation> = dao.getVisibleConversations().map { it.toConversation() }

    override fun getLastMessage(conversation: Conversation?): IMessage? {
        val uuid = conversation?.lastMsgUuid ?: return null
        return db.messageDao().getMessage(uuid)?.toMessage()
    }

    /**
     * Stores a message and makes it its conversation's last message; [prefix] is the conversation
     * tip shown before it (such as "[有人@我]"), and a received message counts as unread once (each
     * open chat screen stores what it receives, so it is one transaction).
     */
    suspend fun saveMessage(message: IMessage, type: Int, prefix: String?) = db.withTransaction {
        val text = (message.content as? Text)?.msgBody?.text
        val content = message.content?.let { gson.toJson(if (it is Text) it.msgBody else it) }
        val stored = db.messageDao().getMessage(message.uuid) != null
        db.messageDao().insertMessage(
            IMMessageData(message.uuid, message.cid, type, message.sender, message.timestamp, content, message.isOutgoing, message.state),
        )
        val conversation = getConversation(message.cid, type)
        val unread = conversation.unread + if (message.isOutgoing || stored) 0 else 1
        dao.updateLastMessage(message.cid, message.timestamp, text, prefix, message.uuid, unread)
    }

    /** The stored messages of a conversation, oldest first. */
    fun getMessages(cid: Long): List<IMessage> = db.messageDao().getMessages(cid).map { it.toMessage() }

    private fun IMConversationData.toConversation() = Conversation(cid, type).also {
        it.rowId = id
        it.name = name
        it.avatar = avatar
        it.targetId = targetId
        it.top = top
        it.mute = mute
        it.draft = draft
        it.unread = unread
        it.lastMsgTime = lastMsgTime
        it.lastMsgContent = lastMsgContent
        it.lastMsgUuid = lastMsgUuid
    }

    private fun Conversation.toData() = IMConversationData(
        id = rowId, cid = cid, type = type, top = top, mute = mute, draft = draft,
        lastMsgTime = lastMsgTime, lastMsgContent = lastMsgContent, lastMsgUuid = lastMsgUuid,
        unread = unread, targetId = targetId, name = name, avatar = avatar,
    )

    private fun IMMessageData.toMessage() = IMessage().also {
        it.uuid = uuid
        it.cid = cid
        it.sender = sender
        it.timestamp = timestamp
        it.isOutgoing = outgoing
        it.state = state
        val json = content?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        it.content = if (json.has("description")) {
            Notification(json.get("description").asString)
        } else {
            Text(Text.MsgBodyBean().apply {
                text = json.get("text")?.asString
                extras = json.getAsJsonObject("extras")?.let { extras ->
                    MessageItemRegistry.parseExtras(gson, extras, extras.get("type")?.asString)
                        ?: gson.fromJson(extras, Text.MsgBodyBean.ExtrasBean::class.java)
                }
            })
        }
    }
}
