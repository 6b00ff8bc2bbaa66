/*
 * Declares the callbacks through which the cart page is told about loading, cart contents and
 * counts, sharing, arrival and spec data, settlement and purchase checks, and failures. Only the
 * contract is defined here; what each call changes on screen is up to the implementing page.
 */
package com.ch999.cart.view;

import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartShareDateBean;
import com.ch999.cart.model.RushResultBoList;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.ProductSkusBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean;
import com.ch999.jiujibase.model.RecommendProductBean;

import java.util.List;

/** What the cart presenter tells the cart page. */
public interface CartView {
    void updateShareData(CartShareDateBean data);

    void showToast(String msg);

    /**
     * Takes arrival data together with a whole CartBean group.
     */
    void bindArrivalData(CartArrivalData arrivalData, CartListData.CartBean cartBean);

    void onRequestStart();

    void onRequestFinish();

    void showAdInfo(List<AdBean> data);

    void onSucc(Object object);

    void buildCartList();

    void bindCartList(CartListData data);

    void notifyCartChanged();

    void onCartUpdated(String message);

    void updateCartCount(int num);

    void onShareResult(String result);

    void onShareCreated(boolean isSuccess, CartShareDateBean shareDateBean, String message);

    void refreshCartBottom();

    void onSettlementDialog(DialogBean dialogBean, List<RushResultBoList> rushResultBoLists);

    /**
     * Unlike bindArrivalData, pairs arrival data with a single ProductBean.
     */
    void bindSelectArrival(CartArrivalData arrivalData, CartListData.CartBean.ProductBean product);

    void onCheckResult(Object result, boolean isStockSufficient);

    void onFail(String msg);

    void showSpecPopup(CartProductSpecData specDate, String productCode, boolean isSpecFlag, int release,
                       List<ProductSkusBean> skuList);

    /**
     * Takes a boxed Boolean, so an implementation may receive null.
     */
    void onOrderCheckResult(Boolean b, String msg);

    void onRestrictionResult(PurchaseRestrictionInspectionResultBean bean);

    void showMoreRecommend(RecommendProductBean bean);
}
