package userinfo

import com.ch999.imjiuji.realm.`object`.IMUserInfo

/**
 * The IM users' profiles loaded so far, by user name.
 */
class UserInfoManager private constructor() {
    private val users = LinkedHashMap<String?, IMUserInfo>()

    @Synchronized
    fun saveUserInfo(info: IMUserInfo) {
        users[info.username] = info
    }


    companion object {
        private val instance = UserInfoManager()

        @JvmStatic
        fun getInstance(): UserInfoManager = instance
    }
}
