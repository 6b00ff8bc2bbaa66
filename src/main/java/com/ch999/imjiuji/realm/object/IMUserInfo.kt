package com.ch999.imjiuji.realm.`object`

/**
 * An IM user's profile, as the conversation screens show it.
 */
class IMUserInfo {
    var username: String? = null
    var nickname: String? = null
    var avatar: String? = null
}
