package com.ch999.jiujibase.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

/** A callback that gets the parsed data as an Object, without the cache. */
public abstract class ResultCallback<T> extends HttpCallback<T> {
    public ResultCallback(Context context, LoadingHandler loadingHandler) {
        super(context, loadingHandler);
    }

    public abstract void onSucc(Object response, String extra, String extraMsg, int id);

    @Override
    public void deliverSuccess(T data, String msg, String raw, int code) {
        onSucc(data, msg, raw, code);
    }
}
