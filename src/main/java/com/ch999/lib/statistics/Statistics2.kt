package com.ch999.lib.statistics

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ch999.lib.statistics.core.StatisticsClient
import com.ch999.lib.statistics.core.StatisticsConfig

/**
 * ## 埋点组件
 *
 * Statistics入口类
 * 提供统计相关的入口方法
 */
object Statistics2 {
    /**
     * 统计客户端，首次使用时由配置中的工厂创建
     * */
    @Volatile
    private var client: StatisticsClient? = null

    private val statistics: StatisticsClient?
        get() = client ?: synchronized(this) {
            // The client is created on the first access after initialize; before that it stays null.
            client ?: config?.run {
                clientFactory().create(this)
            }?.also { client = it }
        }

    /**
     * The TAG value is used as a prefix in debug log messages.
     */
    const val TAG = "PririlixStatistics"
    private var initialized = false
    private var config: StatisticsConfig? = null

    /**
     * 上报地址
     */
    var reportUrl: String? = null

    /**
     * 曝光上报地址
     */
    var exposureReportUrl: String? = null

    /**
     * 是否启用曝光上报
     */
    var isExposureEnable: Boolean = false

    // 用于URL路由器的原始URL键
    const val KEY_STATISTICS_URL = "com.github.mzule.activityrouter.router.KeyOriginalUrl"

    /**
     * 异常处理方法
     * @param e 异常
     */
    fun handleError(e: Throwable) {
        // With no config, or a null handler, the error is discarded.
        config?.errorHandler()?.invoke(e)
    }

    /**
     * 调试模式下记录日志
     * @param msg 日志消息
     */
    fun logDebug(msg: String) {
        // Debug follows config.isEnabled(), so logs only appear after initialize and only when
        // that flag is true.
        if (debug) {
            config?.logHandler()?.invoke(msg)
        }
    }

    /**
     * 本模块的初始化函数，只生效一次
     * */
    fun initialize(config: StatisticsConfig) {
        // Later calls are ignored, even with a different config, so the first config and its
        // report URLs stay in effect.
        if (initialized) {
            return
        }
        // The config must be stored before anything reads the statistics client, because the
        // client is built from it on first access.
        Statistics2.config = config
        // These values are copied once, so later changes to the config object do not update them,
        // though callers may reassign the public vars.
        reportUrl = config.reportUrl()
        exposureReportUrl = config.exposureReportUrl()
        isExposureEnable = config.isExposureEnable()

        // 注册Activity生命周期回调
        config.application().registerActivityLifecycleCallbacks(config.lifecycleCallbacks())

        // 更新状态
        initialized = true

        // This line runs after initialized is set, when config is present, so the message is
        // logged only if debug is on.
        logDebug("${TAG} 初始化完成")
    }

    /**
     * 上报页面事件
     * @param page 页面对象
     * @param eventType 事件类型
     * @param eventName 事件名称
     * @param forceReport 是否强制上报
     * @param extra 额外参数
     */
    @JvmOverloads
    fun reportPageEvent(page: Any, eventType: String? = "", eventName: String? = "",
        forceReport: Boolean = false, extra: Any? = null) {
        // Each report method catches every Throwable and passes it to handleError, so reporting
        // never throws to the caller.
        try {
            // 通过客户端实现上报
            statistics?.run {
                // The page object is passed as its toString() result, so two page instances with
                // equal strings are reported the same way.
                reportPageEventFull(page.toString(), eventType, eventName, extra, forceReport)
            }
        } catch (e: Throwable) {
            // Before initialize, config is null, so the error is dropped without being logged.
            handleError(e)
        }
    }

    /**
     * 上报Activity事件
     * @param activity Activity实例
     * @param params 附加参数Map
     * @param eventType 事件类型
     * @param eventId 事件ID
     * @param eventName 事件名称
     * @param forceReport 是否强制上报
     * @param extra 额外参数
     */
    @JvmOverloads
    fun reportActivityEvent(
        activity: Activity,
        params: Map<String, String>? = null,
        eventType: String? = "",
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: Any? = null
    ) {
        try {
            // 通过客户端实现上报
            statistics?.run {
                reportActivityEvent(
                    activity, params, eventType,
                    eventId, eventName, extra, forceReport
                )
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 上报Fragment事件
     * @param fragment Fragment实例
     * @param params 附加参数Map
     * @param eventType 事件类型
     * @param eventId 事件ID
     * @param eventName 事件名称
     * @param forceReport 是否强制上报
     * @param extra 额外参数
     */
    @JvmOverloads
    fun reportFragmentEvent(
        fragment: Fragment,
        params: Map<String, String>? = null,
        eventType: String? = "",
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: Any? = null
    ) {
        try {
            statistics?.run {
                reportFragmentEvent(
                    fragment, params, eventType,
                    eventId, eventName, extra, forceReport
                )
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 上报启动事件
     * @param eventType 事件类型
     * @param eventId 事件ID
     * @param eventName 事件名称
     * @param forceReport 是否强制上报
     * @param extra 额外参数
     */
    @JvmOverloads
    fun reportLaunchEvent(
        eventType: String?,
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: Any? = null
    ) {
        try {
            statistics?.run {
                reportLaunchEvent(eventType, eventId, eventName, extra, forceReport)
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 上报自定义事件
     * @param path 路径
     * @param eventType 事件类型
     * @param eventId 事件ID
     * @param eventName 事件名称
     * @param forceReport 是否强制上报
     * @param extra 额外参数
     */
    @JvmOverloads
    fun reportCustomEvent(
        path: String?,
        eventType: String? = "",
        eventId: String? = "",
        eventName: String? = "",
        forceReport: Boolean = false,
        extra: Any? = null
    ) {
        try {
            statistics?.run {
                reportCustomEvent(path, eventType, eventId, eventName, extra, forceReport)
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /** A launch event with its params (callers across the app). */
    @JvmOverloads
    fun reportEvent(eventType: String?, eventId: String?, eventName: String?, params: Map<String, Any?>? = null) =
        reportLaunchEvent(eventType, eventId, eventName, false, params)

    fun reportLaunchWithId(eventType: String?, eventId: String?, eventName: String?) =
        reportLaunchEvent(eventType, eventId, eventName)

    fun track(eventType: String?, eventId: String?, eventName: String?) = reportLaunchEvent(eventType, eventId, eventName)

    fun trackWithProperties(eventType: String?, eventId: String?, eventName: String?, forceReport: Boolean, properties: Any?) =
        reportLaunchEvent(eventType, eventId, eventName, forceReport, properties)

    fun reportFragmentView(fragment: Fragment) = reportFragmentEvent(fragment, eventType = "view")

    /**
     * 上报页面浏览事件
     * @param pageId 页面ID
     * @param forceReport 是否强制上报
     */
    @JvmStatic
    @JvmOverloads
    fun reportPageView(pageId: String?, forceReport: Boolean = false) {
        try {
            statistics?.run {
                reportPageView(pageId, forceReport)
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 上报曝光事件
     * @param exposureId 曝光ID
     * @param contentId 内容ID
     * @param extraId 额外ID
     * @param pageId 页面ID
     * @param pageFrom 页面来源
     */
    @JvmStatic
    @JvmOverloads
    fun reportExposure(
        exposureId: String,
        contentId: String? = null,
        extraId: String? = null,
        pageId: String? = null,
        pageFrom: String? = null
    ) {
        try {
            statistics?.run {
                reportExposure(exposureId, contentId, extraId, pageId, pageFrom)
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 上报曝光停止事件
     * @param exposureId 曝光ID
     * @param contentId 内容ID
     * @param extraId 额外ID
     * @param pageId 页面ID
     * @param forceReport 是否强制上报
     */
    @JvmStatic
    @JvmOverloads
    fun reportExposureStop(
        exposureId: String,
        contentId: String? = null,
        extraId: String? = null,
        pageId: String? = null,
        forceReport: Boolean = false
    ) {
        try {
            statistics?.run {
                reportExposureStop(exposureId, contentId, extraId, pageId, forceReport)
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 是否处于调试模式
     */
    val debug: Boolean
        get() = config?.isEnabled() == true

    /**
     * 获取会话ID
     */
    fun getSessionId(): String? {
        // The session ID comes from the config's client info, not from the statistics client, and
        // is null before initialize.
        return config?.clientInfo()?.getSessionId()
    }

    /**
     * 序列化对象，对象为空或无客户端时返回空字符串
     */
    fun serialize(page: Any?): String {
        // A null page and a missing client both give an empty string, so callers cannot tell the
        // two cases apart.
        if (page == null) {
            return ""
        }
        return statistics?.serialize(page) ?: ""
    }

    /**
     * 上报页面恢复事件
     */
    fun reportPageResume(page: Any) {
        try {
            statistics?.run {
                reportPageResume(page.toString())
            }
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * 将Activity停止事件转交给统计客户端
     * @param activity Activity实例
     */
    @JvmStatic
    fun onActivityStopped(activity: Activity) {
        // Unlike the report methods, this call has no try/catch, so an exception from the client
        // reaches the caller.
        statistics?.onActivityStopped(activity)
    }
}
