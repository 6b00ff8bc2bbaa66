package com.ch999.baseres;

/** A presenter's answer to its page: the data, a failure's message, and the start of loading. */
public interface ResultCallback {
    void onSucc(Object obj);

    void onFail(String error);

    void onLoading();
}
