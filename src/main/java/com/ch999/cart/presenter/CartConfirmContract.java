/*
 * Declares the single callback interface through which CartConfirmPresenter reports every
 * confirm-page result back to the page.
 */
package com.ch999.cart.presenter;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.model.CouponBean;

/** What the confirm page's presenter hands back to the page. */
public interface CartConfirmContract {
    interface CartConfirmView {
        void onConfirmOrderLoaded(CartConfirmOrderEntity entity);

        void onLoadFailed(String message);

        /**
         * requestBalance is true with the loaded data, or false with null data when the
         * stock-price request fails.
         */
        void bindStockData(boolean requestBalance, StockStateTimeData data);

        void onCouponsLoaded(CouponBean coupon);

        void onCouponSelected(double couponDiscount, String codes, boolean clearIntegral);

        void onOrderSubmitted(String orderId);

        void onSubmitFailed(String message);

        void showPayPwdDialog(CommitOrderEntity submitOrder);

        /**
         * Called only after the presenter has already replaced its basket ids with the ones the
         * server returned.
         */
        void onRestrictedRemoved();
    }
}
