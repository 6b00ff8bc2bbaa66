/*
 * Declares the view and presenter contract for the VIP data. The presenter's load methods each
 * take a Context, and the view receives results through its show, loading, empty-state and
 * onResult methods. release sits on the presenter with the loaders, and several view methods carry
 * an isApp flag alongside their data or error.
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;

import java.util.List;

public interface VipContract {
    interface VipView {
        void showVipStatus(boolean isApp ,IphoneVipStatusBean vipStatusBean);
        void showIphoneVip(boolean isApp,IphoneVipData iphoneVipData);
        void showMedal(UserCenterMedalData medalData);
        void showGlory(boolean isApp, UserGlorySystemBean userGlorySystemBean);
        void showVipClub(List<VipShowBean> setMealBeans, VipClubBean vipClub);
        void showError(boolean isApp, String message);
        void showMessage(String msg);
        void showLoading();
        void hideLoading();
        void onStart2();
        void onFinish();
        void onResult(int resultCode, Object object);

        void onRefreshComplete();

        void onDataEmpty();

        void onAdEmpty();
    }

    /**
     * Every load method and addWish takes the Context its request should use, while release takes
     * no arguments.
     */
    interface VipPresenter {
        void release();
        void loadVipStatus(Context activity);
        void loadTasks(Context activity);
        void loadPointsMall(Context activity, int vipType);
        void loadVipClub(Context activity);
        void loadGlory(Context activity);
        void loadAd(Context activity);
        void loadMedal(Context activity);
        void addWish(Context activity, String content);
    }
}
