/*
 * Exercises the customer-service chat by opening it through ServiceHelper.startCustomerService, as
 * the app does, against a shop server started fresh for each test. The local IM database is
 * emptied first. openChat captures the started intent, builds IMChatActivity from it and waits for
 * the first message. waitForText lays the window out at each poll so that new rows can be found.
 * The tests steer the server's state (queue position, hotline, orders) and read back what it
 * recorded. They cover product and order cards, the agent queue, recall and re-edit, bot rating,
 * storage of message states including a failed send, emoji, mentions and intent parsing.
 */
package com.ch999.imjiuji.activity;

import static com.ch999.cart.CartTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.im.helper.ImHelper;
import app.im.helper.MessageHelper;
import com.ch999.im.model.repository.IMDatabase;
import com.ch999.im.util.ChatRouteInfo;
import com.ch999.im.util.DefaultMentionChecker;
import com.ch999.imjiuji.R;
import com.ch999.jiujibase.util.ServiceHelper;
import com.ch999.lib.helper.fragment.FragmentHelperIntent;
import com.ch999.order.view.OrderDetailFragment;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.message.EBBot;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.message.Text;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

/** The customer-service chat, opened as the app opens it (ServiceHelper), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {
    private static final List<ActivityController<IMChatActivity>> opened = new ArrayList<>();
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = Shop.start();
        // Runs through offMain so the database call happens on another thread; wiping the tables
        // keeps one test's stored history from reappearing when a later test opens a chat.
        offMain(() -> {
            IMDatabase.get(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
    }

    @After
    public void stopServer() {
        // Activities are destroyed before the server closes.
        opened.forEach(ActivityController::destroy);
        opened.clear();
        server.close();
    }

    /** Opens the chat through the app's entry and waits for its welcome. */
    static IMChatActivity openChat(String id, Bundle extras, int scene) {
        Application app = RuntimeEnvironment.getApplication();
        // A caller's bundle is reused as is, so the "id" put below is added to the caller's own
        // object.
        Bundle data = extras == null ? new Bundle() : extras;
        // With a null id the bundle carries no id, which the tests use to open the plain service
        // chat with scene 0.
        if (id != null) data.putString("id", id);
        // The second argument is left empty here; the emoji test passes a page class name in that
        // place and reads it back as the route's last page path.
        ServiceHelper.startCustomerService(app, "", data, scene);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Guards that the helper really targeted IMChatActivity before the activity is built from
        // the intent.
        assertEquals(IMChatActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        opened.add(controller);
        IMChatActivity chat = controller.get();
        // Every chat opens with at least a welcome message, so a non-empty list means opening has
        // finished.
        waitFor(() -> !chat.getMessageList().isEmpty());
        return chat;
    }

    static void waitFor(BooleanSupplier condition) {
        // Delegates to MainLooper.runUntil, giving it a supplier of the failure message for a
        // timeout.
        ch999.app.UI.MainLooper.runUntil(condition, () -> "timed out");
    }

    static TextView waitForText(IMChatActivity chat, String text) {
        View root = chat.getWindow().getDecorView();
        waitFor(() -> {
            // Measuring and laying the window out at 720x4000 on every poll lets the message list
            // bind rows added since the last pass, so findText can reach them.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 4000);
            return findText(root, text) != null;
        });
        // Looked up again after the wait because the view found inside the condition is not kept.
        return findText(root, text);
    }

    static void send(IMChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText(text);
        // The send button reads whatever is in the input field at the moment it is clicked.
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void productChatOpensWithWelcomeAndProductCardAndMenusCheckTheHotline() {
        Bundle product = new Bundle();
        product.putString("productType", "1");
        IMChatActivity chat = openChat("1001", product, 1);
        waitForText(chat, "欢迎来到在线客服");
        waitForText(chat, "Mate 60 Pro");
        // A product chat shows the welcome and the product card but not the 猜你想问 block.
        assertNull(findText(chat.getWindow().getDecorView(), "猜你想问"));

        // Order 5001 holds one line for ppid 1002 with a total of 5999; the order card text
        // 订单号：5001  ¥5999 checked below is built from these values.
        ShopState.Order order = new ShopState.Order();
        order.orderId = "5001";
        ShopState.CartItem line = new ShopState.CartItem();
        line.ppid = 1002;
        line.count = 1;
        order.items.add(line);
        order.total = 5999;
        server.state.orders.add(order);
        Bundle orderExtras = new Bundle();
        orderExtras.putString("orderType", "1");
        IMChatActivity orderChat = openChat("5001", orderExtras, 2);
        // The card's order-number text sits inside the clickable view, so the test clicks its
        // parent.
        waitForText(orderChat, "普通订单 iPhone 15 128GB");
        ((View) waitForText(orderChat, "订单号：5001  ¥5999").getParent()).performClick();
        // Opening the order starts a fragment host whose intent names OrderDetailFragment and
        // carries the order id.
        Intent detail = shadowOf(orderChat).getNextStartedActivity();
        assertEquals(OrderDetailFragment.class.getName(), detail.getStringExtra(FragmentHelperIntent.KEY_FRAGMENT_CLASS_NAME));
        assertEquals("5001", detail.getStringExtra("orderId"));

        // Set before opening so the 人工客服 menu entry can show this hotline.
        server.state.chatHotline = "400-000-1234";
        IMChatActivity service = openChat(null, null, 0);
        waitForText(service, "退换货政策");
        waitForText(service, "人工客服").performClick();
        // The dialog appears asynchronously after the click, so the test waits for it before
        // reading it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("400-000-1234"));
        assertEquals("客服热线", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Picking the menu entry only shows the hotline dialog; the queue on the server is not
        // joined.
        assertEquals("none", server.state.chatQueueState);
    }

    @Test
    public void theAgentJoinsAsTheQueueMovesAndAServedUserReopensAndEndsTheService() {
        // Three people ahead, so the queue starts at 3.
        server.state.chatQueueAhead = 3;
        send(openChat(null, null, 0), "人工客服");
        // Waits on the server's state, because this first chat is destroyed on the next line.
        waitFor(() -> "waiting".equals(server.state.chatQueueState));
        // Index 0 is the chat just opened; the next openChat appends a new one.
        opened.remove(0).destroy();
        // Moving the last-moved time back by two steps makes the server count two moves, so 3
        // ahead becomes 1, as the bar then shows.
        server.state.chatQueueMovedAt -= 2 * server.state.chatQueueStepMs;
        IMChatActivity chat = openChat(null, null, 0);
        waitForText(chat, "排队中，您前面还有 1 人");

        // This extra chat is appended at index 1 and destroyed at once, leaving chat as the only
        // one still open.
        openChat(null, null, 0);
        opened.remove(1).destroy();
        // One more step back: 1 ahead becomes 0, and the agent joins in the chat that stayed open.
        server.state.chatQueueMovedAt -= server.state.chatQueueStepMs;
        waitForText(chat, "客服小王已接入");
        waitForText(chat, "人工客服已接入，正在为您服务");

        // Reopening while being served greets the user with the agent's name and shows the
        // end-service button.
        IMChatActivity again = openChat(null, null, 0);
        waitForText(again, "您好，人工客服小王为您服务");
        waitForText(again, "结束服务").performClick();
        waitForText(again, "本次服务已结束");
        // Ending the service puts the server's queue state back to none.
        assertEquals("none", server.state.chatQueueState);
        // Afterwards the close-service button hides while the input area stays visible.
        waitFor(() -> again.findViewById(R.id.btn_close_service).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_chat_input).getVisibility());
    }

    @Test
    public void customMessagesAreParsedAndShownNoticesAndRecallsRendered() {
        IMChatActivity chat = openChat(null, null, 0);
        // Sending 人工客服 as text joins the queue; with nobody ahead, the agent joins straight away.
        send(chat, "人工客服");
        waitForText(chat, "客服小王已接入");
        waitForText(chat, "您好，人工客服小王为您服务");

        send(chat, "我的订单还没到");
        // Waiting for the agent's reply gives the sent message time to complete before its row is
        // used.
        waitForText(chat, "客服正在为您处理");
        // the row as it is bound now: the list rebinds a row when its send completes
        IMessage mine = chat.getMessageList().stream().filter(m -> m.isOutgoing() && m.getContent() instanceof Text
                && "我的订单还没到".equals(((Text) m.getContent()).getMsgBody().getText())).findFirst().get();
        // The row is found through the view holder at the message's position in the list.
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.rv_chat_messages);
        View row = list.findViewHolderForAdapterPosition(chat.getMessageList().indexOf(mine)).itemView;
        ((View) findText(row, "我的订单还没到").getParent()).performLongClick();
        // A long click on the bubble recalls the message, and the row is then replaced by this
        // recall notice with a re-edit link.
        TextView reedit = waitForText(chat, "您撤回了一条消息 重新编辑");
        // Re-editing puts the recalled text back into the input field.
        reedit.performClick();
        assertEquals("我的订单还没到", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());
    }

    @Test
    public void waitingInTheQueueShowsBarAndDialogAndLeavingEndsIt() {
        server.state.chatQueueAhead = 3;
        IMChatActivity chat = openChat(null, null, 0);
        send(chat, "人工客服");
        // Joining with three ahead shows a dialog that reports the position.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您前面还有 3 人"));
        waitForText(chat, "排队中，您前面还有 3 人");
        assertEquals("waiting", server.state.chatQueueState);

        // Confirming in the queue dialog sends an urging message, which the server records in
        // chatMessages.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.state.chatMessages.stream().anyMatch(m -> m.toString().contains("请尽快安排客服")));
        // Changing the position on the server is enough for the bar to update, so the chat keeps
        // asking for it while waiting.
        server.state.chatQueueAhead = 1;
        waitForText(chat, "排队中，您前面还有 1 人");

        // Cancelling asks for confirmation in a dialog titled 您正在排队中, and its negative button is
        // the one that leaves.
        waitForText(chat, "取消排队").performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您正在排队中", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "none".equals(server.state.chatQueueState));
        // Once the server's state is none, the queue bar hides.
        waitFor(() -> chat.findViewById(R.id.im_queue_layout).getVisibility() == View.GONE);
    }

    @Test
    public void aiAnswerRatedUnsolvedIsReported() {
        IMChatActivity chat = openChat(null, null, 0);
        send(chat, "怎么开发票");
        waitForText(chat, "关于「怎么开发票」");
        // The last message is the bot's answer; its extras must be an EBBot, which carries the id
        // used in the report.
        Object extras = ((Text) chat.getMessageList().get(chat.getMessageList().size() - 1).getContent()).getMsgBody().getExtras();
        assertTrue(extras instanceof EBBot);
        // Rated unsolved.
        waitForText(chat, "未解决").performClick();
        String id = ((EBBot) extras).getResolved_id();
        // The server records the rating as evaluate, the answer's resolved id, then 0 and 1,
        // joined by colons.
        waitFor(() -> server.state.chatReports.contains("evaluate:" + id + ":0:1"));
        // Once rated, the 已解决 option is no longer shown.
        assertNull(findText(chat.getWindow().getDecorView(), "已解决"));
    }

    static <T> T offMain(Callable<T> query) throws Exception {
        // Runs the query on a new single-thread executor and blocks on get until it finishes; an
        // exception thrown by the query comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    @Test
    public void messagesAndTheirStatesAreStoredWithHistoryAndUserInfo() throws Exception {
        IMChatActivity chat = openChat(null, null, 0);
        // Sending waits until the current user is known as 1001, so the stored messages are sent
        // under that user.
        waitFor(() -> "1001".equals(MessageHelper.INSTANCE.getCurrentUserId()));
        send(chat, "查询物流");
        waitForText(chat, "查看物流进度");
        // The reply follows the sent message, so size-2 is the message sent and size-1 is the
        // reply.
        IMessage sent = chat.getMessageList().get(chat.getMessageList().size() - 2);
        List<IMessage> stored = offMain(() -> chat.getRepository().getMessages(IMChatActivity.SERVICE_CID));
        IMessage copy = stored.stream().filter(m -> m.getUuid().equals(sent.getUuid())).findFirst().get();
        // In the stored copy, the state expected for a delivered outgoing message is 1; a received
        // reply is expected to be 0 and a failed send 2.
        assertEquals(1, copy.getState());
        assertTrue(copy.isOutgoing());
        IMessage reply = chat.getMessageList().get(chat.getMessageList().size() - 1);
        assertEquals(0, stored.stream().filter(m -> m.getUuid().equals(reply.getUuid())).findFirst().get().getState());
        Conversation conversation = offMain(() -> chat.getRepository().findConversation(IMChatActivity.SERVICE_CID, IMChatActivity.SERVICE_TYPE));
        // The stored conversation's last content holds the reply text.
        assertTrue(conversation.getLastMsgContent().contains("查看物流进度"));

        Bundle product = new Bundle();
        product.putString("productType", "1");
        // Reopening as a product chat shows the earlier history from the database next to the
        // product.
        IMChatActivity again = openChat("1001", product, 1);
        waitForText(again, "查看物流进度");
        // This sends the product card as an outgoing message.
        waitForText(again, "发送商品").performClick();
        send(again, "人工客服");
        waitForText(again, "客服小王已接入");
        // offMain throws checked exceptions, which a BooleanSupplier cannot, so they are rethrown
        // as AssertionError.
        waitFor(() -> {
            try {
                return "在线客服".equals(offMain(() -> again.getRepository()
                        .findConversation(IMChatActivity.SERVICE_CID, IMChatActivity.SERVICE_TYPE).getName()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // what was sent before (the product card too) has its answer before the server goes away
        waitFor(() -> again.getMessageList().stream().filter(IMessage::isOutgoing).allMatch(m -> m.getState() == 1));
        // Read before close and set again after it, so the property still holds the host the chat
        // was using once that server is gone.
        String host = System.getProperty("pririlix.host");
        server.close();
        System.setProperty("pririlix.host", host);
        // With the server closed, this send fails.
        send(again, "还在吗");
        // the failed message, wherever it is listed (the agent's greeting may come after it)
        waitFor(() -> again.getMessageList().stream().anyMatch(m -> m.getState() == 2));
        IMessage failed = again.getMessageList().stream().filter(m -> m.getState() == 2).findFirst().get();
        assertEquals("还在吗", ((Text) failed.getContent()).getMsgBody().getText());
        // The failed state must also reach the stored copy, which the reopened chat below reads.
        waitFor(() -> {
            try {
                return offMain(() -> again.getRepository().getMessages(IMChatActivity.SERVICE_CID)).stream()
                        .anyMatch(m -> m.getUuid().equals(failed.getUuid()) && m.getState() == 2);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A fresh chat rebuilds everything from the database: the agent banner, the product card,
        // the rating option and the failed message.
        IMChatActivity away = openChat(null, null, 0);
        waitForText(away, "客服小王已接入，正在为您服务");
        waitForText(away, "Mate 60 Pro");
        waitForText(away, "未解决");
        waitForText(away, "还在吗");
    }

    @Test
    public void emojiPanelMentionsAndScenesFromTheIntent() throws Exception {
        IMChatActivity chat = openChat(null, null, 0);
        View panel = chat.findViewById(R.id.panel_emoticon);
        // The emoji button shows the panel, and tapping an emoji writes it into the input field.
        chat.findViewById(R.id.btn_emoji).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        findText(panel, "👍").performClick();
        assertEquals("👍", ((EditText) chat.findViewById(R.id.et_chat_input)).getText().toString());

        // Mentions are checked later, so this waits until the current user is known.
        waitFor(() -> "1001".equals(MessageHelper.INSTANCE.getCurrentUserId()));
        send(chat, "人工客服");
        waitForText(chat, "人工客服小王为您服务");
        IMessage greeting = chat.getMessageList().get(chat.getMessageList().size() - 1);
        // The agent's greeting counts as mentioning the current user.
        assertTrue(DefaultMentionChecker.INSTANCE.containsMentionMe(greeting));
        // The stored conversation gets the [有人@我] prefix for that mention.
        waitFor(() -> {
            try {
                return "[有人@我]".equals(offMain(() -> IMDatabase.get(chat).conversationDao()
                        .getConversationDataById(IMChatActivity.SERVICE_CID).get(0).getLastMsgContentPrefix()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        Bundle order = new Bundle();
        order.putString("orderType", "1");
        order.putString("id", "5001");
        // Here a previous page path is passed, and the route parsed back from the started intent's
        // extras carries it as lastPagePath.
        ServiceHelper.startCustomerService(chat, "ch999.app.UI.MainActivity", order, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChatRouteInfo route = ImHelper.INSTANCE.parseIntentData(intent.getExtras());
        assertEquals("5001", route.getOrderInfo().getOrderId());
        assertEquals("order", route.getType());
        // An order route carries order info and no product info.
        assertNull(route.getProductInfo());
        assertEquals("ch999.app.UI.MainActivity", route.getLastPagePath());
    }
}
