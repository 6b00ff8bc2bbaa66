package com.ch999.statistics;

import android.app.Activity;

import com.ch999.lib.statistics.Statistics2;

import java.util.Map;

/** The older statistics entry: custom page views and order-process steps, reported through Statistics2. */
public class Statistics {
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void recordCustomView(Activity activity, String pageName) {
        Statistics2.INSTANCE.reportCustomEvent(pageName, "view", "", pageName, false, null);
    }

    /** A page goes out of sight. */
    public void onStop(Activity activity) {
        String pageName = activity.getClass().getSimpleName();
        Statistics2.INSTANCE.reportCustomEvent(pageName, "stop", "", pageName, false, null);
    }

    public void recordOrderProcess(Class<?> page, Map<String, ?> params) {
        Statistics2.INSTANCE.reportLaunchEvent("orderProcess", page.getSimpleName(), "", false, params);
    }
}
