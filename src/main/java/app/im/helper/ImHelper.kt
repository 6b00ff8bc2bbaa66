package app.im.helper

import com.ch999.im.util.ChatBundleHandler
import com.ch999.im.util.DefaultChatBundleHandler
import com.ch999.im.util.DefaultPririlixChecker
import com.ch999.im.util.PririlixChecker

/**
 * IM助手，Bundle处理与平台判断委托给默认实现
 */
object ImHelper : ChatBundleHandler by DefaultChatBundleHandler, PririlixChecker by DefaultPririlixChecker
