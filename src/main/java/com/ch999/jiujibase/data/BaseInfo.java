package com.ch999.jiujibase.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.scorpio.mylib.Routers.Router;

import route.RoutePaths;
import rx.Observable;

/**
 * The signed-in user's and the chosen city's stored values (shared preferences
 * "pririlix_base_info"), written key by key with {@link #update}.
 */
public class BaseInfo {
    public static final String KEY_USER_ID = "userid";
    private static BaseInfo instance;
    private final Context context;
    private final SharedPreferences prefs;

    private BaseInfo(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("pririlix_base_info", Context.MODE_PRIVATE);
    }

    public static synchronized BaseInfo getInstance(Context context) {
        if (instance == null) instance = new BaseInfo(context);
        return instance;
    }

    public void update(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Forgets the signed-in user's values; the chosen city and the last location stay. */
    public void clearUser() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (!key.equals("cityid") && !key.equals("cityname") && !key.equals("lngLat")) editor.remove(key);
        }
        editor.apply();
    }

    public Info getInfo() {
        return new Info(prefs);
    }

    /**
     * Emits whether a user is signed in; when none is, the login screen is opened too.
     */
    public Observable<Boolean> checkLogin() {
        return Observable.create(subscriber -> {
            boolean loggedIn = !getInfo().getUserId().isEmpty();
            if (!loggedIn) {
                new Router.Builder().setUrl(RoutePaths.LOGIN).setContext(context)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).go();
            }
            subscriber.onNext(loggedIn);
            subscriber.onCompleted();
        });
    }

    /** The stored values as read now. */
    public static class Info implements com.ch999.util.BaseData {
        private final SharedPreferences prefs;

        Info(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        private String get(String key) {
            return prefs.getString(key, "");
        }

        public String getUserId() {
            return get(KEY_USER_ID);
        }

        public String getUserMobile() {
            return get("mobile");
        }

        public String getSignTicket() {
            return get("signTicket");
        }

        public String getFaceUrl() {
            return get("userface");
        }

        /** The chosen city's id, 0 when none is kept. */
        public int getCityId() {
            try {
                return Integer.parseInt(get("cityid"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public String getCityName() {
            return get("cityname");
        }

        /** "longitude,latitude" of the last location. */
        public String getLngLatStr() {
            return get("lngLat");
        }

        public boolean isPopup() {
            return "true".equals(get("POPUP"));
        }

        /** The staff popup's entries, a JSON array. */
        public String getPopupHint() {
            return get("popupHint");
        }
    }
}
