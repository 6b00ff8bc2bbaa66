/*
 * Forwards page and order events to Statistics2 through one shared instance. The launch events
 * name the page by its class's simple name. onCreate flattens the ParaData list into a map and
 * adds the raw address.
 */
package com.ch999.statistics;

import android.app.Activity;

import com.ch999.lib.statistics.Statistics2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The older statistics entry: custom page views and order-process steps, reported through Statistics2. */
public class Statistics {
    /**
     * Created with the class, so getInstance needs no locking.
     */
    private static final Statistics INSTANCE = new Statistics();

    public static Statistics getInstance() {
        return INSTANCE;
    }

    public void recordCustomView(Activity activity, String pageName) {
        Statistics2.INSTANCE.reportCustomEvent(pageName, "view", "", pageName, false, null);
    }

    /** A page opened from an address: its raw address and parameters. */
    public void onCreate(Activity activity, String rawUrl, List<ParaData> params) {
        Map<String, Object> values = new HashMap<>();
        for (ParaData param : params) values.put(param.getKey(), param.getValue());
        // Put after the parameters, so it replaces any parameter named url. A null address is sent
        // as empty.
        values.put("url", rawUrl == null ? "" : rawUrl);
        Statistics2.INSTANCE.reportLaunchEvent("pageCreate", activity.getClass().getSimpleName(), "", false, values);
    }

    public void onRestart(Activity activity) {
        Statistics2.INSTANCE.reportLaunchEvent("pageRestart", activity.getClass().getSimpleName(), "", false, null);
    }

    public void onStop(Activity activity) {
        Statistics2.INSTANCE.reportLaunchEvent("pageStop", activity.getClass().getSimpleName(), "", false, null);
    }

    public void recordOrderProcess(Class<?> page, Map<String, ?> params) {
        Statistics2.INSTANCE.reportLaunchEvent("orderProcess", page.getSimpleName(), "", false, params);
    }
}
