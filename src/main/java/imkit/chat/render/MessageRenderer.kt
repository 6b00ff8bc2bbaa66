/*
 * Contract for filling an ImViewHolder with the contents of an IMessage.
 */
package imkit.chat.render

import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.imui.viewholder.ImViewHolder

interface MessageRenderer {
    fun render(holder: ImViewHolder, msg: IMessage)
}
