package com.ch999.jiujibase.data

import java.io.Serializable

/** The signed-in user's basic settings as the server gives them. */
class BaseUserInfoData : Serializable {
    /** Whether an extra verification code is asked at sign-in. */
    var isAddCode: Boolean = false
}
