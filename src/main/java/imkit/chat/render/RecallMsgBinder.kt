/*
 * Contract for rendering a recalled message into a RecallMsgViewHolder, with an optional adapter
 * dependency.
 */
package imkit.chat.render

import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.imui.viewholder.RecallMsgViewHolder

interface RecallMsgBinder {

    fun render(holder: RecallMsgViewHolder, msg: IMessage, dependency: IMChatAdapterDependency?)
}
