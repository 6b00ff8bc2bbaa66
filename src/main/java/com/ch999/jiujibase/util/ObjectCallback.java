package com.ch999.jiujibase.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;

/**
 * A callback that gets the parsed data as an Object (cast it to T), and first the data kept from
 * the last success of the same request.
 */
public abstract class ObjectCallback<T> extends HttpCallback<T> {
    /** Set by a caller that wants the failure's message shown (0: a quiet request). */
    public int requestCode;

    public ObjectCallback(Context context, LoadingHandler loadingHandler) {
        super(context, loadingHandler);
    }

    public abstract void onSucc(Object response, String extra, String extraMsg, int id);

    /** The kept data, or null when there is none. */
    public void onCache(Object response, String extra, int id) {
    }

    @Override
    public void deliverSuccess(T data, String msg, String raw, int code) {
        onSucc(data, msg, raw, code);
    }

    @Override
    public void deliverCache(T data, String raw) {
        onCache(data, raw, 0);
    }

    @Override
    public boolean usesCache() {
        return true;
    }
}
