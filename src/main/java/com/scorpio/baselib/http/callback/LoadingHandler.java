package com.scorpio.baselib.http.callback;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler on which a request's callback is called. */
public class LoadingHandler extends Handler {
    public LoadingHandler() {
        super(Looper.getMainLooper());
    }
}
