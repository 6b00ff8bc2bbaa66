/*
 * Routes the chat list's work to registered message kinds. A kind is registered once, a view type
 * is looked up from an extras type and a direction, and holders are then created and bound by that
 * view type. The nullable returns leave the caller to handle a type that no registered kind
 * answers to.
 */
package com.ch999.im.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.im.imui.viewholder.ImViewHolder
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import imkit.chat.render.MessageRenderer

/**
 * What the chat list asks of the registered message kinds.
 */
interface MessageViewDelegate {
    fun registerItem(registryItem: MessageItem<*>)

    fun createMessageViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): ImViewHolder?

    fun getViewType(extraType: String?, isOutgoing: Boolean): Int?

    fun createChatRecordViewHolder(parent: ViewGroup, viewType: Int, inflater: LayoutInflater?): ImViewHolder?

    fun bindViewHolderWithBinder(holder: ImViewHolder, msg: IMessage, binder: MessageRenderer?)

    fun createAndBindViewHolder(message: IMessage?, group: ViewGroup?): ImViewHolder?

    fun bindViewHolder(holder: ImViewHolder, msg: IMessage, dependency: IMChatAdapterDependency?)
}
