package com.ch999.jiujibase.util

/** The router helper under the name the coupon list calls it by. */
typealias JumpUtil = RouterUtil
