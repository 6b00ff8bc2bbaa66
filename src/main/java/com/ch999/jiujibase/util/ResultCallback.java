package com.ch999.jiujibase.util;

import android.content.Context;

import com.google.gson.Gson;

import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

import java.lang.reflect.Type;

/**
 * A callback that gets the whole answer as an Object, without the cache: its text when T is String,
 * else the answer parsed into T (the callers read "code", "data" or, for outside services, their own
 * fields from it).
 */
public abstract class ResultCallback<T> extends HttpCallback<T> {
    public ResultCallback(Context context, LoadingHandler loadingHandler) {
        super(context, loadingHandler);
    }

    public abstract void onSucc(Object response, String extra, String extraMsg, int id);

    @Override
    public void deliverSuccess(T data, String msg, String raw, int code) {
        Type type = getResultType();
        onSucc(type == String.class || type == Object.class ? raw : new Gson().fromJson(raw, type), msg, raw, code);
    }
}
