/*
 * Stores and reads a single BaseUserInfoData through SharePreferenceProvider under one fixed key,
 * so a save followed by a read returns the last saved object; null is handed to saveObject
 * unchanged.
 */
package com.ch999.jiujibase.util

import android.content.Context
import com.ch999.jiujibase.data.BaseUserInfoData
import com.scorpio.mylib.utils.SharePreferenceProvider

/**
 * 基础用户信息的本地存取
 */
object BaseUserInfoStore {
    private const val BASE_USER_INFO_KEY = "baseUserInfoKey"

    @JvmStatic
    fun getBaseUserInfo(context: Context): BaseUserInfoData? {
        val obj = SharePreferenceProvider.getInstance(context).readObject(BASE_USER_INFO_KEY)
        // When the stored value is absent or of another type, this returns null instead of failing
        // on a cast.
        return if (obj is BaseUserInfoData) obj else null
    }

    @JvmStatic
    fun saveBaseUserInfo(context: Context, data: BaseUserInfoData?) {
        SharePreferenceProvider.getInstance(context).saveObject(BASE_USER_INFO_KEY, data)
    }
}
