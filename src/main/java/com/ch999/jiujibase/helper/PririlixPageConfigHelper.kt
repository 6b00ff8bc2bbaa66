package com.ch999.jiujibase.helper

import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.jiujibase.request.PririlixCommonRepository
import com.ch999.lib.evlazo.callback.ResultCallback

/**
 * @Description 页面配置Helper
 */
object PririlixPageConfigHelper {
    /**
     * Empty until the first fetch succeeds, so lookups return an empty string or false before
     * then.
     */
    private val pageConfigs = mutableListOf<PageConfigBean>()

    /**
     * 拉取背景配置
     */
    @JvmStatic
    fun fetchAtmosphereConfigs() {
        PririlixCommonRepository().fetchPageConfigs("other-ad", "atmosphere", object : ResultCallback<List<PageConfigBean>>() {
            override fun onSuccess(result: List<PageConfigBean>) {
                // Each success replaces the whole list; a failed fetch leaves earlier configs in
                // place.
                pageConfigs.clear()
                pageConfigs.addAll(result)
            }
        })
    }

    /**
     * 根据配置 Key 查找对应的图片Url
     *
     * @param key 配置 Key
     * @return 如果找到对应的 Key，则返回对应的图片Url，否则返回空字符串
     */
    @JvmStatic
    fun findImageForKey(key: PageConfigKey): String = pageConfigs.firstOrNull { it.subTitle == key.value && it.image.orEmpty().isNotEmpty() }?.image.orEmpty()

    /**
     * 判断配置 Key 是否有对应的图片Url
     *
     * @param key 配置 Key
     * @return 如果找到对应的 Key 且图片Url不为空，则返回true，否则返回false
     */
    @JvmStatic
    fun hasImageForKey(key: PageConfigKey): Boolean = pageConfigs.any { it.subTitle == key.value && it.image.orEmpty().isNotEmpty() }
}
