/*
 * Account-management screen: shows the masked phone number, the WeChat and QQ binding state, an
 * order-adding SMS switch and a biometric switch, and routes taps to binding, unbinding, password
 * and phone-change pages. onCreate builds the views, then initData creates three presenters; their
 * results come back through the callback interfaces this class implements, which dismiss the
 * shared loadingDialog and refresh the affected rows. A WeChat auth code arrives over the event
 * bus, registered in onCreate and unregistered in onDestroy, while QQ results arrive through
 * onActivityResult. Bind state is reloaded on every onResume and in onSucc.
 */
package com.ch999.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.biometric.BiometricCallback;
import com.ch999.user.biometric.BiometricHelper;
import com.ch999.user.biometric.BiometricStore;
import com.ch999.user.model.BindUserInfo;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.model.UserBindManageData;
import com.ch999.user.presenter.LoginPresenter;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.presenter.UserProfilePresenter;
import com.ch999.user.request.BindInfoRequest;
import com.ch999.user.request.LoginCallbacks;
import com.ch999.user.request.UserCallbacks;
import com.ch999.user.view.UserMobileUpdateActivity;
import com.ch999.util.FullScreenUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Tools.StringUtils;
import com.squareup.otto.Subscribe;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import router.PageConfig;

import okhttp3.Call;

@PageConfig(value = {"https://m.shop.example/event/1363.html", "https://m.shop.example/user/bindaccount", "accountManager", "https://m.shop.example/wechat/bind"})
public class AccountManagerActivity extends PririlixBaseActivity implements View.OnClickListener, LoginCallbacks.BindCallback, UserCallbacks.ResponseCallback, UserCallbacks.TextCallback, UserCallbacks.SimpleCallback {

    String tag = this.getClass().getSimpleName();
    private LinearLayout pwdLayout, weixinLayout, qqLayout;
    private ImageView backButton;
    private TextView phoneText, destroyAccountText, weixinText, qqText;
    private SwitchButton addCodeSwitch;
    // Kept in a field so onActivityResult can hand it to Tencent; null until a QQ login is started
    // without a valid session.
    private IUiListener qqLoginListener;
    // Created anew on each QQ login attempt and logged out in onDestroy when present.
    private Tencent tencent;
    private LoginPresenter bindPresenter;
    public static String WX_AUTH_STATE = "AccountManager_WX";
    private BindInfoRequest bindInfoRequest;
    // Last bind info from the server; null until loadBindInfo succeeds, and the QQ and WeChat
    // click branches treat null as not bound.
    private BindUserInfo bindUserInfo;
    // Reused for every order-adding SMS submit; only addCode and updateCode are set on it here.
    private UpdateInfoData updateInfo = new UpdateInfoData();
    private IWXAPI wxApi;
    private UserProfilePresenter addCodePresenter;
    private LinearLayout fingerprintLayout;
    private SwitchButton biometricSwitch;
    // Set by showMobile and used as the key for every BiometricStore read and write.
    private String userMobile;
    private UserCenterPresenter verifyPresenter;
    // Once set by a lockout failure it stays true for the life of this activity, so checkBiometric
    // refuses further attempts.
    private boolean biometricLocked = false;

    @Override
    public void refreshView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        // The third argument is true only when night mode is off.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !DarkModeHelper.isNightModeActive(context));
        bindInfoRequest = new BindInfoRequest(context);
        // Registered before any WeChat auth event can be posted; paired with the unregister in
        // onDestroy.
        com.scorpio.mylib.ottoBusProvider.BusProvider.getInstance().register(this);
        // initViews must run before initData: initData sets both switches, and the biometric state
        // is looked up by the userMobile that showMobile fills inside initViews.
        initViews();
        initData();
    }

    // Starts QQ authorization; a successful response is parsed and passed to handleQqLogin, which
    // binds the QQ account.
    private void loginQq() {
        loadingDialog.show();
        //参3这里设置文件provider
        tencent = Tencent.createInstance(constants.ThirdPartyKeys.QQ_APP_ID, this, getPackageName() + ".fileProvider");
        Tencent.setIsPermissionGranted(true);

        if (tencent == null) {
            return;
        }
        // Only when no valid session exists does an authorization start; its result reaches
        // qqLoginListener through onActivityResult.
        if (!tencent.isSessionValid()) {
            qqLoginListener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    if (response == null) {
                        ToastUtil.showError(context, "登录失败");
                        return;
                    }

                    // The SDK response is parsed from its string form into a JSON object.
                    JSONObject jsonResponse = JSON.parseObject(response.toString());
                    handleQqLogin(jsonResponse);
                }

                @Override
                public void onError(UiError e) {
                    ToastUtil.showError(AccountManagerActivity.this.context, "QQ授权失败！");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onWarning(int i) {

                }
            };
            tencent.login(this, "all", qqLoginListener);
            return;
        }
        // With a session already valid no authorization starts: the dialog is dismissed and the
        // install prompt is shown instead.
        loadingDialog.dismiss();
        ToastUtil.showError(context, "请安装QQ");

    }

    // Verification alone does not turn the feature on: the code is submitted to the server, then
    // onComplete2 enables it and onText disables it.
    private void verifyBiometric() {
        BiometricHelper.startVerify(false, this, new BiometricCallback() {
            @Override
            public void onVerified(@Nullable String code) {
                loadingDialog.show();
                verifyPresenter.submitFeedback(context, code);
            }

            @Override
            public void onCancel() {
                // Cancelling stores the feature as off and unchecks the switch, undoing what the
                // tap displayed.
                setBiometricEnabled(false);
            }

            @Override
            public void onFailure(int code, @NonNull String message) {
                // 7 为多次失败被锁定，13 为用户主动取消
                if (code == 7) {
                    biometricLocked = true;
                    ToastUtil.showWarning(context, "多次校验失败，请重启APP再尝试");
                } else if (code != 13) {
                    ToastUtil.showWarning(context, TextUtils.isEmpty(message) ? "验证失效，请稍后重试" : message);
                }
                setBiometricEnabled(false);
            }

            @Override
            public void onChange() {

            }
        });
    }

    // Checks run in order: lockout, then device availability, then the stored state. When enabled
    // it is turned off with no verification; when disabled it must pass verifyBiometric first.
    private void checkBiometric() {
        if (biometricLocked) {
            ToastUtil.showWarning(context, "多次校验失败，请重启APP再尝试");
            return;
        }
        if (!BiometricHelper.checkAvailable(context, true)) {
            return;
        }
        if (BiometricStore.isEnabled(userMobile)) {
            setBiometricEnabled(false);
        } else {
            verifyBiometric();
        }
    }

    // enable is the switch state after the tap, so the dialog asks the user to confirm the change
    // just shown.
    private void showAddCodeConfirm(boolean enable) {
        String message = enable
                ? "开启加单短信验证后，工作人员必须得到系统向您发送的短信验证码才能添加订单，确认开启吗？"
                : "关闭加单短信验证后，工作人员为您添加订单时无需您的验证就可添加订单，确认关闭吗？";
        String confirmText = enable ? "立即开启" : "继续关闭";
        // Confirming submits the new state; cancelling flips the switch back.
        AlertDialogUtil.showConfirmDialog(context,
                "温馨提示",
                message,
                confirmText,
                "我再想想",
                false,
                (d, w) -> submitAddCode(enable, d, w),
                (d, w) -> revertAddCodeSwitch(d, w)
        );
    }

    // Sends updateCode 9 with the addCode flag, serialized as JSON, through addCodePresenter; the
    // dialog arguments are unused. The switch and preference are then rewritten from the server in
    // onSuccess.
    private void submitAddCode(boolean enable, DialogInterface d, int which) {
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.show(this.loadingDialog);
        updateInfo.setAddCode(enable);
        updateInfo.setUpdateCode(9);
        addCodePresenter.unbindWechat(context, JSON.toJSONString(updateInfo));
    }

    private void revertAddCodeSwitch(DialogInterface d, int which) {
        // Nothing was submitted, so inverting the current state restores the value from before the
        // tap.
        addCodeSwitch.setChecked(!addCodeSwitch.isChecked());
    }

    private void onBiometricSwitchClick(View view) {
        checkBiometric();
    }

    // Only a logged-in user triggers the request, which uses flag 0, the one case onSuccess2
    // handles.
    private void onLoginChecked(Boolean isLogin) {
        if (isLogin) {
            verifyPresenter.fetchWxConfig(0, context);
        }
    }

    // Runs when the user confirms a rebind. With no stored bindUnionid it starts a new WeChat
    // authorization; otherwise it rebinds from the four stored bind values with type 1 (QQ binds
    // use type 2). onSucc clears those keys.
    private void bindNewWeixinAccount(DialogInterface dialog, int which) {
        if (StringUtils.isEmpty(com.scorpio.mylib.utils.PreferenceStore.getInstance(context).getString("bindUnionid"))) {
            startWeixinLogin();
        } else {
            bindPresenter.bindAccount(context,
                    com.scorpio.mylib.utils.PreferenceStore.getInstance(context).getString("bindOpenid"),
                    1,
                    false,
                    com.scorpio.mylib.utils.PreferenceStore.getInstance(context).getString("bindUnionid"),
                    com.scorpio.mylib.utils.PreferenceStore.getInstance(context).getString("bindNickname"),
                    "",
                    true,
                    com.scorpio.mylib.utils.PreferenceStore.getInstance(context).getString("bindWeixinInfo"),
                    ""
            );
        }
    }

    // Keeps the stored flag and the switch in step; both sides of the biometric flow end here.
    private void setBiometricEnabled(boolean enable) {
        BiometricStore.setEnabled(userMobile, enable);
        biometricSwitch.setChecked(enable);
    }

    @Override
    public void onText(String msg) {
        // Failure path of the biometric submit: the server message is shown and the feature is
        // stored as off.
        loadingDialog.dismiss();
        ToastUtil.showWarning(context, msg);
        setBiometricEnabled(false);
    }

    @Override
    public void onError2(int flag, String msg) {
        // Dismisses through SafeDialogUtils, the same helper onSuccess and submitAddCode use.
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.dismiss(this.loadingDialog);
        ToastUtil.showMessage(context, msg);
    }

    @Override
    public void onRebindTips(Object data) {

        // data is cast to UserBindManageData for its tip text; the dialog has no cancel action, so
        // declining leaves the current binding as is.
        AlertDialogUtil.showConfirmDialog(context,
                "微信绑定",
                ((UserBindManageData) data).getRebindTip().getRebindTips(),
                "绑定新账号",
                "取消",
                false,
                (d, w) -> bindNewWeixinAccount(d, w),
                null
        );
    }

    @Override
    public void onComplete2() {
        // Success path of the biometric submit: only here is the feature stored as on.
        loadingDialog.dismiss();
        setBiometricEnabled(true);
    }

    /**
     * qq登录回调
     */
    public void handleQqLogin(JSONObject loginResult) {
        // ret 0 is the only handled outcome; any other value returns with nothing shown.
        int ret = loginResult.getInteger("ret");
        if (ret == 0) {
            String openID = loginResult.getString("openid");
            String accessToken = loginResult.getString("access_token");
            String expires = loginResult.getString("expires_in");
            // The openid and token go into the session so UserInfo can request the QQ profile with
            // them.
            tencent.setOpenId(openID);
            tencent.setAccessToken(accessToken, expires);
            UserInfo info = new UserInfo(this, tencent.getQQToken());
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    if (response == null) {
                        return;
                    }
                    JSONObject jsonResponse = JSON.parseObject(response.toString());
                    String nickName = jsonResponse.getString("nickname");

                    // Binds as type 2 using the openid from the login result and the nickname from
                    // the profile; the remaining fields are empty or false.
                    bindPresenter.bindAccount(context, openID, 2, false, "", nickName, "", false, "", "");

                }

                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onWarning(int i) {

                }
            });
            // Logout is called right after the profile request is started, before its callback
            // runs.
            tencent.logout(this);
        }
    }

    @Override
    public void onSuccess2(int flag, Object data) {
        // data is parsed from its string form; a flag with no case is ignored.
        JSONObject result2 = JSON.parseObject(data.toString());
        switch (flag) {
            case 0:
                Boolean group = result2.getBoolean("data");
                Bundle bundle = new Bundle();
                // The boolean "data" picks the page mode: true gives flag 0, false gives flag 1;
                // select 0 here, while the bound WeChat row opens the same page with select 1.
                bundle.putInt("flag", group ? 0 : 1);
                bundle.putInt("select", 0);
                new com.scorpio.mylib.Routers.Router.Builder().setBundle(bundle).setUrl("selectUpdatePwd").setContext(context).navigate();
                break;
        }
    }

    public void loadBindInfo() {
        // Refreshes the WeChat and QQ rows; errors only show the exception message and leave both
        // rows unchanged.
        bindInfoRequest.getBindInfo(new ObjectCallback<BindUserInfo>(context, new LoadingHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showMessage(AccountManagerActivity.this.context, e.getMessage());

            }

            @Override
            public void onSucc(Object res, String msg, String currentDateTime, int errorcode) {
                bindUserInfo = (BindUserInfo) res;
                // Each row shows the nickname when bound and non-empty, "已绑定" when bound with an
                // empty nickname, and "未绑定" when unbound or when no info came back.
                if (bindUserInfo != null && bindUserInfo.isWxBind()) {
                    if (!TextUtils.isEmpty(bindUserInfo.getWxnickname()))
                        weixinText.setText(bindUserInfo.getWxnickname());
                    else weixinText.setText("已绑定");
                } else {
                    weixinText.setText("未绑定");
                }
                if (bindUserInfo != null && bindUserInfo.isQqBind()) {
                    if (!TextUtils.isEmpty(bindUserInfo.getQqnickname()))
                        qqText.setText(bindUserInfo.getQqnickname());
                    else qqText.setText("已绑定");
                } else {
                    qqText.setText("未绑定");
                }
            }
        });
    }

    @Override
    public void onSuccess(int flag, Object data) {
        // Every result dismisses the loading dialog first, whatever the flag.
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.dismiss(loadingDialog);
        if (flag == 1056772) {
            BaseUserInfoData info = (BaseUserInfoData) data;
            // A null result leaves the screen unchanged.
            if (info != null) {
                // Caches the server value so initData can show it on the next launch before the
                // server answers.
                config.PrefsHelper.putBoolean("user_add_order_switch", info.isAddCode());
                addCodeSwitch.setChecked(info.isAddCode());
                // The stored mobile is overwritten only with a non-empty value; showMobile then
                // rereads it, which also updates the biometric key userMobile.
                if (!TextUtils.isEmpty(info.getUserMobile())) {
                    BaseInfo.getInstance(context).update("mobile", info.getUserMobile());
                    showMobile();
                }
            }
        } else if (flag == 1056770) {
            ToastUtil.showToast(context, String.valueOf(data));
            // After the change succeeds the base info is reloaded, which returns through the first
            // branch and resets the switch from the server.
            addCodePresenter.loadBaseInfo(context);
        }


    }

    /** The stored user's phone number, masked. */
    private void showMobile() {
        // Besides the display, this refreshes userMobile, the key every biometric lookup uses.
        userMobile = BaseInfo.getInstance(context).getInfo().getUserMobile();
        if (!TextUtils.isEmpty(userMobile)) {
            phoneText.setVisibility(View.VISIBLE);
            // Only 11-character numbers are masked: 13812345678 becomes 138 + **** + 5678, i.e.
            // 138****5678; any other length is shown unmasked.
            phoneText.setText(userMobile.length() == 11 ? userMobile.substring(0, 3) + "****" + userMobile.substring(7) : userMobile);
        } else {
            // Without a stored number the row text is hidden.
            phoneText.setVisibility(View.GONE);
            phoneText.setText("未绑定");
        }
    }

    @Override
    public void onNotice(String msg) {
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        addCodeSwitch = findViewById(R.id.switch_addCode);
        phoneText = findViewById(R.id.tv_phone_bd);
        destroyAccountText = findViewById(R.id.tv_destory_account);
        biometricSwitch = findViewById(R.id.iv_biometric_switch);
        fingerprintLayout = findViewById(R.id.ll_fingerprint);

        destroyAccountText.setOnClickListener(this);
        pwdLayout = findViewById(R.id.ll_pwd);
        pwdLayout.setOnClickListener(this);
        qqLayout = findViewById(R.id.ll_QQ);
        qqLayout.setOnClickListener(this);
        weixinLayout = findViewById(R.id.ll_weixin);
        weixinLayout.setOnClickListener(this);
        weixinText = findViewById(R.id.tv_weixin_bd);
        qqText = findViewById(R.id.tv_qq_bd);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        addCodeSwitch.setOnClickListener(this);

        // Replaces the request built in onCreate with one created from this activity.
        bindInfoRequest = new BindInfoRequest(this);
        showMobile();
        backButton.setOnClickListener(this);
        // The fingerprint row is hidden on devices where fingerprint support is not reported.
        fingerprintLayout.setVisibility(BiometricHelper.isFingerprintSupported() ? View.VISIBLE : View.GONE);
        // The biometric switch has its own handler and never reaches onClick.
        biometricSwitch.setOnClickListener(this::onBiometricSwitchClick);
    }

    // Sends a WeChat authorization request; the returned code comes back as a bus event handled in
    // onPostEvent.
    public void startWeixinLogin() {
        loadingDialog.show();
        wxApi = WXAPIFactory.createWXAPI(context, constants.ThirdPartyKeys.WX_APP_ID, true);
        wxApi.registerApp(constants.ThirdPartyKeys.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Every request from this screen carries WX_AUTH_STATE as its state.
        req.state = WX_AUTH_STATE;
        wxApi.sendReq(req);
        // The version and install check runs after sendReq and only shows a toast; it does not
        // stop the request.
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION || !wxApi.isWXAppInstalled()) {
            ToastUtil.showError(context, "请安装微信");
        }
    }

    // Minimum value of getWXAppSupportAPI accepted by startWeixinLogin.
    private static final int TIMELINE_SUPPORTED_VERSION = 0x22000001;

    @Override
    public void onFail(String msg) {
        if (loadingDialog != null) loadingDialog.dismiss();
        // A message containing the marker "showMsg" is shown in a dialog with the marker removed;
        // e.g. "showMsg已绑定" becomes a dialog reading "已绑定". Anything else is a toast.
        if (msg.contains("showMsg")) {
            com.ch999.commonUI.AlertDialogUtil.showMessageDialog(context, msg.replace("showMsg",""));
        } else {
            ToastUtil.showMessage(context, msg);
        }
    }

    @Override
    public void onFail(int flag, String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Tencent SDK, which delivers the QQ login outcome to
        // qqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    @Override
    public void onClick(View v) {
        // The view ids are distinct, so at most one branch acts even where a branch has no return.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
        if (id == R.id.ll_QQ) {
            // A bound QQ account opens the unbind page with type 2 and an empty unionid; otherwise
            // a QQ login starts so the account can be bound.
            if (bindUserInfo != null && bindUserInfo.isQqBind()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("openid", bindUserInfo.getQqopenid());
                bundle.putString("unionid", "");
                bundle.putString("nickName", bindUserInfo.getQqnickname());
                new com.scorpio.mylib.Routers.Router.Builder().setBundle(bundle).setUrl("accountUnbind").setContext(context).navigate();
            } else {
                loginQq();
            }
            return;
        }
        if (id == R.id.ll_weixin) {
            // A bound WeChat account opens the password-selection page with select 1 rather than
            // the unbind page; otherwise a WeChat authorization starts.
            if (bindUserInfo != null && bindUserInfo.isWxBind()) {
                Bundle bundle = new Bundle();
                bundle.putInt("select", 1);
                bundle.putString("openid", bindUserInfo.getWxopenid());
                bundle.putString("unionid", bindUserInfo.getUserWxInfo().getUnionid());
                bundle.putString("nickName", bindUserInfo.getWxnickname());

                new com.scorpio.mylib.Routers.Router.Builder().setBundle(bundle).setUrl("selectUpdatePwd").setContext(context).navigate();

            } else {
                startWeixinLogin();
            }

            return;
        }
        if (id == R.id.ll_phone) {
            // A local object, separate from the updateInfo field, carrying updateCode 4 and the
            // current stored mobile to the phone-change screen.
            UpdateInfoData updateInfo = new UpdateInfoData();
            updateInfo.setUpdateCode(4);
            updateInfo.setMobile(BaseInfo.getInstance(context).getInfo().getUserMobile());
            Intent intent = new Intent(context, UserMobileUpdateActivity.class);
            intent.putExtra("project", "手机号码");
            intent.putExtra("update", updateInfo);
            startActivity(intent);
            return;
        }
        if (id == R.id.ll_pwd) {
            // The login check is asynchronous; onLoginChecked acts only for a logged-in user.
            BaseInfo.getInstance(context).checkLogin().subscribe(this::onLoginChecked);
        }
        if (id == R.id.tv_destory_account) {
            new com.scorpio.mylib.Routers.Router.Builder().setUrl("https://m.shop.example/member/edit/log-off/info").setContext(context).navigate();
        }
        if (id == R.id.switch_addCode) {
            // The switch has already flipped, so its checked state is the value the user wants.
            showAddCodeConfirm(addCodeSwitch.isChecked());
        }

    }

    @Subscribe
    public void onPostEvent(com.scorpio.mylib.ottoBusProvider.BusEvent messageEvent) {
        // The auth code from startWeixinLogin arrives here; an empty code is ignored and a
        // non-empty one is sent to bind WeChat.
        if (messageEvent.getAction() == constants.EventCodes.WECHAT_AUTH_CODE) {
            String code = messageEvent.getContent();
            if (!TextUtils.isEmpty(code)) {
                bindPresenter.bindWeixin(context, code, false);
            }
        } else if (messageEvent.getAction() == 10081) {
            // A profile field (the phone number among them) was changed: the server's values again.
            addCodePresenter.loadBaseInfo(context);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a dialog left open by loginQq or startWeixinLogin, which show it before leaving
        // for the other app.
        if (loadingDialog != null) loadingDialog.dismiss();
        // Reloading on each resume updates the bind rows after returning from the unbind or
        // password pages.
        loadBindInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the bus stops delivering events to a destroyed activity.
        com.scorpio.mylib.ottoBusProvider.BusProvider.getInstance().unregister(this);
        if (tencent != null) {
            tencent.logout(this);
        }
        // Cancels pending HTTP requests tagged with this activity.
        new com.scorpio.baselib.http.HttpClient().cancelTag(this);
    }

    @Override
    public void initData() {
        bindPresenter = new LoginPresenter(this);
        // The activity is passed as both arguments, so results from this presenter also come back
        // through this class's callbacks.
        verifyPresenter = new UserCenterPresenter(this, this);
        addCodePresenter = new UserProfilePresenter(this);
        // Shows the cached value, false when nothing is cached, until a server result arrives in
        // onSuccess.
        addCodeSwitch.setChecked(config.PrefsHelper.getBoolean("user_add_order_switch", false));
        // Uses the userMobile that showMobile set in initViews.
        biometricSwitch.setChecked(BiometricStore.isEnabled(userMobile));
    }

    @Override
    public void onSucc(Object data) {
        // A successful bind shows the server message and reloads the rows.
        if (loadingDialog != null) loadingDialog.dismiss();
        ToastUtil.showMessage(context, data.toString());
        loadBindInfo();
        // Clearing the stored bind values means a later rebind in bindNewWeixinAccount finds no
        // bindUnionid and starts a fresh WeChat authorization.
        com.scorpio.mylib.utils.PreferenceStore.getInstance(context).remove("bindOpenid");
        com.scorpio.mylib.utils.PreferenceStore.getInstance(context).remove("bindUnionid");
        com.scorpio.mylib.utils.PreferenceStore.getInstance(context).remove("bindNickname");
        com.scorpio.mylib.utils.PreferenceStore.getInstance(context).remove("bindWeixinInfo");

    }

    @Override
    public void onResult(Object data) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onData(Object data) {
    }
}
