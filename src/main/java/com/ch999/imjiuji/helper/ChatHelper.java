package com.ch999.imjiuji.helper;

import android.content.Context;

import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.util.List;

import config.HostConfig;

/**
 * The IM server's calls of the conversation screens: the user's conversation history and IM user
 * profiles.
 */
public class ChatHelper {
    private final Context context;

    public ChatHelper(Context context) {
        this.context = context;
    }

    private static String imApi() {
        return HostConfig.getHost() + "/imservice/api";
    }

    public void getHistoryConversations(ObjectCallback<List<IMMyConversation>> callback) {
        new HttpRequest().post().url(imApi() + "/im/conversations").tag(context).build().execute(callback);
    }

    /** An empty username asks for the signed-in user's own IM profile. */
    public void getUserInfoByUsername(Context context, String username, String uuid, ObjectCallback<IMUserInfo> callback) {
        new HttpRequest().post().url(imApi() + "/im/userInfo").param("username", username).param("uuid", uuid)
                .tag(context).build().execute(callback);
    }
}
