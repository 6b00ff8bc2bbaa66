/*
 * Builds a CartConfirmPresenter from the intent's type and id, then loads the order when the page
 * is created. The presenter answers through the onXxx callbacks, which hand their data to the base
 * page's bind and refresh methods. Stock-price and coupon requests share one map of the page's
 * current delivery, store, address and coupon codes. The stock-price request adds the chosen
 * services, arrival time and selected payment. Submitting with a positive balance goes through the
 * pay password first; on success the page closes, and for the scan cart it also posts event 10104.
 */
package com.ch999.cart;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.CartConfirmPresenter;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.ImagePicker;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The confirm-order page that the cart's checkout opens (extras type "cart" or "autonomic", id: the
 * chosen basket ids, comma-joined). It joins BaseCartConfirmOrderActivity to the server through
 * CartConfirmPresenter.
 */
public class CartConfirmOrderActivity extends BaseCartConfirmOrderActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // loadData dereferences cartPresenter, which only parseIntent assigns in this class, so
        // parseIntent has to have run before this point.
        super.onCreate(savedInstanceState);
        loadData();
    }

    @Override
    public void parseIntent(Intent intent) {
        // Both extras are passed on exactly as read, including null when one is absent.
        cartPresenter = new CartConfirmPresenter(this, this, intent.getStringExtra("type"), intent.getStringExtra("id"));
    }

    @Override
    public void loadData() {
        cartPresenter.loadConfirmOrder();
    }

    @Override
    public void onConfirmOrderLoaded(CartConfirmOrderEntity entity) {
        bindConfirmOrder(entity);
    }

    @Override
    public void onLoadFailed(String message) {
        loadingLayout.setDisplayViewLayer(2);
        ToastUtil.show(this, message);
    }

    private Map<String, String> choices(String distributionId, String storeId, String addressId) {
        // The keys every request shares. couponCodes is read from the page's field at call time,
        // so the coupon chosen last goes along. Null values are stored as null entries.
        Map<String, String> choices = new HashMap<>();
        choices.put("distribution", distributionId);
        choices.put("storeId", storeId);
        choices.put("addressId", addressId);
        choices.put("coupon", couponCodes);
        return choices;
    }

    @Override
    protected void requestStockPrice(String ppids, int distributionType, String storeId, String addressId) {
        // distributionType becomes a string by concatenation; for example, 2 gives "2". The flags
        // that follow are sent as their String.valueOf text.
        Map<String, String> choices = choices("" + distributionType, storeId, addressId);
        choices.put("ppids", ppids);
        choices.put("fastSend", String.valueOf(fastSendSelected));
        choices.put("expedited", String.valueOf(expeditedSelected));
        choices.put("quickPickup", String.valueOf(quickPickupSelected));
        choices.put("recover", String.valueOf(recoverSelected));
        choices.put("tradeInMode", String.valueOf(tradeInReduceMode));
        choices.put("appointArriveTime", appointArriveTime);
        // the payment chosen on the page, so that the answer keeps it
        for (StockStateTimeData.PayBean pay : stockStateData == null ? new ArrayList<StockStateTimeData.PayBean>() : stockStateData.getPay()) {
            // If several pays are marked selected, the last one wins because put replaces the
            // earlier value. With no stock data yet, no pay key is sent.
            if (pay.isSelected()) choices.put("pay", String.valueOf(pay.getId()));
        }
        cartPresenter.loadStockPrice(choices);
    }

    @Override
    protected void loadStockState(String couponCodes, String distributionId, String storeId, String addressId) {
        // Asks only for coupons, using the given delivery, store and address together with the
        // page's current coupon codes.
        cartPresenter.loadCoupons(choices(distributionId, storeId, addressId));
    }

    @Override
    protected void requestPriceUpdate() {
        // Reuses the page's stored delivery, store and address, so refreshing coupons needs no
        // arguments.
        loadStockState(couponCodes, "" + distributionType, storeId, addressId);
    }

    @Override
    public void onCouponsLoaded(CouponBean coupon) {
        refreshCoupon(coupon);
    }

    /** Lists the usable coupons; the one picked (or none) is applied to the order. */
    @Override
    protected void openCouponSelector(CouponBean coupon, String couponCodes, String businessType, String distributionId,
                                      String storeId, String addressId) {
        List<CouponBean.ListBean> usable = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (CouponBean.ListBean bean : coupon.getAllList()) {
            // A coupon is listed only when it is enabled and has status 1. usable and names grow
            // together, so a dialog index maps straight back to its coupon.
            if (bean.isEnable() && bean.getStatus() == 1) {
                usable.add(bean);
                names.add((bean.isUse() ? "✓ " : "") + bean.getName() + "  -¥" + ImagePicker.formatPrice(String.valueOf(bean.getPrice())));
            }
        }
        // The no-coupon item is always last. Its index equals usable.size(), so with two usable
        // coupons, tapping item 2 sets chosen to null.
        names.add("不使用优惠券");
        new AlertDialog.Builder(this).setTitle("优惠券")
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    CouponBean.ListBean chosen = which < usable.size() ? usable.get(which) : null;
                    // No coupon applies price 0.0, an empty code and no point discount. A chosen
                    // coupon passes its price, its code and whether the page has a point discount.
                    onCouponSelected(chosen == null ? 0.0 : chosen.getPrice(), chosen == null ? "" : chosen.getCode(),
                            chosen != null && hasPointDiscount());
                })
                .show();
    }

    /** Paying from the balance asks for the pay password first. */
    @Override
    protected void submitOrder(CommitOrderEntity submitOrder) {
        // balance is a string. Any amount that parses above zero, for example "0.01", goes through
        // the pay password dialog; otherwise the order commits with an empty password.
        if (ImagePicker.parseDouble(submitOrder.balance) > 0) {
            showPayPwdDialog(submitOrder);
        } else {
            cartPresenter.commitOrder(submitOrder, "");
        }
    }

    @Override
    public void onOrderSubmitted(String orderId) {
        ToastUtil.show(this, "下单成功，订单号 " + orderId);
        // The type extra the page was opened with decides. The plain cart path only closes this
        // page.
        if ("autonomic".equals(getIntent().getStringExtra("type"))) {
            // the scan cart's rows are ordered: event 10104 closes the scan cart
            BusEvent event = new BusEvent();
            event.setAction(10104);
            BusProvider.getInstance().post(event);
        }
        finish();
    }

    /** The restricted rows are out: their rows and totals are asked again with the page's delivery, store and payment. */
    @Override
    public void onRestrictedRemoved() {
        dismissLoading();
        // A null ppIds is sent as an empty string. The second request refreshes the coupons with
        // the same page choices.
        requestStockPrice(ppIds == null ? "" : ppIds.toString(), distributionType, storeId, addressId);
        requestPriceUpdate();
    }

    @Override
    public void onSubmitFailed(String message) {
        // Re-enables the confirm button so the user can submit again after a failure.
        setConfirmClickable(true);
        ToastUtil.show(this, message);
    }
}
