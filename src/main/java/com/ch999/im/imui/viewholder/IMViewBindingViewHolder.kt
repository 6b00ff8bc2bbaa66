/*
 * A view holder that also keeps the view binding for its message content.
 */
package com.ch999.im.imui.viewholder

import android.view.View
import androidx.viewbinding.ViewBinding

open class IMViewBindingViewHolder<VB : ViewBinding>(itemView: View, val messageContentViewBinding: VB) :
    ImViewHolder(itemView)
