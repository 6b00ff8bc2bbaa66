/*
 * A singleton registry that maps extras type strings to MessageItem implementations. It turns
 * adapter view types into view holders, binds messages, and parses extras by type. An item's
 * position in the list sets its view types, so view types depend on registration order.
 * Re-registering a type replaces the item in place and keeps its position. Lookups for a message
 * find its type through MessageTypeUtils and use the first matching item.
 */
package com.ch999.im.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.ch999.im.imui.viewholder.ImViewHolder
import com.ch999.im.util.MessageTypeUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import imkit.chat.render.MessageRenderer

object MessageItemRegistry : MessageViewDelegate, ExtrasParser {
    /**
     * Registry view types start at this value.
     */
    private const val ITEM_VIEW_TYPE_OFFSET = 1000
    private val registries = mutableListOf<MessageItem<*>>()

    override fun registerItem(registryItem: MessageItem<*>) {
        // A duplicate extraType replaces the old item at the same index, so the type's view types
        // do not change.
        val index = registries.indexOfFirst { it.extraType == registryItem.extraType }
        if (index != -1) {
            registries[index] = registryItem
        } else {
            registries.add(registryItem)
        }
    }

    override fun createMessageViewHolder(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): ImViewHolder? {
        // Decoding example: 1005 gives relative 5, index 2, and outgoing because it is odd. A
        // value below the offset, such as 999, gives floorDiv -1, so getOrNull returns null.
        val relativeType = viewType - ITEM_VIEW_TYPE_OFFSET
        val index = Math.floorDiv(relativeType, 2)
        val item = registries.getOrNull(index) ?: return null
        val isOutgoing = relativeType and 0x1 == 1
        return item.createMessageViewHolder(parent,inflater,isOutgoing)
    }

    override fun getViewType(extraType: String?, isOutgoing: Boolean): Int? {
        extraType ?: return null

        // Example: the item at index 2 gets 1004 for incoming and 1005 for outgoing.
        val index = registries.indexOfFirst { it.extraType == extraType }
        return if (index != -1) {
            // each item uses two view types: even for incoming, odd for outgoing
            val viewType = ITEM_VIEW_TYPE_OFFSET + index * 2
            return if (isOutgoing) viewType + 1 else viewType
        } else {
            null
        }
    }

    override fun createChatRecordViewHolder(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater?
    ): ImViewHolder? {
        // The direction bit is ignored here, so 1004 and 1005 both map to the item at index 2.
        val index = Math.floorDiv(viewType - ITEM_VIEW_TYPE_OFFSET, 2)
        return registries.getOrNull(index)?.createChatRecordViewHolder(parent, inflater)
    }

    override fun bindViewHolderWithBinder(
        holder: ImViewHolder,
        msg: IMessage,
        binder: MessageRenderer?
    ) {
        val messageType = MessageTypeUtils.getMessageType(msg)
        // If no item matches the message type, nothing is bound.
        val item = registries.firstOrNull {
            it.extraType == messageType
        }
        item?.bindViewHolderWithBinder(holder, msg, binder)
    }

    override fun createAndBindViewHolder(
        message: IMessage?,
        group: ViewGroup?
    ): ImViewHolder? {
        message ?: return null
        group ?: return null
        val messageType = MessageTypeUtils.getMessageType(message)
        val item = registries.firstOrNull {
            it.extraType == messageType
        } ?: return null
        // Forward views are bound with false and no dependency, while bindViewHolder below passes
        // true and the adapter dependency.
        val holder = item.createForwardViewHolder(group,LayoutInflater.from(group.context))
        item.bindViewHolder(holder, message, false, null)
        return holder
    }

    override fun bindViewHolder(
        holder: ImViewHolder,
        msg: IMessage,
        dependency: IMChatAdapterDependency?
    ) {
        val messageType = MessageTypeUtils.getMessageType(msg)
        val item = registries.firstOrNull {
            it.extraType == messageType
        }
        item?.bindViewHolder(holder, msg, true, dependency)
    }

    override fun parseExtras(
        gson: Gson?,
        jsonObject: JsonObject?,
        type: String?
    ): Text.MsgBodyBean.ExtrasBean? {
        // Any null input or an unregistered type yields null; otherwise Gson deserializes the JSON
        // into the registered extraClass.
        gson ?: return null
        jsonObject ?: return null
        type ?: return null
        return registries.firstOrNull {
            it.extraType == type
        }?.let {
            gson.fromJson(jsonObject, it.extraClass)
        }

    }
}
