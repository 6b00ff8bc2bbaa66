package com.ch999.user.request;

/** Callbacks of LoginPresenter: account binding and the find-password flow. */
public class LoginCallbacks {
    public interface BindCallback {
        void onFail(String message);

        void onSucc(Object data);

        void onResult(Object data);

        /** The third-party account is bound to another user; data is a UserBindManageData. */
        default void onRebindTips(Object data) {
        }

        /** The raw reply (code, data.needVerify, userMsg) of a find-password code request. */
        default void onSendCodeResult(Object reply) {
        }

        default void onCodeVerified() {
        }

        default void onFinish() {
        }

        default void onNotice(String message) {
        }
    }
}
