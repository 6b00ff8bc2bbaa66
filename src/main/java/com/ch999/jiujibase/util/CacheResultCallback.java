package com.ch999.jiujibase.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.HttpCallback;

/** A typed callback that first gets the data kept from the last success of the same request. */
public abstract class CacheResultCallback<T> extends HttpCallback<T> {
    public CacheResultCallback(Context context) {
        super(context, null);
    }

    public abstract void onSucc(T response, String extra, String extraMsg, int id);

    /** The kept data, or null when there is none. */
    public void onCache(T response, int resultType) {
    }

    @Override
    public void deliverSuccess(T data, String msg, String raw, int code) {
        onSucc(data, msg, raw, code);
    }

    @Override
    public void deliverCache(T data, String raw) {
        onCache(data, 0);
    }

    @Override
    public boolean usesCache() {
        return true;
    }
}
