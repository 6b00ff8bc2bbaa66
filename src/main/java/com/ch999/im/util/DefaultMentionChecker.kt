/*
 * Default mention rules: at-user ids in a message's text extras are matched against the all-users
 * id, or the current user as answered by MessageHelper.mentionExtras, to build tip text.
 */
package com.ch999.im.util

import app.im.helper.MessageHelper
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text

object DefaultMentionChecker: MentionChecker {

	const val AT_SYMBOL = '@'
	const val AT_PATTERN = "@([\\w\\u4e00-\\u9fa5]+)\\s"
	const val USER_ID_FOR_MENTION_ALL = "all"
	const val USER_NAME_FOR_MENTION_ALL = "所有人"
	const val TEXT_MENTION_ME = "有人@我"

	override fun isMentionMe(userId: String?): Boolean {
		return MessageHelper.mentionExtras.isMentionMeUser(userId)
	}

	override fun formatAtPrefix(name: String?): CharSequence {
		return StringBuilder().apply {
			append(AT_SYMBOL)
			// A null name still yields the symbol and a trailing space, which AT_PATTERN expects
			// after a name.
			append("${name?:""} ")
		}.toString()
	}

	override fun isMentionAll(userId: String?): Boolean {
		return USER_ID_FOR_MENTION_ALL == userId
	}

	override fun getMentionTips(msg: IMessage?, prefix: String, postfix: String): String? {
		val extras = MessageHelper.mentionExtras.getExtras(msg, Text.MsgBodyBean.ExtrasBean::class.java)
		var mentionTips:String? =null
		if (extras != null) {
			val atUserId = extras.atUserId
			atUserId?.takeIf { it.isNotEmpty() }?.run {
				// Mention-all is checked first, so it wins over mention-me; with neither, or no
				// extras, tips stay null.
				if (this.any{ isMentionAll(it) }){
					mentionTips = "${prefix}@$USER_NAME_FOR_MENTION_ALL${postfix}"
				}else if(this.any{  isMentionMe(it) }){
					mentionTips = "${prefix}$TEXT_MENTION_ME${postfix}"
				}
			}
		}
		return mentionTips
	}
}
