/*
 * Builds a message kind whose content area is a card inflated into the message row, with each
 * kind's own filling supplied as the bind lambda. bindViewHolder resets the card's title, action
 * lines and long-press before every bind, because a recycled holder keeps whatever an earlier
 * message set on it. The lambda then calls title and action to add only what its message needs.
 */
package com.ch999.imjiuji.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.im.helper.MessageHelper
import com.ch999.im.imui.viewholder.IMViewBindingViewHolder
import com.ch999.im.imui.viewholder.ImViewHolder
import com.ch999.im.message.BaseMessageItem
import com.ch999.imjiuji.databinding.ImItemCardBinding
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import imkit.chat.render.MessageRenderer

/**
 * A custom message kind shown as a card (title, text, action lines); [bind] fills the card from the
 * message's extras, and the chat screen (when it is the dependency) handles the actions.
 */
class CardMessageItem<T : Text.MsgBodyBean.ExtrasBean>(
    extraType: String,
    extraClass: Class<T>,
    private val bind: CardMessageItem<T>.(ImItemCardBinding, IMessage, T, IMChatActivity?) -> Unit,
) : BaseMessageItem<T>(extraType, extraClass) {
    override fun createContentViewHolder(
        itemView: View,
        inflater: LayoutInflater,
        messageContentParent: ViewGroup,
        isFromChat: Boolean,
    ): ImViewHolder = IMViewBindingViewHolder(itemView, ImItemCardBinding.inflate(inflater, messageContentParent, true))

    override fun bindViewHolderWithBinder(holder: ImViewHolder, msg: IMessage, binder: MessageRenderer?) {
        // With no renderer the card binds as if it were outside the chat: there is no dependency,
        // so the lambda gets a null chat screen.
        if (binder != null) binder.render(holder, msg) else bindViewHolder(holder, msg, false, null)
    }

    override fun bindViewHolder(holder: ImViewHolder, msg: IMessage, isFromChat: Boolean, dependency: IMChatAdapterDependency?) {
        // Expects a holder made by createContentViewHolder; any other holder fails the casts with
        // ClassCastException.
        val binding = (holder as IMViewBindingViewHolder<*>).messageContentViewBinding as ImItemCardBinding
        // Extras that fail to parse skip the reset and the bind entirely.
        val extras = MessageHelper.parseContent(msg, extraClass) ?: return
        binding.tvCardTitle.visibility = View.GONE
        binding.layoutCardActions.removeAllViews()
        binding.root.setOnLongClickListener(null)
        // The dependency counts as a chat screen only when it is an IMChatActivity; any other
        // dependency passes null.
        bind(binding, msg, extras, dependency as? IMChatActivity)
    }

    fun ImItemCardBinding.title(text: CharSequence?) {
        // The title is hidden on every bind, so it shows only when the lambda calls this.
        tvCardTitle.visibility = View.VISIBLE
        tvCardTitle.text = text
    }

    fun ImItemCardBinding.action(text: CharSequence, onClick: () -> Unit) {
        layoutCardActions.addView(TextView(root.context).apply {
            this.text = text
            // Padding is in pixels: 12 on top to space the action lines apart.
            setPadding(0, 12, 0, 0)
            setTextColor(context.getColor(com.torvinor.imkit.R.color.im_text_color_accent))
            setOnClickListener { onClick() }
        })
    }
}
