/*
 * Describes one custom message kind to the chat list: the extras type string it answers to, the
 * class those extras parse into, and how it builds holders for the live chat, chat records and
 * forwarded messages. A row is bound either through a renderer it is handed or directly with the
 * adapter's dependency and a flag for whether the row is in the chat.
 */
package com.ch999.im.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.im.imui.viewholder.ImViewHolder
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import imkit.chat.render.MessageRenderer

/**
 * One custom message kind: its extras type and class, and how its rows are built and bound.
 */
interface MessageItem<T : Text.MsgBodyBean.ExtrasBean> {
    val extraType: String
    val extraClass: Class<T>

    fun createMessageViewHolder(parent: ViewGroup, inflater: LayoutInflater, isOutgoing: Boolean): ImViewHolder

    fun createChatRecordViewHolder(parent: ViewGroup, inflater: LayoutInflater?): ImViewHolder

    fun createForwardViewHolder(parent: ViewGroup, inflater: LayoutInflater?): ImViewHolder

    fun bindViewHolderWithBinder(holder: ImViewHolder, msg: IMessage, binder: MessageRenderer?)

    fun bindViewHolder(holder: ImViewHolder, msg: IMessage, isFromChat: Boolean, dependency: IMChatAdapterDependency?)
}
