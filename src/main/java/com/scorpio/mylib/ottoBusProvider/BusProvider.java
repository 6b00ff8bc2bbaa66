package com.scorpio.mylib.ottoBusProvider;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/** The app's event bus (Otto); events posted from any thread reach subscribers on the main thread. */
public final class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY) {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void post(Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) super.post(event);
            else main.post(() -> super.post(event));
        }
    };

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
