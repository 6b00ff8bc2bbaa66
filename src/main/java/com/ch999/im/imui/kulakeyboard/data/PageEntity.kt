package com.ch999.im.imui.kulakeyboard.data

/**
 * One page of a set of emoticons.
 */
open class PageEntity<T>(val items: List<T>)
