/*
 * Covers an order's detail screen end to end against one shop server shared by the whole class.
 * Each test first edits orders in server.state, then opens the detail the way a user does: from
 * the order's row in my orders, through FragmentHelperActivity. One test checks the info block,
 * the logistics log with its dialable phone link, a product's status dialog, and the money lines
 * of an order freshly placed on the confirm page. The others save a real name through its dialog
 * and change delivery through OrderDistributionChangeActivity, including the freight payment that
 * may follow. Server state is shared, so an edit made in one test is still present in any test
 * that runs after it.
 */
package com.ch999.order.view;

import static com.ch999.cart.CartTestSupport.addToCart;
import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.openConfirmPage;
import static com.ch999.cart.CartTestSupport.pick;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.CartConfirmOrderActivity;
import com.ch999.commonUI.autolinktextview.AutoLinkTextView;
import com.ch999.jiujibase.view.dialog.realname.RealNameDialogFragment;
import com.ch999.lib.helper.fragment.FragmentHelperActivity;
import com.ch999.order.R;
import com.ch999.order.databinding.ItemOrderDetailInfoBinding;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

/** Jobs 2 to 5: an order's detail block, its logistics, its real name and its delivery change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailFragmentTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() {
        startProviders();
    }

    /** Taps the order's row in "my orders" and opens the detail it asks for. */
    private static OrderDetailFragment openDetail(String orderNo) {
        MyOrderActivity list = MyOrderActivityTest.openMyOrders();
        RecyclerView rows = list.findViewById(R.id.rv_orders);
        int index = 0;
        while (!String.valueOf(list.getAdapter().getItem(index).getId()).equals(orderNo)) index++;
        rows.scrollToPosition(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(index).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        FragmentHelperActivity host = Robolectric.buildActivity(FragmentHelperActivity.class, intent).setup().get();
        OrderDetailFragment fragment = (OrderDetailFragment) host.getSupportFragmentManager()
                .findFragmentByTag(OrderDetailFragment.class.getName());
        waitUntil(() -> fragment.getOrder() != null);
        return fragment;
    }

    /**
     * Finds the server's order whose id equals the number as a string; get() throws if none
     * matches.
     */
    private static ShopState.Order order(long id) {
        return server.state.orders.stream().filter(o -> o.orderId.equals(String.valueOf(id))).findFirst().get();
    }

    /** The form's input with the hint. */
    private static EditText input(View root, String hint) {
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = input(group.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void detailShowsInfoLogisticsAndProductState() {
        // Setting a remark and pay code 2 on the server before opening makes the remark line
        // visible and gives the pay label checked below.
        order(20261002).remark = "请工作日下午送达";
        order(20261002).pay = 2;
        OrderDetailFragment fragment = openDetail("20261002");
        assertTrue(fragment.getInfo().tvRemark.isShown());
        assertEquals("备注：请工作日下午送达", fragment.getInfo().tvRemark.getText().toString());
        assertEquals("支付方式：到店付款", fragment.getInfo().tvPayType.getText().toString());
        assertEquals("待收货", fragment.getInfo().tvOrderState.getText().toString());
        assertEquals("订单号：20261002", fragment.getInfo().tvSubid.getText().toString());
        assertEquals("运费：¥10.00", fragment.getInfo().tvExpressMoney.getText().toString());
        assertEquals("配送方式：快递配送", fragment.getInfo().tvDistributionType.getText().toString());
        // This order has no discounts, so none of the four discount rows may be shown.
        assertFalse(fragment.getInfo().rlDiscountMoney.isShown() || fragment.getInfo().rlDiscount2Money.isShown()
                || fragment.getInfo().rlIntegralDiscount.isShown() || fragment.getInfo().rlBalanceDiscount.isShown());

        // Tapping the logistics block loads the log, and the waited-for entry shows that it
        // arrived.
        fragment.getInfo().layoutLogistics.performClick();
        View root = fragment.requireView();
        waitUntil(() -> findText(root, "包裹已到达") != null);
        AutoLinkTextView message = (AutoLinkTextView) findText(root.findViewById(R.id.rv_logs), "快递员正在派送");
        Spanned text = (Spanned) message.getText();
        // The phone number inside the courier message becomes the first clickable span. Clicking
        // it starts a dial intent with a tel: URI, which is recorded on the application rather
        // than on the host activity.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("13900001111", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        Intent dial = shadowOf(fragment.requireActivity().getApplication()).getNextStartedActivity();
        assertEquals("tel:13900001111", dial.getDataString());

        RecyclerView products = fragment.getInfo().rvProductList;
        // Tapping the first product opens a dialog. After idling, its status list has laid out
        // four nodes, one of them the signed-for state.
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView nodes = sheet.findViewById(R.id.rv_status);
        assertEquals(4, nodes.getChildCount());
        assertNotNull(findText(nodes, "已签收"));

        // an order placed on the confirm page: MatePad and AirPods with its ¥95 碎屏保, 满5000减200, 500 points
        // (which take a coupon's place) and ¥300 of balance, paid with the password typed key by key
        ShopState.CartItem pad = addToCart(server.state, 3001, 1);
        ShopState.CartItem pods = addToCart(server.state, 2001, 1);
        // The service is added to the server's cart line before the confirm page opens, so it
        // becomes part of the placed order.
        pods.services.add(91001);
        CartConfirmOrderActivity confirm = openConfirmPage(pad, pods);
        // Each row opens a picker, and pick chooses the option by its text: ¥5 of points, then
        // ¥300 of balance.
        confirm.findViewById(R.id.ll_jfdy_pric).performClick();
        pick("抵扣¥5");
        confirm.findViewById(R.id.ll_yejk_pric).performClick();
        pick("使用¥300");
        TextView due = confirm.findViewById(R.id.confirm_order_bottom_price);
        // The total 5293 minus 200 off, 5 for points and 300 of balance gives 4788. Waiting for
        // that amount proves all three deductions applied before buying.
        waitUntil(() -> "¥4788".equals(due.getText().toString()));
        confirm.findViewById(R.id.confirm_order_bottom_buy).performClick();
        AlertDialog pay = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = input(pay.getWindow().getDecorView(), "请输入支付密码");
        // The password is sent as key events from the virtual keyboard map, so the field's own key
        // handling receives each character in turn.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(server.state.account.password.toCharArray())) {
            password.dispatchKeyEvent(key);
        }
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm page finishes once payment succeeds, and the new order is the last one in
        // the server's list.
        waitUntil(confirm::isFinishing);
        ItemOrderDetailInfoBinding info = openDetail(server.state.orders.get(server.state.orders.size() - 1).orderId).getInfo();
        assertEquals("商品总额：¥5293.00", info.tvTotalMoney.getText().toString());
        // The threshold discount fills the second discount row, while the first discount row stays
        // hidden.
        assertTrue(info.rlDiscount2Money.isShown() && !info.rlDiscountMoney.isShown());
        assertEquals("活动优惠(满5000减200)：-¥200.00", info.tvDiscount2Title.getText() + "" + info.tvDiscount2Money.getText());
        assertTrue(info.rlIntegralDiscount.isShown() && info.rlBalanceDiscount.isShown());
        assertEquals("积分抵扣：-¥5.00", info.tvIntegral.getText() + "" + info.tvIntegralDiscount.getText());
        assertEquals("余额抵扣：-¥300.00", ((TextView) info.getRoot().findViewById(R.id.tvBalanceDiscountLabel)).getText() + "" + info.tvBalanceDiscount.getText());
        // The detail repeats the confirm page's figure: 5293.00 less 200, 5 and 300 leaves 4788.00
        // to pay.
        assertEquals("待付款：¥4788.00", info.tvMoney.getText().toString());
    }

    @Test
    public void realNameButtonReadsAndSavesTheOrdersRealName() {
        // The name is set on the server first, so the form must open already filled with it.
        order(20261001).invoiceName = "王小明";
        OrderDetailFragment fragment = openDetail("20261001");
        // the unpaid order's four buttons show whole at 360dp
        android.view.ViewGroup bar = fragment.requireView().findViewById(R.id.ll_buttons);
        assertEquals(4, bar.getChildCount());
        // Idling lets layout run, so the widths and edges checked next are real measured values.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < 4; i++) assertTrue(bar.getChildAt(i).getWidth() > 0 && bar.getChildAt(i).getLeft() >= 0 && bar.getChildAt(i).getRight() <= bar.getWidth());
        findText(fragment.requireView(), "实名信息").performClick();
        String tag = RealNameDialogFragment.class.getName();
        // The form is added to the parent fragment manager under its class name, and its dialog
        // appears later, hence the two waits.
        waitUntil(() -> fragment.getParentFragmentManager().findFragmentByTag(tag) != null);
        RealNameDialogFragment form = (RealNameDialogFragment) fragment.getParentFragmentManager().findFragmentByTag(tag);
        waitUntil(() -> form.getDialog() != null && form.getDialog().isShowing());
        View fields = form.getDialog().getWindow().getDecorView();
        assertEquals("王小明", input(fields, "真实姓名").getText().toString());

        input(fields, "手机号").setText("13812345678");
        // A five-digit id number fails validation: a toast names the problem, the dialog stays
        // open, and nothing is saved.
        input(fields, "身份证号").setText("12345");
        Button save = ((AlertDialog) form.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        save.performClick();
        waitUntil(() -> "身份证号格式不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(form.getDialog().isShowing());

        // An 18-character number ending in X passes. The save reaches the server, whose order
        // keeps the prefilled name and gains the phone.
        input(fields, "身份证号").setText("53010219900101123X");
        save.performClick();
        waitUntil(() -> "53010219900101123X".equals(order(20261001).idCard));
        waitUntil(() -> form.getDialog() == null || !form.getDialog().isShowing());
        assertEquals("王小明", order(20261001).invoiceName);
        assertEquals("13812345678", order(20261001).realPhone);
    }

    @Test
    public void changingDeliveryGoesOnToPayingTheFreight() {
        // the paid pickup order holds a ¥59 cable: delivery below the confirm page's 满99元包邮 costs ¥10
        ShopState.Product cable = new ShopState.Product();
        // A new catalog product priced 59 becomes the order's first item, and total and paid are
        // set to 59, which keeps the order below the free-delivery threshold.
        cable.ppid = 4001;
        cable.name = "数据线";
        cable.brand = "华为";
        cable.category = "配件";
        cable.image = "";
        cable.price = 59;
        server.state.catalog.add(cable);
        order(20261003).items.get(0).ppid = cable.ppid;
        order(20261003).total = order(20261003).paid = 59;
        OrderDetailFragment fragment = openDetail("20261003");
        Activity host = fragment.requireActivity();
        findText(fragment.requireView(), "修改配送").performClick();
        // The change screen is started for a result. The same start is also queued among plain
        // started activities, so it is drained here; otherwise the pay intent read later would not
        // be next.
        Intent change = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).getNextStartedActivity();
        OrderDistributionChangeActivity changeScreen = Robolectric.buildActivity(OrderDistributionChangeActivity.class, change).setup().get();
        // The current-choice label appears only after the screen has loaded the order.
        waitUntil(() -> findText(changeScreen.getWindow().getDecorView(), "当前：到店自取") != null);
        changeScreen.findViewById(R.id.rb_express).performClick();
        changeScreen.findViewById(R.id.btn_submit).performClick();
        waitUntil(changeScreen::isFinishing);
        // The new delivery choice is saved on the server before the result is passed back.
        assertEquals("4", order(20261003).distribution);
        // Robolectric does not pass a result between separately built activities, so the change
        // screen's result is delivered to the host by hand.
        shadowOf(host).receiveResult(change, Activity.RESULT_OK, shadowOf(changeScreen).getResultIntent());

        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "需补付运费¥10.00"));
        // Accepting the freight prompt starts OrderPayActivity for this order with type 1.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20261003", pay.getStringExtra("orderNo"));
        assertEquals(1, pay.getIntExtra("type", 0));

        OrderPayActivity payScreen = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        waitUntil(() -> findText(payScreen.getWindow().getDecorView(), "¥10.00") != null);
        payScreen.findViewById(R.id.btn_pay).performClick();
        waitUntil(payScreen::isFinishing);
        // Paying the 10 of freight raises the order's paid amount from 59 to 69.
        assertEquals(59 + 10, order(20261003).paid, 0.001);
    }

    @Test
    public void changingDeliveryKeepsTheStoreAndAsksOnlyForTheFreight() {
        // The order is given the second store and pay code 2. Switching to pickup succeeds without
        // a message and keeps that store.
        String store = server.state.stores.get(1).name;
        order(20261001).store = store;
        order(20261001).pay = 2;
        assertEquals("", change("20261001", R.id.rb_pickup));
        assertEquals(store, order(20261001).store);
        // with no address, delivery is refused as the confirm page's submit is
        java.util.List<ShopState.Address> addresses = new java.util.ArrayList<>(server.state.addresses);
        server.state.addresses.clear();
        OrderDistributionChangeActivity refused = submitChange("20261001", R.id.rb_express);
        waitUntil(() -> "请选择收货地址".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(refused.isFinishing());
        // A refused change leaves the order's delivery value as it was.
        assertEquals("1", order(20261001).distribution);
        // delivery goes to the default address's consignee (李雷, listed after 张三), free from ¥99 as the
        // confirm page charges it, paid online
        server.state.addresses.addAll(addresses);
        // The copy holds the same address objects as the server, so this clears the old default on
        // the server as well, leaving the new address as the only default.
        addresses.get(0).isDefault = false;
        ShopState.Address home = new ShopState.Address();
        home.id = 502;
        home.name = "李雷";
        home.phone = "13600006666";
        home.cityName = "昆明市";
        home.streetName = "盘龙区";
        home.address = "北京路2号";
        home.isDefault = true;
        server.state.addresses.add(home);
        assertEquals("", change("20261001", R.id.rb_express));
        OrderDetailFragment fragment = openDetail("20261001");
        // The order now shows the default address's consignee and address, free freight because
        // its total reaches the threshold, and online payment.
        assertEquals("李雷 13600006666", fragment.getInfo().namePhoneTv.getText().toString());
        assertEquals("昆明市盘龙区北京路2号", fragment.getInfo().tvAddr.getText().toString());
        assertEquals("运费：¥0.00", fragment.getInfo().tvExpressMoney.getText().toString());
        assertEquals("支付方式：在线支付", fragment.getInfo().tvPayType.getText().toString());
    }

    /** Opens the change screen for the order and submits the choice. */
    private static OrderDistributionChangeActivity submitChange(String orderId, int choice) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDistributionChangeActivity.class)
                .putExtra("orderId", orderId);
        OrderDistributionChangeActivity screen = Robolectric.buildActivity(OrderDistributionChangeActivity.class, intent).setup().get();
        waitUntil(() -> findText(screen.getWindow().getDecorView(), "当前：") != null);
        screen.findViewById(choice).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

    /** Submits the choice on the change screen and gives the server's message. */
    private static String change(String orderId, int choice) {
        OrderDistributionChangeActivity screen = submitChange(orderId, choice);
        waitUntil(screen::isFinishing);
        return shadowOf(screen).getResultIntent().getStringExtra("message");
    }
}
