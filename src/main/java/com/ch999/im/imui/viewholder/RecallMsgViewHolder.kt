/*
 * Holds a recalled message's row and looks up its text view once, when the holder is built.
 */
package com.ch999.im.imui.viewholder

import android.view.View
import android.widget.TextView
import com.torvinor.imkit.R

/**
 * A "message recalled" row (layout im_message_recall).
 */
class RecallMsgViewHolder(itemView: View) : ImViewHolder(itemView) {
    val recallTextView: TextView = itemView.findViewById(R.id.im_recall_content)
}
