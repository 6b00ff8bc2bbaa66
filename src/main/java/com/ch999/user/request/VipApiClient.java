/*
 * Wraps endpoints under the vipClub, pointsMall, centerTask, userUpgrade and iphoneVip paths, one
 * method each. Every method builds one HttpRequest against ApiConfig.getApiUrl() and passes the
 * caller's callback to execute. The class has no fields, so calls are independent and need no set
 * order. Two methods pick an endpoint version from ImagePicker.isNewVersion() each time they run,
 * and the methods without a Context tag their requests with Utils.getApp().
 */
package com.ch999.user.request;

import android.content.Context;

import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.user.model.ExchangeGoodsListEntity;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.MemberShipClassEntity;
import com.ch999.user.model.MemberShipProductListEntity;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipAdInfoEntity;
import com.ch999.user.model.VipClubBean;
import com.scorpio.baselib.http.HttpRequest;

import config.ApiConfig;

public class VipApiClient {

    public void getVipStatus(Context context, ObjectCallback<IphoneVipStatusBean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "iphoneVip/buyVipStatus/v2" )
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The int argument is sent under the key type, not code.
     */
    public void exchangeCode(Context context,int code, ObjectCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "vipClub/exchangeCode/v1" )
                .intParam("type", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * gradeId is sent as partitionId. A type of -2 sends an empty type value, and any other number
     * sends its decimal text, so -2 sends "" and 3 sends "3". The page size is fixed at 20 and
     * cannot be set by callers.
     */
    public void getWelfareProducts(Context context, int gradeId, int type, int page, CacheResultCallback<MemberShipProductListEntity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "pointsMall/userWelfare/product/v1" )
                .intParam("partitionId", gradeId )
                .param("type", type == -2 ? "": String.valueOf(type))
                .intParam("page", page)
                .intParam("pageSize", 20)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getGlorySystem(CacheResultCallback<UserGlorySystemBean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "userUpgrade/getUserGlorySystem/v1" )
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }

    /**
     * The version check runs on every call, so the choice between v5 and v4 follows whatever
     * ImagePicker.isNewVersion() returns at that moment.
     */
    public void getVipClubIndex(Context context, ObjectCallback<VipClubBean> callback) {
        String url;
        if (ImagePicker.isNewVersion()) {
            url = "vipClub/index/v5";
        } else {
            url = "vipClub/index/v4";
        }
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + url)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getMemberShipClass(CacheResultCallback<MemberShipClassEntity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "pointsMall/userWelfare/partition/v1" )
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }

    /**
     * The wish text travels as a single form field of a POST, and the callback receives the
     * response typed as String.
     */
    public void addWish(Context context, String content, ObjectCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "vipClub/addWish/v1" )
                .param("content", content)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The response type is the TaskInfoBean nested in VipClubBean, not a type of its own.
     */
    public void getCenterTasks(Context context, ObjectCallback<VipClubBean.TaskInfoBean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "centerTask/getCenterTasks/v2" )
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getExchangeGoods(CacheResultCallback<ExchangeGoodsListEntity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "vipClub/getExchangeGoods/v1" )
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }

    /**
     * Picks v3 or v2 of the ad list by the same ImagePicker.isNewVersion() check as
     * getVipClubIndex, and has no Context, so it is tagged with Utils.getApp().
     */
    public void getVipAdInfoList(CacheResultCallback<VipAdInfoEntity> callback) {
        String url;
        if (ImagePicker.isNewVersion()) {
            url = "vipClub/getAdInfoList/v3";
        } else {
            url = "vipClub/getAdInfoList/v2";
        }
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + url)
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }

    /**
     * The sign request posts no parameters at all, and the response is delivered typed as String.
     */
    public void signVipClub(Context context, ObjectCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "vipClub/sign/v1" )
                .tag(context)
                .build()
                .execute(callback);
    }
}
