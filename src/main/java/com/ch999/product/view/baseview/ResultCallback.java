/*
 * Reports a page's data on success, or a message on failure.
 */
package com.ch999.product.view.baseview;

public interface ResultCallback {
    void onSuccess(int page, Object data);
    void onFail(int page, String message);
}
