/*
 * Fetches the user's history conversations and a single user's profile through ChatHelper, then
 * hands each outcome to a ConversationView. Each request wraps its result in an ObjectCallback.
 * Failures are logged and passed on as the exception's localized message. Successes are cast to
 * the expected type and delivered. A loaded profile is also saved to the UserInfoManager singleton
 * after the view is told.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;

import com.torvinor.bauhinia.helper.IMHelper;
import com.ch999.imjiuji.helper.ChatHelper;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Tools.LogUtil;

import java.util.List;

import userinfo.UserInfoManager;
import okhttp3.Call;

import annotations.NonNull2;
import annotations.Nullable2;

public class ConversationPresenter {

    private Context context;
    private ChatHelper helper;
    private ConversationView view;

    public ConversationPresenter(Context context, ConversationView view) {
        this.context = context;
        // The helper is built once per presenter from the same context that every callback later
        // receives.
        helper = new ChatHelper(context);
        this.view = view;
    }

    public void loadConversations() {

        helper.getHistoryConversations(new ObjectCallback<List<IMMyConversation>>(context, new LoadingHandler()) {
            @Override
            public void onError(@NonNull2 Call call, @NonNull2 Exception e, int id) {
                LogUtil.log(IMHelper.IMOA_LOG_TAG, "getHistoryConvFail:" + e.getLocalizedMessage());
                // getLocalizedMessage can return null, so the view may receive a null error
                // string.
                view.onConversationsFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull2 Object response, @Nullable2 String rm, @Nullable2 String rd, int ic) {
                LogUtil.log(IMHelper.IMOA_LOG_TAG, "getHistoryConvSucc:" + rm);
                // The response arrives as Object and the cast is unchecked, so a wrong element
                // type would only fail when the view reads an element.
                view.onConversationsLoaded((List<IMMyConversation>) response);
            }
        });

    }

    public void loadUserInfo(String username, String uuid) {
        helper.getUserInfoByUsername(context, username, uuid, new ObjectCallback<IMUserInfo>(context, new LoadingHandler()) {

            @Override
            public void onError(@NonNull2 Call call, @NonNull2 Exception e, int id) {
                LogUtil.log(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameFail:" + e.getLocalizedMessage());
                view.onUserInfoFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull2 Object response, @Nullable2 String rm, @Nullable2 String rd, int ic) {
                LogUtil.log(IMHelper.IMOA_LOG_TAG, "getUserInfoByUsernameSucc:" + rm);
                // The view is notified before the store is updated, so the profile is not yet
                // saved while the view's handler runs.
                view.onUserInfoLoaded((IMUserInfo) response);

                // keep the loaded user info in the shared store
                UserInfoManager.getInstance().saveUserInfo((IMUserInfo) response);
            }
        });
    }

    /**
     * loadConversations reports through the conversation pair of methods and loadUserInfo through
     * the user-info pair.
     */
    public interface ConversationView {
        void onUserInfoLoaded(IMUserInfo response);

        void onUserInfoFailed(String err);

        void onConversationsLoaded(List<IMMyConversation> response);

        void onConversationsFailed(String err);
    }

}
