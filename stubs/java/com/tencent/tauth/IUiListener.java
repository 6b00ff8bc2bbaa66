// Stand-in for the QQ Open SDK (QQ sign-in, a service that is not rebuilt): the listener of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
