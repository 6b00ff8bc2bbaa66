/*
 * Contract for rendering a notification message into a NoticationViewHolder, with a checkPopup
 * flag and an optional adapter dependency.
 */
package imkit.chat.render

import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.imui.viewholder.NoticationViewHolder

interface NotificationBinder {

    fun render(
        holder: NoticationViewHolder,
        msg: IMessage,
        checkPopup: Boolean,
        dependency: IMChatAdapterDependency?
    )
}
