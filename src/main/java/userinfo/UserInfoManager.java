package userinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Keeps what the app knows of users (their face images) by user id. */
public final class UserInfoManager {
    private static UserInfoManager instance;
    private final SharedPreferences prefs;

    private UserInfoManager() {
        prefs = Utils.getApp().getSharedPreferences("pririlix_user_info", Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) instance = new UserInfoManager();
        return instance;
    }

    public void save(String uid, String faceUrl) {
        prefs.edit().putString("face_" + uid, faceUrl).apply();
    }
}
