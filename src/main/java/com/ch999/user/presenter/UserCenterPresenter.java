/*
 * Drives the user-center screens. Each public method sends one request through UserApiClient or
 * BaseRequest and passes the callback's result to one of five view interfaces. The constructor
 * used decides which view and which clients exist, so a method only works on an instance built
 * with the view it reports to. Avatars change along two paths. uploadAvatar uploads a local file
 * and then registers it. loginWithWechat starts a chain of WxAccessTokenCallback,
 * WxUserInfoCallback and SaveAvatarTask, which shares wxData, avatarBitmap and avatarFile with
 * this class and ends in uploadAvatar.
 */
package com.ch999.user.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.request.BaseRequest;
import com.ch999.jiujibase.request.PririlixCommonRepository;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.model.UserBlackListBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserTokenCode;
import com.ch999.user.request.UserApiClient;
import com.ch999.user.request.UserCallbacks.AvatarCallback;
import com.ch999.user.request.UserCallbacks.RequestCallback;
import com.ch999.user.request.UserCallbacks.ResponseCallback;
import com.ch999.user.request.UserCallbacks.TextCallback;
import com.ch999.user.request.UserCallbacks.UserCenterView;
import com.ch999.util.ImageData;
import com.ch999.util.WXData;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.http.iface.DataResponse;
import com.scorpio.mylib.utils.FileUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Date;

import config.Constants;
import okhttp3.Call;

public class UserCenterPresenter {
    private PririlixCommonRepository requestClient = new PririlixCommonRepository();
    /**
     * WxAccessTokenCallback also reads this field to request the WeChat user info.
     */
    UserApiClient userRequest;
    /**
     * Only the UserCenterView constructor creates this. loadRecommendations and loadPageList
     * dereference it, so they need an instance built that way.
     */
    BaseRequest commonRequest;
    /**
     * WxUserInfoCallback sets this on success, and SaveAvatarTask reads the head image URL from
     * it.
     */
    WXData wxData;
    /**
     * SaveAvatarTask writes both avatar fields on its background thread, and its onPostExecute
     * then reads avatarFile.
     */
    Bitmap avatarBitmap;
    File avatarFile;
    private UserCenterView userCenterView;
    private TextCallback actionView;
    private ResponseCallback bindView;
    private RequestCallback profileView;
    /**
     * The WeChat callbacks report authorization failures through this view. It is null unless the
     * AvatarCallback constructor was used.
     */
    AvatarCallback avatarView;
    /**
     * bindAccount and fetchWxConfig use this constructor. It leaves userCenterView, avatarView,
     * profileView and commonRequest null.
     */
    public UserCenterPresenter(ResponseCallback bindView){
        this.bindView = bindView;
        userRequest = new UserApiClient();
    }

    public UserCenterPresenter(ResponseCallback bindView, TextCallback actionView) {
        this.bindView = bindView;
        this.actionView = actionView;
        userRequest = new UserApiClient();
    }

    /**
     * This is the only constructor that sets userCenterView and creates commonRequest, and most
     * load methods depend on both.
     */
    public UserCenterPresenter(UserCenterView userCenterView,  TextCallback actionView) {
        this.userCenterView = userCenterView;
        this.actionView = actionView;
        userRequest = new UserApiClient();
        commonRequest = new BaseRequest();
    }

    /**
     * uploadAvatar, updateAvatar and the WeChat chain all report to avatarView, so those flows
     * need this constructor.
     */
    public UserCenterPresenter(AvatarCallback avatarView) {
        this.avatarView = avatarView;
        userRequest = new UserApiClient();
    }
    /**
     * bindPhone and fetchCoupons report their results to profileView.
     */
    public UserCenterPresenter(RequestCallback profileView) {
        this.profileView = profileView;
        userRequest = new UserApiClient();
    }

    public void loadUserInfo(Context context){
        // The raw success object goes to the view without a cast. On error the view gets the
        // exception message.
        userRequest.getCreditAuditDetail(context,new ResultCallback<String>(context, new LoadingHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {

                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object t, String msg, String code, int userType) {

                userCenterView.onSucc(t);
            }
        });
    }

    public void loadUserToken(Context context){
        // The success response is cast to UserTokenCode. A failure goes to onMessage rather than
        // onFail.
        userRequest.getUserTokenCode(context, new ObjectCallback<UserTokenCode>(context, new LoadingHandler()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                userCenterView.onTokenCodeLoaded((UserTokenCode) response);
            }
        });
    }

    public void loginWithWechat(Context context, String code){
        // The callback gets the same context twice: once for its superclass and once as
        // callContext for the follow-up requests in the chain.
        userRequest.getWxAccessToken(context, Constants.WX_APP_ID, "YOUR_WX_APP_SECRET",code, new WxAccessTokenCallback(this,context,new LoadingHandler(),context));
    }

    public void cancelRequests(Context context){
        // No callback is passed, so any result of this request is discarded.
        userRequest.sendMemberUpgradeNotify(context);
    }

    public void loadUserCenter(Context context){
        userRequest.getUserCenterIndex(context, new CacheResultCallback<NewUserCenterData>(context) {
            @Override
            public void onCache(@Nullable NewUserCenterData t, int resultType) {
                // A null cache is skipped. Cached data reaches the view flagged true and network
                // data flagged false, so the view can tell them apart.
                super.onCache(t, resultType);
                if(t != null) {
                    userCenterView.onUserCenterLoaded(t, true);
                }
            }

            @Override
            public void onSucc(NewUserCenterData t, @Nullable String msg, @Nullable String code, int resultType) {
                userCenterView.onUserCenterLoaded(t, false);
            }
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onFail(e.getLocalizedMessage());
            }
        });
    }

    public void loadRecommendations(Context context, int updateArea) {
        commonRequest.getUserCenterRecommend(context, updateArea, new CacheResultCallback<UserCenterRecommendBean>(context) {
            @Override
            public void onSucc(UserCenterRecommendBean t, @Nullable String msg, @Nullable String code, int userType) {
                userCenterView.onRecommendLoaded(t);
            }
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // On failure the view gets null instead of a message, so onRecommendLoaded must
                // accept a null bean.
                userCenterView.onRecommendLoaded(null);
            }
        });
    }

    public void loadIndexOrders(Context context) {
        userRequest.getIndexOrderInfo(context, new CacheResultCallback<NewUserCenterData>(context) {
            @Override
            public void onSucc(NewUserCenterData t, @Nullable String msg, @Nullable String code, int userType) {
                // Only the order list from the returned data reaches the view. Errors are dropped,
                // so the view hears nothing when the request fails.
                userCenterView.onIndexOrdersLoaded(t.getIndexOrderInfoList());
            }
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
            }
        });
    }

    public void loadMedals(Context context) {
        userRequest.getMedalWindow(new CacheResultCallback<UserCenterMedalData>(context) {
            @Override
            public void onSucc(UserCenterMedalData t, @Nullable String msg, @Nullable String code, int userType) {
                // Medal errors are ignored as well, and only a successful result reaches the view.
                userCenterView.onMedalLoaded(t);
            }
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
            }
        });
    }

    /**
     * 用户黑名单信息
     */
    public void loadBlackList(Context context) {
        userRequest.getBlackListInfo(context,new CacheResultCallback<UserBlackListBean>(context) {
            @Override
            public void onSucc(UserBlackListBean t,@Nullable String msg,@Nullable String code,int userType){
                // Both outcomes go to onBlackListLoaded, where null marks a failed request.
                userCenterView.onBlackListLoaded(t);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onBlackListLoaded(null);
            }
        });
    }

    public void checkPermission(Context context) {
        userRequest.checkHavePayPwd(context, new ObjectCallback<Boolean>(context, new LoadingHandler()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onFail(e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                // The response is cast to Boolean before it reaches the view.
                userCenterView.onBooleanResult((Boolean) response);
            }
        });
    }

    public void bindAccount(int action, Context context, String userCode, String vcode, String password){
        // Both callbacks echo action back, so the bind view can tell which operation finished.
        userRequest.updatePassword(context, userCode, vcode, password, new ResultCallback<String>(context, new LoadingHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {

                bindView.onFail(action, e.getMessage());
            }

            @Override
            public void onSucc(Object t, String msg, String code, int userType) {

                bindView.onSuccess2(action, t);
            }
        });
    }

    public void fetchWxConfig(int bindType, Context context) {
        // Errors are dropped, and only a success reaches bindView, tagged with bindType.
        userRequest.checkPasswordIsNull(context, new ResultCallback<String>(context, new LoadingHandler()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {

            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                bindView.onSuccess2(bindType, response);
            }
        });
    }

    public void loadPageList(Context context, int breadType, int page){
        commonRequest.getPageList(context, breadType, page, new ObjectCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                userCenterView.onMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                // On success the view gets the response code string, not the response body.
                userCenterView.onMessage(code);
            }
        });
    }

    public void scanQrCode(Context context, boolean autoDiscriminate, String qrcode){
        // Nothing is sent unless autoDiscriminate is set and qrcode is non-empty.
        // TextUtils.isEmpty treats null as empty.
        if(autoDiscriminate && !TextUtils.isEmpty(qrcode)){
            userRequest.getQrCode(context, qrcode, new CacheResultCallback<String>(context) {
                @Override
                public void onSucc(String t, @Nullable String msg, @Nullable String code, int userType) {

                }
                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                    // A failure is only recorded in Bugly as a caught exception, and a success
                    // does nothing.
                    CrashReport.postCatchedException(new Throwable("扫描加单二维码调用 open/qrCode 接口失败\n" + e.getMessage()));
                }
            });
        }
    }

    public void uploadAvatar(Context context, File file){
        // This is a two-step flow: upload the file, then register the returned relative path as
        // the avatar. The view gets the full file path only after both requests succeed.
        new BaseRequest().uploadFile(context, file, "javaweb", new ObjectCallback<FileResultBean>(context, new LoadingHandler()) {



            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                avatarView.onMessage(e.getMessage());
            }
            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                FileResultBean fileResultBean = (FileResultBean) response;
                // An empty relative path ends the flow without notifying the view.
                if (!StringUtils.isEmpty(fileResultBean.getFileRelativePath())) {
                    userRequest.updateAvatar(context, fileResultBean.getFileRelativePath(), new ResultCallback<String>(context, new LoadingHandler()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            avatarView.onMessage(e.getMessage());
                        }

                        @Override
                        public void onSucc(Object t, String msg, String code, int userType) {
                            // fileResultBean comes from the outer upload callback, so the full
                            // path is still available after the second request.
                            if (!StringUtils.isEmpty(fileResultBean.getFilePath())){
                                avatarView.onData(fileResultBean.getFilePath());
                            }
                        }
                    });
                }
            }

        });
    }

    public void updateAvatar(Context context, String openId, String accessToken){
        userRequest.changeHeadByWx(context, openId, accessToken, new ResultCallback<String>(context, new LoadingHandler()){
            @Override
            public void onError(Call call, Exception e, int id) {
                avatarView.onMessage(e.getMessage());
            }

            @Override
            public void onSucc(Object t, String msg, String code, int userType) {
                // The response text is parsed as JSON, and its data field goes to the view before
                // a confirmation toast is shown.
                JSONObject object = JSON.parseObject(t.toString());
                avatarView.onData(object.getString("data"));
                ToastUtil.show(context, "头像已更换");
            }
        });
    }

    public void submitFeedback(Context context, String content){
        // actionView is null for instances built without it, which is why both callbacks check it.
        userRequest.updateBiometrics(content, new CacheResultCallback<Object>(context) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                if (actionView != null){
                    actionView.onText(e.getLocalizedMessage());
                }
            }

            @Override
            public void onSucc(@Nullable Object t, @Nullable String msg, @Nullable String code, int userType) {
                if (actionView != null){
                    actionView.onComplete2();
                }
            }
        });
    }

    public void bindPhone(int action, Context context, String phone, String vCode){
        // updatePassword is called with an empty first argument, and the phone and code go in the
        // next two slots.
        userRequest.updatePassword(context , "", phone, vCode, new ResultCallback<String>(context, new LoadingHandler()){
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                profileView.onFail(action, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                profileView.onSuccess2(action, response);
            }
        });
    }

    public void fetchCoupons(final int action, Context context){
        userRequest.sendRegisterVerify(context, new ObjectCallback<String>(context, new LoadingHandler()) {
            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                // Both callbacks tag the result with action for profileView.
                profileView.onFail(action, e.getMessage());
            }

            @Override
            public void onSucc(@NonNull Object response, @Nullable String msg, @Nullable String code, int userType) {
                profileView.onSuccess2(action, response);
            }
        });
    }

    public void compressAvatar(Context context, ImageData imageData, DataResponse dataResponse){
        // A null imageData is ignored, and dataResponse is never called in that case.
        if (imageData != null){
            // The same name goes to compress and to getFilePath, so both paths refer to the one
            // image name.
            String imgName = new Date().getTime() +".jpg";
            String path = imageData.compress(context, 480, 800, imgName);
            // The result is two paths joined by a comma: first the FileUtils path for the name,
            // then the path compress returned, for example a/1.jpg,b/1.jpg.
            dataResponse.onSucc(FileUtils.getFilePath(context, imgName) + "," + path);
        }
    }
}
