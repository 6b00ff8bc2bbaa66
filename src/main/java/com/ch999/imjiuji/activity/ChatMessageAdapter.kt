/*
 * RecyclerView adapter over the chat screen's messageList. The view type is chosen for each
 * message in order: recalled, then notice (a Notification content or extras that parse as
 * EBNotice), then whatever the registry maps the extras type and direction to. A notice row is
 * also the fallback when no kind is registered for the message. Holders are created and bound
 * along the same split.
 */
package com.ch999.imjiuji.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import app.im.helper.MessageHelper
import com.ch999.im.imui.viewholder.ImViewHolder
import com.ch999.im.imui.viewholder.NoticationViewHolder
import com.ch999.im.imui.viewholder.RecallMsgViewHolder
import com.ch999.im.message.MessageItemRegistry
import com.ch999.im.util.MessageTypeUtils
import androidx.recyclerview.widget.RecyclerView
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.imkit.R
import com.torvinor.imkit.databinding.ImMessageNotificationBinding
import imkit.chat.render.NotificationRenderer
import imkit.chat.render.RecallMsgRenderer

/**
 * The chat list: recalled messages and notices through their renderers, every other message through
 * the kind registered for its extras type.
 */
class ChatMessageAdapter(private val chat: IMChatActivity) : RecyclerView.Adapter<ImViewHolder>() {
    private val notificationRenderer = NotificationRenderer()
    private val recallRenderer = RecallMsgRenderer()

    override fun getItemCount(): Int = chat.messageList.size

    override fun getItemViewType(position: Int): Int {
        val msg = chat.messageList[position]
        return when {
            msg.isRecalled -> TYPE_RECALL
            // Text whose extras parse as EBNotice is caught here and shows as a notice row before
            // the registry is asked.
            msg.content is Notification || MessageHelper.parseContent(msg, EBNotice::class.java) != null -> TYPE_NOTICE
            else -> MessageItemRegistry.getViewType(MessageTypeUtils.getMessageType(msg), msg.isOutgoing) ?: TYPE_NOTICE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_RECALL -> RecallMsgViewHolder(inflater.inflate(R.layout.im_message_recall, parent, false))
            TYPE_NOTICE -> NoticationViewHolder(ImMessageNotificationBinding.inflate(inflater, parent, false))
            else -> MessageItemRegistry.createMessageViewHolder(parent, viewType, inflater)!!
        }
    }

    override fun onBindViewHolder(holder: ImViewHolder, position: Int) {
        val msg: IMessage = chat.messageList[position]
        // Binding dispatches on the holder's class rather than on the view type.
        when (holder) {
            is RecallMsgViewHolder -> recallRenderer.render(holder, msg, chat)
            is NoticationViewHolder -> notificationRenderer.render(holder, msg, true, chat)
            else -> MessageItemRegistry.bindViewHolder(holder, msg, chat)
        }
    }

    companion object {
        /**
         * A registry view type equal to 1 or 2 would be taken for one of these rows.
         */
        const val TYPE_RECALL = 1
        const val TYPE_NOTICE = 2
    }
}
