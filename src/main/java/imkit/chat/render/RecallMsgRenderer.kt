/*
 * Renders a recalled message. Every recall first shows MessageHelper's recall text. An outgoing
 * recall whose content parses as EBText instead gets a highlighted prompt; tapping it puts the
 * original text back into the input through the adapter dependency.
 */
package imkit.chat.render

import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import app.im.helper.MessageHelper
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.tools.ImKitUtils
import com.torvinor.imkit.R
import com.ch999.im.imui.viewholder.RecallMsgViewHolder

open class RecallMsgRenderer : RecallMsgBinder {
    /**
     * 从撤回消息中编辑文本消息
     * @param textMsg 待编辑的文本消息
     */
    private fun editRecalledText(dependency: IMChatAdapterDependency?, textMsg: EBText, v: View) {
        // With a null dependency the tap does nothing.
        dependency?.setInputTextAndSelectLast(textMsg.content)
    }

    override fun render(
        holder: RecallMsgViewHolder,
        msg: IMessage,
        dependency: IMChatAdapterDependency?,
    ) {
        val context = holder.itemView.context
        val content = MessageHelper.getRecallText(msg)
        holder.recallTextView.text = content
        // Clears any listener left from an earlier render of this holder, so recalls without
        // editable text are not clickable.
        holder.recallTextView.setOnClickListener(null as View.OnClickListener?)
        if (msg.isOutgoing) {
            // Incoming recalls, and outgoing ones whose content is not EBText, keep the plain
            // recall text and no listener.
            val ebTextMsg = MessageHelper.parseContent(msg, EBText::class.java)
            if (ebTextMsg != null) {
                // Characters 9..13 ("重新编辑") are highlighted as the clickable part
                val contentSpan: SpannableString = ImKitUtils.changeTextColor(
                    "您撤回了一条消息 重新编辑",
                    ContextCompat.getColor(context, R.color.im_text_color_accent),
                    9,
                    13)
                holder.recallTextView.text = contentSpan
                // The listener captures the parsed ebTextMsg, so the restored text is the one
                // parsed at render time.
                holder.recallTextView.setOnClickListener { v: View -> editRecalledText(dependency, ebTextMsg, v) }
            }
        }
    }
}
