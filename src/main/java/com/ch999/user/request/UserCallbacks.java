/*
 * Declares only callback and view interfaces for the user module. The only code that runs here is
 * the defaults in SimpleCallback: onError2 forwards to onFail, and every other default does
 * nothing.
 */
package com.ch999.user.request;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserTokenCode;

import java.util.List;

public class UserCallbacks {
    /**
     * RequestCallback and ResponseCallback have the same two methods but are separate types, so an
     * implementation of one cannot be passed where the other is expected.
     */
    public interface RequestCallback {
        void onSuccess2(int requestCode, Object object);
        void onFail(int requestCode, String message);
    }

    public interface ResponseCallback {
        void onSuccess2(int requestCode, Object object);
        void onFail(int requestCode, String message);
    }


    /**
     * Only onSuccess is abstract, so a lambda can implement this interface. Errors then reach
     * onError2 and onFail and are dropped unless onFail is overridden.
     */
    public interface SimpleCallback {
        default void onError2(int requestCode, String message) {
            onFail(requestCode, message);
        }
        void onSuccess(int requestCode, Object data);
        default void onMessage(String message) {
        }
        default void onData(Object data) {
        }
        default void onFail(int requestCode, String message) {
        }
        default void onResult(Object data) {
        }
    }

    public interface AvatarCallback {
        void onMessage(String message);
        void onData(Object data);
    }

    /**
     * This repeats AvatarCallback's two methods unchanged, so it differs from its parent only as a
     * type.
     */
    public interface ValueCallback2 extends AvatarCallback {
        void onMessage(String message);
        void onData(Object data);
    }

    public interface TextCallback {
        void onText(String text);
        void onComplete2();
    }

    public interface UserCenterView extends BaseView {

        void onUserCenterLoaded(NewUserCenterData newUserCenterData, boolean isCache);

        void onMedalLoaded(UserCenterMedalData medalInfoData);

        void onTokenCodeLoaded(UserTokenCode userTokenCode);

        void onMessage(String msg);

        void onIndexOrdersLoaded(List<NewUserCenterData.IndexOrderInfoBean> indexOrders);

        void onError(Throwable error);

        void onBlackListLoaded(@Nullable UserBlackListBean userBlackListData);

        void onRecommendLoaded(@Nullable UserCenterRecommendBean userCenterRecommendBean);

        void onBooleanResult(Boolean data);
    }
}
