/*
 * Each method wraps one backend endpoint in a single builder chain on a new HttpRequest: it picks
 * the verb, builds the URL, adds form fields or a JSON body, sets a tag, builds the request and
 * executes it with a callback. The response reaches the caller only through that callback, or
 * through LiveData in getSettingIndex. The class has no fields, so calls share no state and need
 * no set order. The one exception is that getMyInfo and getCreditAuditDetail read the current user
 * from the BaseInfo singleton. Most URLs are paths under ApiConfig.getApiUrl(), but a few go to
 * absolute hosts and bypass that configuration.
 */
package com.ch999.user.request;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.model.CommitOrderRequestEntity;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.RechargeListEntity;
import com.ch999.user.model.SettingUserCenterData;
import com.ch999.user.model.SuggestSubmitInfoBean;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.model.UserTokenCode;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.HttpCallback;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.http.iface.DataResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import config.ApiConfig;
import kotlin.d1_2;
import net.LiveDataRequest;

import okhttp3.Call;

/**
 * Relative paths are appended with no leading slash, so they rely on getApiUrl() returning a
 * prefix that already ends in one. The callback each method accepts goes straight to execute, so
 * its type alone decides how the response is handled.
 */
public class UserApiClient {

    /**
     * The caller gets nothing back: the inline callback only writes to the log, and it is built
     * with its own new LoadingHandler.
     */
    public void sendMemberUpgradeNotify(Context context) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "memberUpgradeNotify/send/v1" )
                .tag(context)
                .build()
                .execute(new ObjectCallback<Object>(context, new LoadingHandler()) {
                    @Override
                    public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                        LogUtil.log(e.getMessage());
                    }

                    @Override
                    public void onSucc(@org.jetbrains.annotations.NotNull Object t, @org.jetbrains.annotations.Nullable String errorMsg, @org.jetbrains.annotations.Nullable String token, int id) {
                        // On success only errorMsg is logged; the parsed body t and the token are
                        // ignored.
                        LogUtil.log(errorMsg);
                    }
                });
    }

    /**
     * The suggestion bean is handed to body() on a JSON POST, whereas updateMyInfo sends a JSON
     * string it was given through content().
     */
    public void submitSuggestion(Context context, SuggestSubmitInfoBean suggest, HttpCallback<String> callback) {
        new HttpRequest()
                .postJson()
                .url(ApiConfig.getApiUrl() + "clientComments/giveOpinion")
                .body(suggest)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The new email and the account password both travel as form fields of a plain POST, and the
     * callback receives the response typed as String.
     */
    public void sendEmailVerifyCode(Context context, String email, String password, ObjectCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "sendUpdateEmailVerifyCode/v1" )
                .param("email", email)
                .param("password", password)
                .tag(context)
                .build()
                .execute(callback);
    }
    public void sendMobileVerifyCode(Context context, String mobile, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/sendUpdateMobileVerifyCode/v2" )
                .param("mobile", mobile)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * Both the phone and the amount are Strings, so rechargePrice reaches the server exactly as
     * the caller formatted it. getRechargeList sends the same phone key.
     */
    public void submitRechargeOrder(Context context, String phone,String rechargePrice, CacheResultCallback<CommitOrderRequestEntity> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "recharge/submitRechargeOrder/v1" )
                .param("phone",phone)
                .param("rechargePrice", rechargePrice)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * Tagged with the object from Utils.getApp() because no Context is passed in.
     */
    public void updateBiometrics(String biometrics, CacheResultCallback<Object> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/updateBiometricsById/v1" )
                .param("biometrics",biometrics)
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }
    /**
     * The new mobile, the payment password and the verification code go together in one form POST.
     * In this class, sendMobileVerifyCode is the call that posts to the matching update-mobile
     * code endpoint.
     */
    public void updateMobile(Context context, String newMobile, String payPwd, String verifyCode, ObjectCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/updateMobile/v1" )
                .param("newMobile", newMobile)
                .param("payPwd", payPwd)
                .param("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * params must already be a JSON string; this method does not check or rebuild it and passes it
     * to content() as the body.
     */
    public void updateMyInfo(Context context, String params, ObjectCallback<String> callback) {
        new HttpRequest()
                .postJson()
                .url(ApiConfig.getApiUrl() + "user/updateMyInfo/v1" )
                .content(params)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * This uses v2 of the endpoint, and the old password, the new password and the verification
     * code are sent together in one form POST.
     */
    public void updatePassword(Context context, String oldPwd, String newPwd, String verifyCode, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/updatePassword/v2" )
                .param("oldPwd", oldPwd)
                .param("newPwd", newPwd)
                .param("verifyCode", verifyCode)
                .tag(context)
                .build()
                .execute(callback);
    }
    public void updateAvatar(Context context, String avatar, ResultCallback<String> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/updateAvatar/v1" )
                .param("avatar", avatar)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * This is the second step of WeChat OAuth sign-in. It calls the WeChat API host directly, not
     * through ApiConfig, and needs the access_token and openid returned by getWxAccessToken. The
     * reply is delivered typed as WXData.
     */
    public void getWxUserInfo(Context context, String access_token, String openid, ResultCallback<WXData> callback) {
        new HttpRequest()
                .get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .param("access_token", access_token)
                .param("openid", openid)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The target url is added as a query value as is, without the URLEncoder step that
     * getCreditAuditDetail applies to its ticket.
     */
    public void getQrCode(Context context, String url, CacheResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "open/qrCode")
                .param("url", url)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The JSON body is a two-entry map sized for exactly those keys, and id is always an empty
     * string. For example, ppId 1024 yields {"id":"","ppId":1024}, though a HashMap does not fix
     * the key order.
     */
    public void addToRentCart(Context context, int ppId, CacheResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>(2);
        params.put("id","");
        params.put("ppId",ppId);
        // Unlike the other calls, this one appends a path that starts with a slash to
        // ApiConfig.getBaseUrl(), not getApiUrl().
        new HttpRequest()
                .postJson()
                .url(ApiConfig.getBaseUrl() + "/rent/api/rentcart/addToRentCart")
                .body(params)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * This calls an absolute handler URL outside ApiConfig with act fixed to ChangeHeadByWx. The t
     * value is the current time in epoch milliseconds, so every call produces a different query
     * string.
     */
    public void changeHeadByWx(Context context, String UnionId, String headUrl, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url("https://m.shop.example/app/3_0/UserOptionHandler.ashx")
                .param("act", "ChangeHeadByWx")
                .param("UnionId", UnionId)
                .param("headUrl", headUrl)
                .param("t", String.valueOf(new Date().getTime()))
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The check sends no parameters, and the result is delivered typed as Boolean, unlike
     * checkPasswordIsNull, which delivers a String.
     */
    public void checkHavePayPwd(Context context, ObjectCallback<Boolean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "order/checkHavePayPwd/v1" )
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * This clears everything in one parameterless POST and reports a Boolean; the id-based deletes
     * below remove selected entries instead.
     */
    public void cleanBrowseHistory(Context context, ObjectCallback<Boolean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "userBrowse/clean/v2" )
                .tag(context)
                .build()
                .execute(callback);
    }
    public void cleanMyCollection(Context context, ObjectCallback<Boolean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/cleanMyCollection/v1" )
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * The batch endpoint takes all ids in one string under the same id key that
     * deleteBrowseHistory uses for a single id. Joining the ids is left to the caller.
     */
    public void deleteBrowseHistories(Context context, String ids, ObjectCallback<Boolean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "userBrowse/deleteBatch/v2" )
                .param("id", ids)
                .tag(context)
                .build()
                .execute(callback);
    }
    public void deleteBrowseHistory(Context context, String id, ObjectCallback<Boolean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "userBrowse/delete/v2" )
                .param("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }
    public void deleteMyCollection(Context context, String collectionId, ObjectCallback<Boolean> callback) {
        new HttpRequest()
                .post()
                .url(ApiConfig.getApiUrl() + "user/deleteMyCollection/v1" )
                .param("collectionId", collectionId)
                .tag(context)
                .build()
                .execute(callback);
    }
    /**
     * Paging here uses the keys page and pageSize, while getMyCollections sends current and size
     * for the same CollectionsOrHistoriesData type. Shared paging code therefore has to switch key
     * names.
     */
    public void getBrowsingHistory(Context context, int pageIndex, int pageSize, ObjectCallback<CollectionsOrHistoriesData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "member/browsingHistory/v3" )
                .intParam("page", pageIndex)
                .intParam("pageSize", pageSize)
                .tag(context)
                .build()
                .execute(callback);
    }
    public void sendRegisterVerify(Context context, ObjectCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/registerSendVerify/v3" )
                .tag(context)
                .build()
                .execute(callback);
    }
    public void getMyCollections(Context context, int current, int size, ObjectCallback<CollectionsOrHistoriesData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/getMyCollectionByUserId/v1" )
                .intParam("current", current)
                .intParam("size", size)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * This returns the same NewUserCenterData type as getUserCenterIndex, which asks its endpoint
     * with needIndexOrder fixed at 0.
     */
    public void getIndexOrderInfo(Context context, CacheResultCallback<NewUserCenterData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "member/indexOrderInfo/v1" )
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * An inline ObjectCallback adapts the response to the DataResponse interface. A failure passes
     * e.getMessage() to onFail, a success passes the parsed object to onSucc, and errorMsg and
     * token are dropped.
     */
    public void getIphoneVipIndex(Context context, DataResponse callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "iphoneVip/index/v4" )
                .tag(context)
                .build()
                .execute(new ObjectCallback<IphoneVipData>(context, new LoadingHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object t, String errorMsg, String token, int id) {
                        callback.onSucc(t);
                    }
                });
    }

    public void getBlackListInfo(Context context, CacheResultCallback<UserBlackListBean> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/getLimitBlackInfo/v1" )
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The userId is read from the BaseInfo singleton when the request is built. Calling this
     * before that singleton holds the user sends whatever id it holds at that moment.
     */
    public void getMyInfo(Context context, ObjectCallback<UserMyInfoData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/getMyInfo/v1" )
                .param("userId",BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * needIndexOrder is always 0 in this request; index orders come from the separate
     * getIndexOrderInfo call.
     */
    public void getUserCenterIndex(Context context, CacheResultCallback<NewUserCenterData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "member/index/v5" )
                .intParam("needIndexOrder", 0)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getRechargeList(Context context, String phone , CacheResultCallback<RechargeListEntity> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "recharge/getRechargeList/v1" )
                .param("phone",phone)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * This is the first step of WeChat OAuth. It exchanges the authorization code for a token,
     * with grant_type fixed to authorization_code as the OAuth 2.0 code flow requires. The reply
     * arrives as raw text, and the access_token and openid for getWxUserInfo have to be read from
     * it.
     */
    public void getWxAccessToken(Context context, String appid, String secret, String code, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .param("appid",appid)
                .param("secret", secret)
                .param("code", code)
                .param("grant_type", "authorization_code")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * getMedalWindow and getOnMedalCount both deliver their response as UserCenterMedalData,
     * although they hit different paths.
     */
    public void getMedalWindow(CacheResultCallback<UserCenterMedalData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "userMedal/getUserMedalWindow/v1" )
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }

    public void getOnMedalCount(CacheResultCallback<UserCenterMedalData> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "userMedal/getOnMedalCount/v1" )
                .tag(com.blankj.utilcode.util.Utils.getApp())
                .build()
                .execute(callback);
    }

    /**
     * The result is delivered through LiveData, not a callback. LiveDataRequest builds the request
     * for SettingUserCenterData, and the given MutableLiveData is handed to enqueue, so whoever
     * observes it gets the outcome. No tag is set.
     */
    public void getSettingIndex(MutableLiveData<d1_2<SettingUserCenterData>> callback) {
        LiveDataRequest.create(ApiConfig.getApiUrl() + "member/settingIndex/v1" ,SettingUserCenterData.class)
                .enqueue(callback);
    }

    public void getUserTokenCode(Context context, ObjectCallback<UserTokenCode> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "member/getUserTokenCode/v3" )
                .tag(context)
                .build()
                .execute(callback);
    }

    public void checkPasswordIsNull(Context context, ResultCallback<String> callback) {
        new HttpRequest()
                .get()
                .url(ApiConfig.getApiUrl() + "user/checkPasswordIsNull/v1" )
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * This calls an absolute credit host outside ApiConfig with the current user's sign ticket and
     * id, both read from BaseInfo. The ticket is percent-encoded as UTF-8 before it is added.
     */
    public void getCreditAuditDetail(Context context, ResultCallback<String> callback) {
        // The try is there because URLEncoder.encode declares UnsupportedEncodingException. UTF-8
        // is a charset every Java platform supports, so the catch is not expected to run, and if
        // it did the request would not be sent. A null ticket makes encode throw
        // NullPointerException, which escapes this method.
        try {
            new HttpRequest()
                    .get()
                    .url("https://credit.shop.example/api/creditAuditApi/detail")
                    .param("signTicket", URLEncoder.encode(BaseInfo.getInstance(context).getInfo().getSignTicket(),"UTF-8"))
                    .param("ch999MemberID",BaseInfo.getInstance(context).getInfo().getUserId())
                    .tag(context)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
