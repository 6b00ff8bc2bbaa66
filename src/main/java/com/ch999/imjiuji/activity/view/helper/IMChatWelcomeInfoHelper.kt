/*
 * Builds the opening messages of a chat screen. initWelcomeInfo reads the launching intent and
 * starts product, order and welcome-info requests on the lifecycle scope. Once all three results
 * are in, it appends a welcome tip, a product or order card, and menu and self-service messages on
 * the main thread. Which messages appear depends on the welcome style, whether the session is new,
 * whether messages are already listed, and whether an agent chat is in progress.
 * checkCustomerUrgency separately decides whether a tapped menu item is sent or replaced by a
 * hotline prompt.
 */
package com.ch999.imjiuji.activity.view.helper

import androidx.lifecycle.lifecycleScope
import app.im.helper.ImHelper
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBotMenu
import com.torvinor.bauhinia.db.message.EBOrderReadySend
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.ch999.View.LoadingDialog
import com.ch999.commonUI.ToastUtil
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.util.ChatRouteInfo
import com.ch999.im.util.DebugLogger
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.imjiuji.model.IMMyMessageHelper
import com.ch999.imjiuji.realm.`object`.IMOrderDataBean
import com.ch999.imjiuji.realm.`object`.IMProductDataBean
import com.ch999.imjiuji.utils.PagePathTracker
import com.ch999.jiujibase.util.ImagePicker
import com.ch999.lib.common.extension.hideLoading
import com.ch999.lib.common.extension.showLoading
import com.github.mzule.activityrouter.router.a0_2
import com.scorpio.mylib.Tools.StringUtils
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entrance and product reports go through reportHelper; the message list, repository, activity and
 * input panel are used from the base helper's context.
 */
class IMChatWelcomeInfoHelper(
    paramProvider: ChatParamProvider,
    private val reportHelper: IMChatReportHelper,
) : IMChatBaseHelper(paramProvider) {

    /**
     * Reset to 0 by whichever builder runs, then incremented once for each welcome tip, guess-like
     * group, quick menu and self-service list appended. Product and order cards are not counted.
     * For example, in default style, a tip, questions, functionConfigs and a product give 3.
     */
    var welcomeMessageCount = 0

    /**
     * Lazy, so the dialog is only created the first time the urgency check runs.
     */
    private val loading by lazy {
        LoadingDialog(activity)
    }

    /**
     * Turns one question group into a bot-menu text message with the group's categoryName as its
     * title and its questionItems as recommended questions, timestamped now.
     */
    private fun IMWelcomeInfoBean.QuestionsBean.questionMessage(): IMessage {
        val message = IMessage()
        message.timestamp = IMTimeFormat.now()
        val jsonObj = Text.MsgBodyBean()
        val menu = EBBotMenu(categoryName, null, null)
        menu.recommendQuestions = questionItems
        jsonObj.extras = menu
        message.content = Text(jsonObj)
        return message
    }

    /**
     * Non-default style. A product card wins over an order card, so at most one is added. The
     * quick menu and self-service list appear only when there is neither a product nor an order
     * and the session is new.
     */
    private fun addWelcomeMessages(
        intentData: ChatRouteInfo,
        welcomeInfo: IMWelcomeInfoBean?,
        productData: IMProductDataBean?,
        orderData: IMOrderDataBean?
    ) {
        welcomeMessageCount = 0
        // isNewSession is tested first, so a new session shows the tip even when messages are
        // already listed. An old session shows it only when the list is empty.
        val shouldDisplayWelcome = if (intentData.isNewSession) {
            DebugLogger.log("场景为 ${intentData.scene}，需显示欢迎")
            true
        } else if (messageList.isNotEmpty()) {
            DebugLogger.log("场景为 ${intentData.scene}，消息列表不为空，不显示欢迎")
            false
        } else {
            DebugLogger.log("场景为 ${intentData.scene}，但消息列表为空，需显示欢迎")
            true
        }
        if (shouldDisplayWelcome && welcomeInfo != null) {
            if (!welcomeInfo.welcomeTip.isNullOrEmpty()) {
                // 欢迎语
                DebugLogger.log("欢迎提示不为空，添加一条欢迎消息")
                val welcomeMessage =
                    IMMyMessageHelper.fillMessage(welcomeInfo.welcomeTip)
                appendMessage(welcomeMessage)
                welcomeMessageCount++
            }
        }
        if (productData != null) {
            // 商品消息
            DebugLogger.log("商品信息不为空，添加一条商品消息")
            val productMessage =
                IMMyMessageHelper.fillProductReadySendMessage(productData)
            appendMessage(productMessage)
        } else if (orderData != null) {
            DebugLogger.log("订单信息不为空，添加一条订单消息")
            val orderMessage = orderMessage(orderData)
            appendMessage(orderMessage)
        } else {
            // An old session with an empty list still gets the welcome tip above, but never these
            // menus.
            if (intentData.isNewSession && welcomeInfo != null) {
                // 快捷菜单
                if (!welcomeInfo.questions.isNullOrEmpty()) {
                    DebugLogger.log("添加快捷菜单消息")
                    val questionsMessage = IMMyMessageHelper.fillMessage(welcomeInfo)
                    appendMessage(questionsMessage)
                    welcomeMessageCount++
                }
                // 可能需要帮助
                val subQuestions = welcomeInfo.functionConfigs
                if (!subQuestions.isNullOrEmpty()) {
                    DebugLogger.log("添加自助服务列表消息")
                    val subQuestionsMessage = IMMyMessageHelper.fillMessageForSelfServiceList(welcomeInfo)
                    appendMessage(subQuestionsMessage)
                    welcomeMessageCount++
                }
            }
        }
    }

    /**
     * Default style. The tip is suppressed only when a product or order is present and the list is
     * not empty. Both cards may be appended, product first. The guess-like group, quick menu and
     * self-service list are added whenever welcomeInfo is non-null, whatever the session state.
     */
    private fun addDefaultMessages(
        welcomeInfo: IMWelcomeInfoBean?,
        productData: IMProductDataBean?,
        orderData: IMOrderDataBean?
    ) {
        welcomeMessageCount = 0
        val shouldDisplayWelcome = if (productData != null || orderData != null) {
            if (messageList.isNotEmpty()) {
                DebugLogger.log("商品和订单不为空，消息列表不为空，不显示欢迎")
                false
            } else {
                DebugLogger.log("商品和订单不为空，但消息列表为空，需显示欢迎")
                true
            }
        } else {
            DebugLogger.log("商品和订单为空，需显示欢迎")
            true
        }
        // 欢迎语
        if (shouldDisplayWelcome && welcomeInfo != null) {
            if (!welcomeInfo.welcomeTip.isNullOrEmpty()) {
                // 欢迎语
                DebugLogger.log("欢迎提示不为空，添加一条欢迎消息")
                val welcomeMessage =
                    IMMyMessageHelper.fillMessage(welcomeInfo.welcomeTip)
                appendMessage(welcomeMessage)
                welcomeMessageCount++
            }
        }
        if (productData != null) {
            // 商品消息
            DebugLogger.log("商品信息不为空，添加一条商品消息")
            val productMessage =
                IMMyMessageHelper.fillProductReadySendMessage(productData)
            appendMessage(productMessage)
        }
        if (orderData != null) {
            DebugLogger.log("订单信息不为空，添加一条订单消息")
            val orderMessage = orderMessage(orderData)
            appendMessage(orderMessage)
        }
      if (welcomeInfo != null) {
            // Only the first subGuessLike group is used, and only if it has question items.
            val subGuessLike = welcomeInfo.subGuessLike?.firstOrNull()
           if (subGuessLike != null && !subGuessLike.questionItems.isNullOrEmpty()){
               DebugLogger.log("添加 subGuessLike 的首个 item")
               appendMessage(subGuessLike.questionMessage())
               welcomeMessageCount++
           }
            // 快捷菜单
            if (!welcomeInfo.questions.isNullOrEmpty()) {
                DebugLogger.log("添加快捷菜单消息")
                val questionsMessage = IMMyMessageHelper.fillMessage(welcomeInfo)
                appendMessage(questionsMessage)
                welcomeMessageCount++
            }
            // 可能需要帮助
            val subQuestions = welcomeInfo.functionConfigs
            if (!subQuestions.isNullOrEmpty()) {
                DebugLogger.log("添加自助服务列表消息")
                val subQuestionsMessage = IMMyMessageHelper.fillMessageForSelfServiceList(welcomeInfo)
                appendMessage(subQuestionsMessage)
                welcomeMessageCount++
            }
        }
    }

    /**
     * Returns null when the intent carries no order, so the caller skips awaiting. Otherwise the
     * deferred yields the first listed order, or null for an empty list, with request failures
     * kept inside the Result.
     */
    private fun checkIntentOrderInfo(intentData: ChatRouteInfo): Deferred<Result<IMOrderDataBean?>>? {
        val orderInfo = intentData.orderInfo
        if (orderInfo != null) {
            DebugLogger.log("开始加载订单信息, orderId=${orderInfo.orderId}, orderType=${orderInfo.orderType}")
            return lifecycleScope.async {
                val res = repository.getUserOrderByTypeAndIds(
                    orderId = orderInfo.orderId,
                    orderType = orderInfo.orderType
                )
                res.map { it.list?.firstOrNull() }
            }
        }
        return null
    }

    /**
     * The product is reported as soon as the intent carries one, before the fetch and whatever its
     * outcome. The deferred yields the first returned product or null.
     */
    private fun checkIntentProductInfo(intentData: ChatRouteInfo): Deferred<Result<IMProductDataBean?>>? {
        val productInfo = intentData.productInfo
        if (productInfo != null) {
            reportHelper.reportProduct(productInfo)
            DebugLogger.log("开始请求商品信息 productId=${productInfo.productId}, productType=${productInfo.productType}")
            return lifecycleScope.async {
                repository.getProductInfo(
                    ppid = productInfo.productId,
                    type = productInfo.productType
                )
                    .map { it.firstOrNull() }
            }
        }
        return null
    }

    /**
     * Builds the order card sent ahead of the chat, with the price formatted by
     * ImagePicker.formatPrice and prefixed with "¥". The timestamp is the current wall-clock time
     * in milliseconds.
     */
    private fun orderMessage(bean: IMOrderDataBean): IMessage {
        val message = IMessage()
        val jsonObj = Text.MsgBodyBean()
        val readySend = EBOrderReadySend(
            bean.id.toString(),
            bean.imagePath,//小图地址
            bean.name,
            bean.oderName?.type,   //订单类型
            bean.oderName?.name, //订单名称
            "¥" + ImagePicker.formatPrice(bean.price.toString()), //价格
            bean.link//订单链接
        )
        readySend.setRemoveOnClickAction(true)
        jsonObj.extras = readySend
        message.content = Text(jsonObj)
        message.timestamp = Date().time
        return message
    }

    /**
     * Unlike the product and order lookups, this request is always started.
     */
    private fun getWelcomeInfo(intentData: ChatRouteInfo): Deferred<Result<IMWelcomeInfoBean>> {
        DebugLogger.log("开始请求欢迎信息")
        return lifecycleScope.async {
            repository.getWelcomeInfo(intentData = intentData)
        }
    }

    /**
     * When opened from a message search, the list is cleared and nothing is requested or reported.
     */
    fun initWelcomeInfo() {
        if (isFromSearchMessage()) {
            // 搜索消息时不加载欢迎信息
            DebugLogger.log("来自搜索消息，直接初始化")
            clearMessages()
            return
        }
        lifecycleScope.launch {
            val intent = activity.intent
            val extras = intent?.extras
            DebugLogger.log("开始解析参数")
            // Logs every intent extra except the key held in a0_2.a.
            extras?.keySet()?.forEach {
                if (it != a0_2.a) {
                    DebugLogger.log("\t$it=${extras.get(it)}")
                }
            }
            val intentData = ImHelper.parseIntentData(extras)
            DebugLogger.log("解析参数结果为 $intentData")
            // Filled in before the entrance report and the welcome request, since both receive
            // intentData.
            if (intentData.lastPagePath.isNullOrEmpty()) {
                intentData.lastPagePath = PagePathTracker.currentPagePath()
                DebugLogger.log("intent 中的 lastPagePath 为空，将其赋值为 ${intentData.lastPagePath}")
            }
            // 进线埋点
            reportHelper.reportChatEntrance(intentData)
            // 加载欢迎信息
            val welcomeInfoResult: Result<IMWelcomeInfoBean>
            // 加载商品信息
            val productDataResult: Result<IMProductDataBean?>?
            // 加载订单信息
            val orderDataResult: Result<IMOrderDataBean?>?
            // 开始请求
            val productJob = checkIntentProductInfo(intentData)
            val orderJob = checkIntentOrderInfo(intentData)
            val welcomeInfoJob = getWelcomeInfo(intentData)
            if (productJob != null) {
                DebugLogger.log("商品 job 不为 null，等待")
                productDataResult = productJob.await()
                productDataResult.exceptionOrNull()?.let {
                    DebugLogger.log("获取商品信息失败 $it")
                }
            } else {
                productDataResult = null
            }
            if (orderJob != null) {
                DebugLogger.log("订单 job 不为 null，等待")
                orderDataResult = orderJob.await()
                orderDataResult.exceptionOrNull()?.let {
                    DebugLogger.log("获取订单信息失败 $it")
                }
            } else {
                orderDataResult = null
            }
            welcomeInfoResult = welcomeInfoJob.await()
            // isInChat becomes true when a successful welcome response has isJoinedKefu set. It
            // also becomes true when the failure's localizedMessage exactly equals "正在咨询客服". In
            // either case welcomeInfo is forced to null, so only product or order cards can be
            // added and showWelcomeInfo is skipped.
            var isInChat = false
            if (welcomeInfoResult.isSuccess) {
                isInChat = welcomeInfoResult.getOrThrow().isJoinedKefu
                DebugLogger.log("获取欢迎信息成功，赋值在线客服正在对话中 = $isInChat")
            }
           welcomeInfoResult.exceptionOrNull()?.let {
                DebugLogger.log("获取欢迎信息失败 $it")
                if (it.localizedMessage == "正在咨询客服") {
                    DebugLogger.log("错误信息返回正在咨询客服")
                    isInChat = true
                }
            }
            // Runs only after all three results have been awaited, right before the builders
            // append.
            clearMessages()
            // 在线客服正在对话中
            val welcomeInfo = if (isInChat) {
                DebugLogger.log("在线客服正在对话中，不显示欢迎信息，显示关闭客服")
                inputPanel?.hideInput()
                null

            } else {
                welcomeInfoResult.getOrNull()
            }
            // Message building and showWelcomeInfo run on Main, and ImHelper.isDefaultWelcomeStyle
            // picks which builder runs.
            withContext(Dispatchers.Main){
                val productData = productDataResult?.getOrNull()
                val orderData = orderDataResult?.getOrNull()
                if (ImHelper.isDefaultWelcomeStyle()) {
                    addDefaultMessages(welcomeInfo, productData, orderData)
                } else {
                    addWelcomeMessages(intentData, welcomeInfo, productData, orderData)
                }
                if (welcomeInfo != null) {
                    showWelcomeInfo(welcomeInfo)
                }
            }
        }
    }

    // 检查是否为紧急客户要求,如果用户有输入人工客服，拨出请电话
    fun checkCustomerUrgency(menuBean: IMWelcomeInfoBean.MainMenusBean, onSend: () -> Unit) {
        // The check applies only when the feature is enabled and the menu text contains "人工客服".
        // Otherwise onSend runs immediately. A successful, non-empty response shows a dialog
        // offering to call its phone number instead of sending. An empty response sends, and a
        // failure shows a toast without sending.
        if (ImagePicker.isCustomerUrgencyEnabled()) {
            if (menuBean.text.contains("人工客服")) {
                loading.showLoading()
                lifecycleScope.launch {
                    val result = lifecycleScope.async {
                        repository.customerUrgency()
                    }.await()
                    result.onSuccess {
                        loading.hideLoading()
                        if (it.isNotEmpty()) {
                            ToastUtil.showConfirmDialog(
                                activity,
                                "温馨提示", it.tip, "客服热线",
                                "取消",
                                false,
                                { _, _ ->
                                    StringUtils.callPhone(
                                        activity,
                                        it.phone
                                    )
                                },
                                null
                            )
                        } else {
                            onSend()
                        }
                    }
                    result.onFailure {
                        loading.hideLoading()
                        ToastUtil.showToast(activity, it.message)
                    }
                }
                // Returning here keeps onSend from also running below. On this path it is only
                // called from the empty-response branch after the request completes.
                return
            }
        }
        onSend()
    }

}
