package com.ch999.jiujibase.helper

import android.widget.ImageView
import com.google.gson.JsonObject

/**
 * 标签渲染器接口
 */
interface TipsRenderer {
    /**
     * 根据图片标签加载对应的图片
     *
     * @param json   JSON 数据，包含标签信息
     * @param ivTips 用于展示标签的 ImageView
     */
    fun render(json: JsonObject?, ivTips: ImageView)
}
