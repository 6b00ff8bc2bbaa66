/*
 * Runs the customer-service chat screen. onCreate registers the card kinds, points the IM client
 * at the host, wires up views and helpers, then in one coroutine loads history, the welcome info
 * and the queue state before it connects for live messages. Sent and received messages are added
 * both to messageList, which the adapter shows, and to conversation, which clearMessages copies
 * back in; they are saved to the Room store on the IO dispatcher. Card actions call back into
 * recall, sendCard, onBotResolved and onMenuClick.
 */
package com.ch999.imjiuji.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.im.helper.MessageHelper
import com.ch999.commonUI.ToastUtil
import com.ch999.im.imui.kulakeyboard.adapter.PageSetAdapter
import com.ch999.im.imui.kulakeyboard.data.PageEntity
import com.ch999.im.imui.kulakeyboard.data.PageSetEntity
import com.ch999.im.imui.kulakeyboard.panel.CExpressionPanel
import com.ch999.im.imui.kulakeyboard.utils.EmoticonsHolder
import com.ch999.im.imui.model.IMWelcomeInfoBean
import com.ch999.im.message.MessageItemRegistry
import com.ch999.im.model.repository.IMConversationRepository
import com.ch999.im.model.repository.IMDatabase
import com.ch999.im.util.DefaultMentionChecker
import com.ch999.imjiuji.R
import com.ch999.imjiuji.activity.view.helper.ChatHelperMarker
import com.ch999.imjiuji.activity.view.helper.ChatQueueHelper
import com.ch999.imjiuji.activity.view.helper.IMChatReportHelper
import com.ch999.imjiuji.activity.view.helper.IMChatWelcomeInfoHelper
import com.ch999.imjiuji.controller.PririlixIMAIMessageBinder
import com.ch999.imjiuji.model.IMMyConversation
import com.ch999.imjiuji.model.IMProductReadySend
import com.ch999.imjiuji.presenter.ConversationPresenter
import com.ch999.imjiuji.realm.`object`.IMUserInfo
import com.ch999.order.helper.openOrderDetail
import com.torvinor.bauhinia.adapter.IMChatAdapterDependency
import com.torvinor.bauhinia.client.IMClient
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBBot
import com.torvinor.bauhinia.db.message.EBBotMenu
import com.torvinor.bauhinia.db.message.EBNotice
import com.torvinor.bauhinia.db.message.EBOrderReadySend
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.tools.IMTimeFormat
import config.HostConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The online customer-service chat: the welcome helper fills it, the queue helper keeps the queue bar,
 * messages go through the IM client and are kept in the local store.
 */
class IMChatActivity : AppCompatActivity(), ChatParamProvider, ChatHelperMarker, IMChatAdapterDependency,
    ConversationPresenter.ConversationView {
    override val activity: AppCompatActivity get() = this
    /**
     * What the adapter draws; rows added directly through appendMessage show here without being in
     * conversation.
     */
    override val messageList = mutableListOf<IMessage>()
    override var inputPanel: ChatInputPanel? = null
    override var chatViewHelper: ChatViewHelper? = null
    /**
     * Reads messageList directly, so every change to that list must be followed by the matching
     * notify call.
     */
    private val adapter = ChatMessageAdapter(this)
    /** The conversation's messages: read back from the store and the server on open, then each sent and received one. */
    private val conversation = mutableListOf<IMessage>()
    private lateinit var input: EditText
    private lateinit var recyclerView: RecyclerView
    lateinit var welcomeHelper: IMChatWelcomeInfoHelper
    lateinit var queueHelper: ChatQueueHelper
    /**
     * Bound to the service conversation's id.
     */
    val aiMessageBinder = PririlixIMAIMessageBinder(SERVICE_CID)
    private var welcomeInfo: IMWelcomeInfoBean? = null
    /** This screen's connection to the IM client's poller, kept until the screen closes. */
    private var connection: Any? = null
    /** This screen's emoticon adapter, handed to the shared holder while the screen lives. */
    private var emoticons: PageSetAdapter? = null
    /**
     * Lazy, and each use sits inside an IO context, so the database is first built off the main
     * thread.
     */
    val repository by lazy { IMConversationRepository(IMDatabase.get(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_chat)
        // Kinds are registered before the extras parser below, which looks them up in the
        // registry, can be used.
        registerMessageItems()
        // Client settings are global and set again each time the screen is created.
        IMClient.apiBase = HostConfig.getHost() + "/imservice/api"
        IMClient.extrasParser = { gson, json, type -> MessageItemRegistry.parseExtras(gson, json, type) }
        chatViewHelper = ChatViewHelper(findViewById(R.id.rl_header))
        inputPanel = ChatInputPanel(findViewById(R.id.layout_chat_input), findViewById(R.id.btn_close_service))
        input = findViewById(R.id.et_chat_input)
        recyclerView = findViewById(R.id.rv_chat_messages)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.btn_send).setOnClickListener { sendInput() }
        val panel = findViewById<CExpressionPanel>(R.id.panel_emoticon)
        // A tapped emoticon's text is added to the end of the input, not at the cursor.
        emoticons = PageSetAdapter(EMOTICONS) { input.append(it.toString()) }
        // The holder is shared; onDestroy clears it only while it still holds this screen's
        // adapter.
        EmoticonsHolder.emoticonsAdapter = emoticons
        panel.setAdapter(EmoticonsHolder.emoticonsAdapter)
        findViewById<View>(R.id.btn_emoji).setOnClickListener {
            // Works as a toggle: a shown panel is reset, a hidden one is made visible.
            if (panel.visibility == View.VISIBLE) panel.reset() else panel.visibility = View.VISIBLE
        }
        welcomeHelper = IMChatWelcomeInfoHelper(this, IMChatReportHelper(this))
        queueHelper = ChatQueueHelper(this, this)
        findViewById<View>(R.id.btn_close_service).setOnClickListener { queueHelper.closeService() }
        // Order matters: history is in conversation before the welcome helper runs, and the queue
        // state is fetched before live messages arrive.
        lifecycleScope.launch {
            conversation += withContext(Dispatchers.IO) { readHistory() }
            welcomeHelper.initWelcomeInfo()
            queueHelper.fetchQueueInfo()
            // Each incoming batch is handled in a new coroutine on this screen's scope, and every
            // call of the trailing callback fetches the queue state again.
            connection = IMClient.connect(SERVICE_CID, { lifecycleScope.launch { receive(it) } }) {
                lifecycleScope.launch { queueHelper.fetchQueueInfo() }
            }
        }
        // Runs alongside the coroutine above; the username it loads becomes MessageHelper's
        // current user id.
        ConversationPresenter(this, this).apply {
            loadUserInfo("", SERVICE_CID.toString())
            loadConversations()
        }
    }

    override fun onDestroy() {
        // Drops this screen's connection so the client stops delivering to it.
        connection?.let { IMClient.disconnect(it) }
        // Example: with screen A and then screen B opened, A's onDestroy leaves B's adapter in
        // place.
        if (EmoticonsHolder.emoticonsAdapter === emoticons) EmoticonsHolder.emoticonsAdapter = null
        super.onDestroy()
    }

    /** The server's messages of the chat, with the stored ones it lacks (such as those that failed), oldest first. */
    private fun readHistory(): List<IMessage> {
        // A failed history call counts as no server messages, so only stored ones show.
        val kept = runCatching { IMClient.history(SERVICE_CID) }.getOrDefault(emptyList())
        // Example: server [a, b] and stored [b, c] give a and b from the server, c from the store,
        // then sorted by timestamp.
        val stored = repository.getMessages(SERVICE_CID).filter { s -> kept.none { it.uuid == s.uuid } }
        return (kept + stored).sortedBy { it.timestamp }
    }

    override fun appendMessage(message: IMessage) {
        // A message with no conversation id (0) is placed in the service conversation.
        if (message.cid == 0L) message.cid = SERVICE_CID
        messageList.add(message)
        // Both the notify and the scroll use the last index, since the message is always added at
        // the end.
        adapter.notifyItemInserted(messageList.size - 1)
        recyclerView.scrollToPosition(messageList.size - 1)
    }

    /** Leaves only the conversation's own messages. */
    override fun clearMessages() {
        // The list gets conversation's elements copied in; later changes to either list don't
        // reach the other.
        messageList.clear()
        messageList += conversation
        adapter.notifyDataSetChanged()
    }

    override fun isFromSearchMessage(): Boolean = intent.getBooleanExtra(KEY_FROM_SEARCH, false)

    override fun showWelcomeInfo(welcomeInfo: IMWelcomeInfoBean) {
        this.welcomeInfo = welcomeInfo
    }

    override fun setInputTextAndSelectLast(text: String?) {
        input.setText(text)
        input.setSelection(input.text.length)
    }

    /** Sends the typed text; a quick-menu text goes through the menu's checks first. */
    private fun sendInput() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        input.setText("")
        // Typed text equal to a quick menu's text is treated as tapping that menu, so it goes
        // through the same check before sending.
        val menu = welcomeInfo?.questions?.firstOrNull { it.text == text }
        if (menu != null) onMenuClick(menu) else sendText(text)
    }

    fun onMenuClick(menu: IMWelcomeInfoBean.MainMenusBean) {
        // The welcome helper decides whether to call back; the menu text is sent only if it does.
        welcomeHelper.checkCustomerUrgency(menu) { sendText(menu.text) }
    }

    private fun sendText(text: String) = sendMessage(IMessage().apply {
        content = Text(Text.MsgBodyBean().apply { this.text = text })
    })

    override fun sendMessage(message: IMessage) {
        // Marked outgoing and stamped before it is shown, so the row draws as the user's own.
        message.isOutgoing = true
        message.timestamp = IMTimeFormat.now()
        conversation += message
        appendMessage(message)
        lifecycleScope.launch {
            val replies = withContext(Dispatchers.IO) {
                // A failed send is still saved to the store, and it yields no replies.
                val result = runCatching { IMClient.send(message) }
                repository.saveMessage(message, SERVICE_TYPE, null)
                result.getOrDefault(emptyList())
            }
            // Rebinds the row so a state set during the send shows.
            adapter.notifyItemChanged(messageList.indexOf(message))
            receive(replies)
            // State 2 means a failed send, as in the message table's states.
            if (message.state == 2) ToastUtil.showToast(this@IMChatActivity, "发送失败")
            // The queue state is fetched again after every send.
            queueHelper.fetchQueueInfo()
        }
    }

    /** Stores the server's messages, then shows them; a notice marked so opens the queue dialog. */
    private suspend fun receive(messages: List<IMessage>) {
        // All replies are stored before any is shown, each with the mention tips for its text.
        withContext(Dispatchers.IO) {
            messages.forEach { repository.saveMessage(it, SERVICE_TYPE, DefaultMentionChecker.getMentionTips(it, "[", "]")) }
        }
        messages.forEach { reply ->
            conversation += reply
            appendMessage(reply)
            val notice = MessageHelper.parseContent(reply, EBNotice::class.java)
            // Each flagged notice opens its own dialog, so two in one batch open two.
            if (notice != null && notice.need_popup) {
                queueHelper.showQueueDialog("您正在排队中", notice.content, "我还在排队，请尽快安排客服")
            }
        }
    }

    /** Recalls one of the user's sent messages; it then shows with the re-edit link. */
    fun recall(message: IMessage) {
        lifecycleScope.launch {
            // On failure the error's text is toasted; the row is rebound either way.
            val result = withContext(Dispatchers.IO) { runCatching { IMClient.recall(message) } }
            result.onFailure { ToastUtil.showToast(this@IMChatActivity, it.message) }
            adapter.notifyItemChanged(messageList.indexOf(message))
        }
    }

    /** The user rated an AI answer. */
    fun onBotResolved(message: IMessage, bot: EBBot, resolved: Boolean) {
        // 1 is resolved and 2 unresolved; the bot card then shows only that label, with no click
        // handler.
        bot.resolve_state = if (resolved) 1 else 2
        aiMessageBinder.onAIMessageAnswerResolveStateChanged(message, bot)
        adapter.notifyItemChanged(messageList.indexOf(message))
    }

    /** Sends a product or order card to the agent; a card marked so leaves the list. */
    fun sendCard(card: IMessage, extras: Text.MsgBodyBean.ExtrasBean, remove: Boolean) {
        // Only order cards marked removeOnClick pass true; product cards stay in the list.
        if (remove) {
            val index = messageList.indexOf(card)
            messageList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
        // A new text carrying the same extras is sent, so it shows again as the user's outgoing
        // card.
        sendMessage(IMessage().apply { content = Text(Text.MsgBodyBean().apply { this.extras = extras }) })
    }

    override fun onUserInfoLoaded(response: IMUserInfo) {
        // Later message handling reads this as the current user.
        MessageHelper.currentUserId = response.username
    }

    override fun onUserInfoFailed(err: String) {
        ToastUtil.showToast(this, err)
    }

    override fun onConversationsLoaded(response: List<IMMyConversation>) {
        // Each server conversation is merged into the store on IO: found by cid and type or newly
        // made, inserted when its rowId is 0 and updated otherwise.
        lifecycleScope.launch(Dispatchers.IO) {
            response.forEach {
                val conversation = repository.findConversation(it.cid, it.type) ?: Conversation(it.cid, it.type)
                conversation.name = it.name
                conversation.lastMsgContent = it.lastMsgContent
                conversation.lastMsgTime = it.lastMsgTime
                if (conversation.rowId == 0L) repository.insertConversation(conversation) else repository.updateConversation(conversation)
            }
        }
    }

    override fun onConversationsFailed(err: String) {
        ToastUtil.showToast(this, err)
    }

    companion object {
        /**
         * The fixed id of the service conversation.
         */
        const val SERVICE_CID = 1L
        /**
         * The type under which this chat's messages are saved.
         */
        const val SERVICE_TYPE = 3
        const val KEY_FROM_SEARCH = "fromSearchMessage"
        /**
         * Two emoticon pages, each holding one page of space-separated emoticons.
         */
        private val EMOTICONS = listOf(
            PageSetEntity("😀", listOf(PageEntity("😀 😁 😂 😊 😍 😘 😎 🤔 😢 😭 😡 👍 👏 🙏".split(" ")))),
            PageSetEntity("❤", listOf(PageEntity("❤ 💔 🌹 🎉 🎁 ☕ 📱 💰".split(" ")))),
        )

        /** The custom message kinds of the customer-service chat, keyed by their extras type. */
        fun registerMessageItems() {
            // Outgoing text cards can be recalled with a long press, and only inside the chat.
            MessageItemRegistry.registerItem(CardMessageItem("text", EBText::class.java) { binding, msg, text, chat ->
                binding.tvCardContent.text = text.content
                if (msg.isOutgoing && chat != null) binding.root.setOnLongClickListener { chat.recall(msg); true }
            })
            MessageItemRegistry.registerItem(CardMessageItem("notice", EBNotice::class.java) { binding, _, notice, _ ->
                binding.tvCardContent.text = notice.content
            })
            // An incoming product card offers to send the product; the card stays in the list.
            MessageItemRegistry.registerItem(CardMessageItem(IMProductReadySend.TYPE, IMProductReadySend::class.java) { binding, msg, product, chat ->
                binding.title(product.name)
                binding.tvCardContent.text = "¥${product.price}"
                if (!msg.isOutgoing && chat != null) binding.action("发送商品") { chat.sendCard(msg, product, false) }
            })
            // A tap on the card opens the order detail whenever it has an id, even outside the
            // chat.
            MessageItemRegistry.registerItem(CardMessageItem("orderReadySend", EBOrderReadySend::class.java) { binding, msg, order, chat ->
                binding.title("${order.orderName ?: ""} ${order.name ?: ""}".trim())
                binding.tvCardContent.text = "订单号：${order.id}  ${order.price}"
                if (!msg.isOutgoing && chat != null) binding.action("发送订单") { chat.sendCard(msg, order, order.removeOnClick) }
                binding.root.setOnClickListener { order.id?.let { id -> openOrderDetail(it.context, id) } }
            })
            // Only entries that are MainMenusBean become actions; a tap with no chat screen does
            // nothing.
            MessageItemRegistry.registerItem(CardMessageItem("botMenu", EBBotMenu::class.java) { binding, _, menu, chat ->
                binding.title(menu.categoryName)
                binding.tvCardContent.visibility = View.GONE
                menu.recommendQuestions.orEmpty().filterIsInstance<IMWelcomeInfoBean.MainMenusBean>().forEach { item ->
                    binding.action(item.text) { chat?.onMenuClick(item) }
                }
            })
            // Once rated, the chosen label shows alone; unrated and inside the chat, both buttons
            // rate the answer.
            MessageItemRegistry.registerItem(CardMessageItem("bot", EBBot::class.java) { binding, msg, bot, chat ->
                binding.tvCardContent.text = bot.answer
                when (bot.resolve_state) {
                    1 -> binding.action("已解决") {}
                    2 -> binding.action("未解决") {}
                    else -> if (chat != null) {
                        binding.action("已解决") { chat.onBotResolved(msg, bot, true) }
                        binding.action("未解决") { chat.onBotResolved(msg, bot, false) }
                    }
                }
            })
        }
    }
}
