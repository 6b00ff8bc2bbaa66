package com.ch999.im.imui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat list's view holder; message items and renderers bind into it.
 */
open class ImViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
