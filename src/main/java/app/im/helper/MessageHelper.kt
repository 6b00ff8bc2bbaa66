package app.im.helper

import com.ch999.im.util.MentionMessageExtras
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text

/**
 * Reads the contents of chat messages for the renderers and the mention checks.
 */
object MessageHelper {
    /** The signed-in user's IM id; mentions of it count as "@me". */
    var currentUserId: String? = null

    /**
     * The message's content as [clazz]: the content itself, its extras, or (for EBText) its plain text.
     */
    fun <T> parseContent(msg: IMessage, clazz: Class<T>): T? {
        val content = msg.content
        if (clazz.isInstance(content)) return clazz.cast(content)
        if (content !is Text) return null
        val extras = content.msgBody.extras
        if (clazz.isInstance(extras)) return clazz.cast(extras)
        if (clazz == EBText::class.java && extras == null) return clazz.cast(EBText(content.msgBody.text))
        return null
    }

    fun getNoticeText(notice: EBNotice): CharSequence? = notice.content

    fun getRecallText(msg: IMessage): CharSequence = if (msg.isOutgoing) "您撤回了一条消息" else "对方撤回了一条消息"

    val mentionExtras = MentionExtras

    object MentionExtras : MentionMessageExtras {
        fun isMentionMeUser(userId: String?): Boolean = !userId.isNullOrEmpty() && userId == currentUserId

        override fun <T : Text.MsgBodyBean.ExtrasBean> getExtras(msg: IMessage?, clazz: Class<T>): T? {
            val extras = (msg?.content as? Text)?.msgBody?.extras
            return if (clazz.isInstance(extras)) clazz.cast(extras) else null
        }

        override fun getMentionSummary(msg: IMessage?): String =
            getExtras(msg, Text.MsgBodyBean.ExtrasBean::class.java)?.atUserId.orEmpty().joinToString(" ") { "@$it" }

        override fun getMentionCount(msg: IMessage?): Int =
            getExtras(msg, Text.MsgBodyBean.ExtrasBean::class.java)?.atUserId?.size ?: 0
    }
}
