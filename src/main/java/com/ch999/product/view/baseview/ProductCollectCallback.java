/*
 * Callback set for product collect and favourite operations. It reports collect results,
 * verification and restriction checks, plain messages and state changes, and the status callback
 * also carries the ppid, goods number and list position.
 */
package com.ch999.product.view.baseview;

import com.ch999.jiujibase.model.PurchaseRestrictionInspectionResultBean;
import com.ch999.product.data.ProductCollectResultBean;

public interface ProductCollectCallback {
    void onCollectResult(ProductCollectResultBean result, String message);

    void onVerifyResult(boolean isSuccess, String ppid, String msg);

    void onShowMessage(String message);

    void onFavoriteChanged(boolean isSuccess, Object data);

    void onCollectStateChanged(boolean isSuccess, Object data);

    void onCollectStatusChanged(boolean isSuccess, String msg,  String ppid,String goodsNb, int position);

    void onRestrictionResult(PurchaseRestrictionInspectionResultBean model);
}
