/*
 * Shows a Notification's description, or parses the message as an EBNotice, then hides the row or
 * shows it with or without its background.
 */
package imkit.chat.render

import android.view.View
import app.im.helper.MessageHelper
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.imkit.R
import com.ch999.im.imui.viewholder.NoticationViewHolder

class NotificationRenderer: NotificationBinder {
    override fun render(
        holder: NoticationViewHolder,
        msg: IMessage,
        checkPopup: Boolean,
        dependency: IMChatAdapterDependency?,
    ) {
        val notificationTextView = holder.binding.imNotificationContent
        val contentModel = msg.content
        // Both flags start false, so content that is neither a Notification nor a parseable
        // EBNotice leaves the row hidden.
        var shouldShow = false
        var hideBackground = false
        if (contentModel is Notification) {
            shouldShow = true
            notificationTextView.text = contentModel.description
        } else {
            val ebNotice = MessageHelper.parseContent(msg, EBNotice::class.java)
            if (ebNotice != null) {
                // Notices that pop up are not shown inline when checkPopup is set
                shouldShow = !checkPopup || !ebNotice.need_popup
                // For example, checkPopup=true with need_popup=true hides the notice, while
                // checkPopup=false shows it whatever need_popup is.
                if (shouldShow) {
                    notificationTextView.text = MessageHelper.getNoticeText(ebNotice)
                    // Only an explicit false hides the background; a null showBackground keeps the
                    // default drawable.
                    hideBackground = ebNotice.showBackground == false
                }
            }
        }
        holder.binding.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (holder.binding.root.visibility == View.VISIBLE) {
            // Resource id 0 removes the background; each visible render sets one of the two, so no
            // earlier background carries over to a shown row.
            notificationTextView.setBackgroundResource(
                if (!hideBackground)
                    R.drawable.im_bg_notification_message
                else
                    0
            )
        }
    }
}
