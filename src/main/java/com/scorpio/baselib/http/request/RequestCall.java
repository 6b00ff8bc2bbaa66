/*
 * Holds an OkHttp request and its tag until execute hands both, with the timeout set through
 * timeout(), to HttpClient.send along with the callback; set the timeout before execute, since
 * only the value at that moment is passed on.
 */
package com.scorpio.baselib.http.request;

import com.scorpio.baselib.http.HttpClient;
import com.scorpio.baselib.http.callback.HttpCallback;

import okhttp3.Request;

/** A built request, ready to be sent. */
public class RequestCall {
    private final Request request;
    private final Object tag;
    /**
     * Stays 0 unless timeout() is called; returning this lets the call be chained before execute.
     */
    private long timeoutMillis;

    public RequestCall(Request request, Object tag) {
        this.request = request;
        this.tag = tag;
    }

    /** The whole call's timeout, in milliseconds. */
    public RequestCall timeout(long millis) {
        timeoutMillis = millis;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    public <T> void execute(HttpCallback<T> callback) {
        HttpClient.send(request, tag, timeoutMillis, callback);
    }
}
