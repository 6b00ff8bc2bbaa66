package com.scorpio.mylib.http.iface;

/** A plain result listener: the data, or the failure's message. */
public interface DataResponse {
    void onSucc(Object response);

    void onFail(String message);
}
