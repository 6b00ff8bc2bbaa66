/*
 * Message-level mention checks: each contains method feeds the extras' at-user ids through
 * anyAtUserMatches with a single-id predicate that implementers define.
 */
package com.ch999.im.util

import app.im.helper.MessageHelper
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text

interface MentionChecker {
	fun isMentionMe(userId: String?): Boolean
	fun  isMentionAll(userId: String?):Boolean

	fun isMentionAny(userId: String?): Boolean{
		return isMentionAll(userId)|| isMentionMe(userId)
	}
	fun formatAtPrefix(name: String?):CharSequence

	/**
	 * 消息是否艾特了我
	 */
	fun containsMentionMe(msg: IMessage?): Boolean{
		return anyAtUserMatches(msg){isMentionMe(it)}
	}
	fun containsMentionAll(msg: IMessage?): Boolean{
		return anyAtUserMatches(msg){ isMentionAll(it) }
	}
	fun containsMention(msg: IMessage?):Boolean{
		return anyAtUserMatches(msg) { isMentionAny(it) }
	}

	fun getMentionTips(msg: IMessage? , prefix: String = "", postfix: String = ""):String?

	fun anyAtUserMatches(msg: IMessage?, predicate: (String) -> Boolean): Boolean = msg?.run {
		val atUserId = MessageHelper.mentionExtras
			.getExtras(msg, Text.MsgBodyBean.ExtrasBean::class.java)?.atUserId
		if (!atUserId.isNullOrEmpty()) {
			return atUserId.any(predicate)
		}
		false
	} ?: false
}
