package com.scorpio.baselib.http.callback;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * The base of the HTTP client's callbacks. The client parses the answer's {@code data} into the
 * type argument that the concrete callback gives, and calls back on the main thread (through the
 * callback's LoadingHandler).
 */
public abstract class HttpCallback<T> {
    protected final Context context;
    protected final LoadingHandler loadingHandler;

    public HttpCallback() {
        this(null, null);
    }

    public HttpCallback(Context context, LoadingHandler loadingHandler) {
        this.context = context;
        this.loadingHandler = loadingHandler != null ? loadingHandler : new LoadingHandler();
    }

    public abstract void onError(Call call, Exception e, int id);

    /** Success: the parsed data, the server's message, the whole answer's text and its code. */
    public abstract void deliverSuccess(T data, String msg, String raw, int code);

    /** The data kept from the last success of the same request, or null; called before the network answer. */
    public void deliverCache(T data, String raw) {
    }

    /** Whether the client looks up the cached answer for this callback first. */
    public boolean usesCache() {
        return false;
    }

    public LoadingHandler getLoadingHandler() {
        return loadingHandler;
    }

    /** The type argument of the nearest parameterized superclass; Object when none is given. */
    public Type getResultType() {
        Class<?> c = getClass();
        while (c != null && c != Object.class) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
