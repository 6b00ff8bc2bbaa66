package com.ch999.im.imui.viewholder

import com.torvinor.imkit.databinding.ImMessageNotificationBinding

/**
 * A system-notice row (layout im_message_notification).
 */
class NoticationViewHolder(val binding: ImMessageNotificationBinding) : ImViewHolder(binding.root)
