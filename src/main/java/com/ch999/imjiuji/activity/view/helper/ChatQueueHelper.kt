/*
 * Runs the online-support queue UI for a chat screen. It fetches waiting info from the server,
 * shows it as a coloured tip bar in the chat header, switches the close-service button on the
 * input panel, and shows a centred dialog while the user is queued. fetchQueueInfo passes its
 * result to applyQueueData, and closeService fetches again once it succeeds. giveUpWaiting runs
 * after the bar's cancel button and a confirm dialog, and clears the bar by passing null. The
 * header binding and the queue dialog are shared fields that are created lazily.
 */
package com.ch999.imjiuji.activity.view.helper

import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ch999.commonUI.BottomDialog
import com.ch999.commonUI.ToastUtil
import com.ch999.im.util.DebugLogger
import com.ch999.imjiuji.R
import com.ch999.imjiuji.activity.ChatParamProvider
import com.ch999.imjiuji.activity.model.data.IMServiceQueueData
import com.ch999.imjiuji.databinding.ImOnlineServiceInQueueDialogBinding
import com.ch999.imjiuji.databinding.ItemChatViewWaitBinding
import com.ch999.imjiuji.model.IMMyMessageHelper
import com.ch999.lib.view.span.SpannableBuilder
import evlazo.EvlaZo
import kotlinx.coroutines.launch
import toast.ToastUtils2

/**
 * 在线接入队列相关逻辑
 *
 * 负责排队提示栏、排队中弹窗、放弃排队确认、以及请求最新排队信息。
 */
class ChatQueueHelper(
    helperProvider: ChatHelperMarker,
    paramProvider: ChatParamProvider
) : BaseChatHelper(helperProvider, paramProvider) {

    /**
     * Stays null until tips first need showing; ensureQueueView fills it only once.
     */
    private var queueBinding: ItemChatViewWaitBinding? = null
    /**
     * Kept so that a new showQueueDialog call or an onService update can dismiss the dialog
     * currently shown.
     */
    private var inQueueDialog: BottomDialog? = null

    // 在聊天头部创建或复用排队提示栏
    private fun ensureQueueView() {
        if (queueBinding != null) return
        // If the chat view helper or header is missing, queueBinding stays null, and
        // applyQueueData then returns early at its binding check.
        val helper = chatViewHelper ?: return
        val headerView = helper.rlHeader ?: return
        // Looks in the header for a bar with this id before inflating, so the header holds at most
        // one queue bar.
        val existing = headerView.findViewById<View>(R.id.im_queue_layout)
        if (existing != null) {
            queueBinding = ItemChatViewWaitBinding.bind(existing)
            return
        }
        val binding = ItemChatViewWaitBinding.inflate(LayoutInflater.from(headerView.context), headerView, true).apply {
            bindClickListeners(this)
        }
        // Sets the id that the lookup above searches for on later calls.
        binding.root.id = R.id.im_queue_layout
        queueBinding = binding
    }

    private fun bindClickListeners(binding: ItemChatViewWaitBinding) {
        binding.layoutQueueContent.setOnClickListener { onHeaderClick(it) }
        binding.btnCancelQueue.setOnClickListener { onLeaveClick(it) }
    }

    // 拦截提示栏的点击，不做处理
    private fun onHeaderClick(view: View) {
    }

    private fun onLeaveClick(view: View) {
        showLeaveConfirm()
    }

    private fun onLeaveConfirmed(dialog: DialogInterface, which: Int) {
        giveUpWaiting()
    }

    // 确认是否放弃排队
    private fun showLeaveConfirm() {
        // The trailing lambda calls onLeaveConfirmed, which gives up waiting.
        ToastUtil.showConfirmDialog(
            activity,
            "您正在排队中",
            "若取消排队，再次联系人工客服需要重新排队",
            "保持排队",
            "结束",
            false,
            null
        ) { dialog, which -> onLeaveConfirmed(dialog, which) }
    }

    /**
     * 排队中弹窗按钮点击
     */
    private fun onNoticeSendClick(sendMessageContent: String?, view: View) {
        inQueueDialog?.dismissDialog()
        // A null or empty message only closes the dialog; nothing is sent.
        if (!sendMessageContent.isNullOrEmpty()) {
            val message = IMMyMessageHelper.fillNoticMessage(sendMessageContent)
            sendMessage(message)
        }
    }

    /**
     * 获取排队信息
     */
    fun fetchQueueInfo() {
        // A failed request is only logged. A successful one whose data is null hides the bar.
        launch {
            val result = EvlaZo
                .get(IMServiceQueueData::class.java, baseUrl + "/imDialogueRecord/getWaitingNumber/v2")
                .awaitSuccess()
            result.exceptionOrNull()?.let {
                DebugLogger.log("获取排队信息失败：$it")
            }
            if (result.isSuccess) {
                val data = result.getOrNull()
                DebugLogger.log("获取排队信息成功：$data")
                applyQueueData(data)
            }
        }
    }

    fun applyQueueData(data: IMServiceQueueData?) {
        if (data == null) {
            DebugLogger.log("排队信息为 null，隐藏排队布局")
            queueBinding?.root?.visibility = View.GONE
            return
        }
        // An empty tips list counts as null, so the bar is hidden instead of shown blank.
        val texts = data.tips?.takeIf { it.isNotEmpty() }
        val spanned: CharSequence? = texts?.let {
            SpannableBuilder {
                it.forEach {
                    appendColored(Color.parseColor(it.color), it.text)
                }
            }
        }
        // Tips whose texts are all empty still give an empty span, so that case hides the bar too.
        if (spanned == null || spanned.isEmpty()) {
            DebugLogger.log("排队文字为空，隐藏排队布局，$data")
            queueBinding?.root?.visibility = View.GONE
        } else {
            DebugLogger.log("显示排队布局，$data")
            ensureQueueView()
            // Returns without handling onService below when the header could not be found.
            val binding = queueBinding ?: return
            binding.root.visibility = View.VISIBLE
            binding.tvQueueTips.text = spanned
        }
        // Handled separately from tip visibility, so the button and the dialog follow onService
        // even when the bar is hidden.
        if (data.onService) {
            DebugLogger.log("已接入，显示关闭客服按钮")
            inputPanel?.showCloseServiceButton()
            inputPanel?.refreshInputState()
            inQueueDialog?.let {
                DebugLogger.log("已接入，隐藏排队对话框")
                it.dismissDialog()
                inQueueDialog = null
            }
        } else {
            DebugLogger.log("未接入，隐藏关闭客服按钮")
            inputPanel?.hideCloseServiceButton()
        }
    }

    fun showQueueDialog(tips: String?, content: String?, sendMessageContent: String?) {
        DebugLogger.log("显示排队对话框,tips: $tips, content: $content")
        // Closes any previous queue dialog so only one is shown at a time.
        inQueueDialog?.dismissDialog()
        inQueueDialog = BottomDialog(activity).apply {
            val binding = ImOnlineServiceInQueueDialogBinding.inflate(LayoutInflater.from(activity)).apply {
                tvTips.text = tips
                tvContent.text = content
                btnConfirm.setOnClickListener { onNoticeSendClick(sendMessageContent, it) }
            }
            setCustomView(binding.root)
            setDialogWidth(ToastUtil.getScreenWidth(activity))
            setDialogHeight(-2)
            setDialogGravity(Gravity.CENTER)
            setDialogStyle(0)
            createDialog()
            showDialog()
        }
    }

    /**
     * 结束人工服务
     */
    fun closeService() {
        launch {
            val result = EvlaZo.post(Any::class.java, baseUrl + "/imDialogueRecord/closeService/v1").awaitSuccess()
            result.exceptionOrNull()?.let { ToastUtils2.show(it.localizedMessage) }
            // Fetches again so the bar and input panel show the ended service.
            if (result.isSuccess) fetchQueueInfo()
        }
    }

    /**
     * 取消排队，结束对话
     */
    private fun giveUpWaiting() {
        // Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch {
            val result = EvlaZo
                .post(Any::class.java, baseUrl + "/imDialogueRecord/giveUpWaiting/v1")
                .awaitSuccess()
            result.exceptionOrNull()?.let {
                ToastUtils2.show(it.localizedMessage)
            }
            if (result.isSuccess) {
                // Passing null hides the bar and returns before the close-service button or the
                // dialog is touched.
                applyQueueData(null)
            }
        }
    }
}
