package com.ch999.product.view;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.helper.ShowPlayStore;
import com.ch999.product.view.activity.ShowPlayActivity;

/**
 * Runs while a demo is set up: once the phone has been left untouched for the product's wait time
 * (seconds, from the last touch or the kiosk's last pause), the show-play kiosk comes back, unless
 * it was closed by hand.
 */
public class ShowService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            ShowPlayStore store = ShowPlayStore.INSTANCE;
            long last = Math.max(PririlixBaseActivity.getLastTouchTime(), PreferenceManager
                    .getDefaultSharedPreferences(ShowService.this).getLong("LAST_INTERCEPTOR_TIME", 0L));
            if (!store.getManualExit() && store.getWaitTime() > 0
                    && System.currentTimeMillis() - last >= store.getWaitTime() * 1000L) {
                ShowPlayActivity.start(ShowService.this);
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        handler.postDelayed(check, 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
