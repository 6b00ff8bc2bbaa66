/*
 * Base for a message kind identified by an extras type string and an extras class. It builds the
 * outer item layout for three display contexts and leaves content inflation to
 * createContentViewHolder. Chat rows get a common container wrapping a send or receive layout.
 * Chat-record and forward views each get a single container layout. All three find the content
 * parent by the same view id. The last argument passed to createContentViewHolder is true only for
 * chat rows.
 */
package com.ch999.im.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.imkit.R
import com.ch999.im.imui.viewholder.ImViewHolder

abstract class BaseMessageItem<T : Text.MsgBodyBean.ExtrasBean>(
    override val extraType: String,
    override val extraClass: Class<T>
) : MessageItem<T> {

    /**
     * Subclasses inflate their content into messageContentParent and wrap itemView, which is the
     * outer container. isFromChat separates chat rows from record and forward views.
     */
    abstract fun createContentViewHolder(
        itemView: View,
        inflater: LayoutInflater,
        messageContentParent: ViewGroup,
        isFromChat: Boolean
    ): ImViewHolder

    override fun createMessageViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        isOutgoing: Boolean
    ): ImViewHolder {
        val itemContainer = inflater.inflate(R.layout.im_message_common_container, parent, false)
        val root = itemContainer.findViewById<ViewGroup>(R.id.im_chat_item_bg)
        val layout = if (isOutgoing) {
            R.layout.im_message_common_send
        } else {
            R.layout.im_message_common_receive
        }
        // Inflating with root but without attaching gives the child layout params from root; it is
        // then added by hand.
        val sendView: View = inflater.inflate(layout, root, false)
        root.addView(sendView)
        // The content parent is looked up inside the send or receive layout, not in the outer
        // container.
        val messageContentParent: ViewGroup = sendView.findViewById(R.id.im_item_message_content)
        return createContentViewHolder(itemContainer, inflater, messageContentParent, true)
    }

    override fun createChatRecordViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater?
    ): ImViewHolder {
        return inflateViewHolder(parent, inflater, R.layout.im_message_chat_record_container)
    }

    override fun createForwardViewHolder(parent: ViewGroup, inflater: LayoutInflater?): ImViewHolder {
        return inflateViewHolder(parent, inflater, R.layout.im_message_forward_container)
    }

    protected fun inflateViewHolder(parent: ViewGroup, inflater: LayoutInflater?, messageContainerLayoutResId: Int): ImViewHolder {
        // When the caller passes no inflater, one is taken from the parent's context.
        val inflaterPromise = inflater ?: LayoutInflater.from(parent.context)
        val itemContainer = inflaterPromise.inflate(messageContainerLayoutResId, parent, false)
        val messageContentParent = itemContainer.findViewById<ViewGroup>(R.id.im_item_message_content)
        return createContentViewHolder(
            itemContainer,
            inflaterPromise,
            messageContentParent,
            false
        )

    }

}
