package com.ch999.baseres;

/** A screen that shows a presenter's result or failure. */
public interface BaseView {
    void onSucc(Object data);

    void onFail(String message);
}
