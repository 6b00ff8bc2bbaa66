package com.ch999.jiujibase.helper

import android.widget.ImageView
import com.google.gson.JsonObject

/**
 * TipsRenderer 的统一管理类。
 * 使用时应先调用 setDependency 设置一个 TipsRenderer 实现，
 * 然后通过本类调用 render 进行标签渲染。
 */
object TipsRendererProvider : TipsRenderer {

    /**
     * 外部传入的 TipsRenderer 实现，由调用方设置
     */
    private var dependency: TipsRenderer? = null

    override fun render(json: JsonObject?, ivTips: ImageView) {
        // With no dependency set this does nothing and ivTips is left as is.
        dependency?.render(json, ivTips)
    }

    /**
     * 设置 TipsRenderer 的具体依赖实现
     *
     * @param dependency 实现了 TipsRenderer 接口的类实例
     */
    fun setDependency(dependency: TipsRenderer) {
        // A later call replaces the earlier implementation.
        this.dependency = dependency
    }
}
