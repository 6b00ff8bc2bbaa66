/*
 * Reads typed text-message extras and derives a mention summary and count from a message.
 */
package com.ch999.im.util

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text

interface MentionMessageExtras {
	fun <T : Text.MsgBodyBean.ExtrasBean> getExtras(msg: IMessage?, clazz: Class<T>): T?
	fun getMentionSummary(msg: IMessage?): String

	fun getMentionCount(msg: IMessage?): Int
}
