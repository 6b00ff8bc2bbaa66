/*
 * Lets the user edit one profile value, chosen by the update code in the "update" extra: 1
 * nickname, 2 user name, 3 email, 4 mobile number, 5 real name. onCreate finds the views, then
 * setUp reads the extras, shows the password and code rows the mode needs, and binds debounced
 * input streams that enable the submit button. The get-code button sends a code request through
 * the presenter. onSuccess handles result 1056771 as that request's reply, showing a slider
 * captcha or starting the resend countdown, and handles any other result as a finished save that
 * posts bus event 10081 and closes.
 */
package com.ch999.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.util.ServiceHelper;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.SwipeCaptchaDialog;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.presenter.UserProfilePresenter;
import com.ch999.user.request.UserApiClient;
import com.ch999.user.request.UserCallbacks;
import com.ch999.util.FullScreenUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.KeyboardUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * desc  : 修改用户资料（昵称、用户名、邮箱、手机号、真实姓名）
 */
public class UserMobileUpdateActivity extends PririlixBaseActivity implements UserCallbacks.SimpleCallback, View.OnClickListener {

    private UserProfilePresenter presenter;
    /**
     * Built in setUp by initCountDownTimer, so its length is fixed by the update code at that
     * moment; start() on later code replies restarts it from full length.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set to this in onCreate before findViews and setUp; the timer callbacks skip every view
     * change while it is null.
     */
    private Context activityContext;
    private MDToolbar toolbar;
    private TextView closeText;
    private EditText contentInput;
    private Button finishButton;
    private LinearLayout verificationCodeLayout;
    private EditText verificationCodeInput;
    private TextView getCodeView;
    private LinearLayout passwordLayout;
    /**
     * Package-private so PasswordCheckCallback can swap its hint to the pay-password prompt.
     */
    EditText passwordInput;
    private TextView forgetPwdView;
    private ImageView passwordHideIcon;
    /**
     * Taken from the "update" extra or created empty in setUp. Its update code picks the mode for
     * setUp, onClick and the timer, and onClick fills it with the entered values before it is
     * sent.
     */
    private UpdateInfoData updateInfo;
    /**
     * Toolbar title; setUp replaces it with the "project" extra and keeps this default when that
     * extra is absent.
     */
    private String title = "昵称";
    /**
     * Written by PasswordCheckCallback (true when the account has no pay password) and read by the
     * forgot-password link to pick its route.
     */
    boolean payPasswordMissing = false;

    private void initCountDownTimer() {
        getCodeView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        // Email mode (3) counts down 180000 ms, that is 180 s; every other mode counts 60 s. Each
        // tick comes 1000 ms apart.
        countDownTimer = new CountDownTimer(updateInfo.getUpdateCode() == 3 ? 180000 : 60 * 1000, 1000) {
            @Override//计时过程
            public void onTick(long l) {
                if (activityContext != null) {
                    // Shows whole seconds left, for example 59400 ms left gives 59 and the text
                    // "59s".
                    getCodeView.setText(Html.fromHtml(String.valueOf(l / 1000) + "s"));
                    getCodeView.setTextColor(context.getResources().getColor(R.color.es_gr));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(AlertDialogUtil.dip2px(activityContext, 12));
                    drawable.setStroke(AlertDialogUtil.dip2px(activityContext, 0.5f), activityContext.getResources().getColor(R.color.es_gr));
                    drawable.setColor(activityContext.getResources().getColor(R.color.es_w));
                    getCodeView.setBackgroundDrawable(drawable);
                    // Clicks stay off while the countdown runs, so no second code can be requested
                    // until onFinish.
                    getCodeView.setClickable(false);
                }
            }

            @Override//计时完毕的方法
            public void onFinish() {
                if (activityContext != null) {
                    // Turns the label into a red resend button and makes it clickable again.
                    getCodeView.setText("重新获取");
                    getCodeView.setTextColor(context.getResources().getColor(R.color.es_red1));
                    getCodeView.setBackground(context.getResources().getDrawable(R.drawable.cornerbg_red));
                    getCodeView.setTextSize(11f);
                    getCodeView.setClickable(true);
                }
            }
        };
    }

    /**
     * 监听输入框变化，更新提交按钮状态
     */
    private void bindInputStreams() {
        // skip(1) drops the value emitted on subscribe, so only later edits count; setText calls
        // made after this still pass through. Each stream waits for 200 ms without edits, then
        // updates the submit button on the main thread. Stream errors are ignored.
        RxTextView.textChanges(contentInput)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSubmitStateForMobile, UserMobileUpdateActivity::onPhoneInputError);

        RxTextView.textChanges(verificationCodeInput)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSubmitStateForCode, UserMobileUpdateActivity::onCodeInputError);

        RxTextView.textChanges(passwordInput)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSubmitStateForPassword, UserMobileUpdateActivity::onPasswordInputError);
    }

    /**
     * A disabled button is drawn at 40% opacity.
     */
    private void setSubmitEnabled(boolean enabled) {
        finishButton.setAlpha(enabled ? 1f : 0.4f);
        finishButton.setEnabled(enabled);
    }

    /**
     * Enables submit only when the text passes RegexUtils.isMobileSimple and both the code and
     * password fields hold text. For example, a passing number with code "1234" and any password
     * enables it, while clearing any of the three disables it.
     */
    private void updateSubmitStateForMobile(CharSequence content) {
        if (RegexUtils.isMobileSimple(content)) {
            setSubmitEnabled(!verificationCodeInput.getText().toString().isEmpty()
                    && !passwordInput.getText().toString().isEmpty());
        } else {
            setSubmitEnabled(false);
        }
    }

    private static void onPhoneInputError(Throwable throwable) {
        // 忽略输入监听中的异常
    }

    /**
     * Uses the fresh code text from the stream and the current text of the other two fields. Here
     * the content field is only checked for being non-empty, not against the mobile pattern.
     */
    private void updateSubmitStateForCode(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            setSubmitEnabled(!passwordInput.getText().toString().isEmpty()
                    && !contentInput.getText().toString().isEmpty());
        } else {
            setSubmitEnabled(false);
        }
    }

    private static void onCodeInputError(Throwable throwable) {
        // 忽略输入监听中的异常
    }

    /**
     * Same rule for the password stream: a non-empty password plus non-empty content and code text
     * enables submit.
     */
    private void updateSubmitStateForPassword(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            setSubmitEnabled(!contentInput.getText().toString().isEmpty()
                    && !verificationCodeInput.getText().toString().isEmpty());
        } else {
            setSubmitEnabled(false);
        }
    }

    private static void onPasswordInputError(Throwable throwable) {
        // 忽略输入监听中的异常
    }

    /**
     * Runs with the checkLogin result subscribed in mode 4. When logged in, it asks whether a pay
     * password exists, and PasswordCheckCallback applies the answer to passwordInput and
     * payPasswordMissing.
     */
    private void onCheckLoginResult(Boolean logged) {
        if (logged) {
            UserApiClient client = new UserApiClient();
            client.checkHavePayPwd(activityContext, new PasswordCheckCallback(this, activityContext, new LoadingHandler()));
        }
    }

    /**
     * Called only after the slider captcha passes. It requests a code again for the number or
     * email currently in contentInput.
     */
    private void sendVerifyCode() {
        /* 滑块验证通过后重新发送验证码 */
        if (updateInfo.getUpdateCode() == 3) {
            // Email mode repeats the bindPhone request with the email and password. Every other
            // mode repeats the bindWechat request with contentInput's text, as the get-code button
            // does in mode 4.
            presenter.bindPhone(activityContext, contentInput.getText().toString(), passwordInput.getText().toString());
        } else {
            presenter.bindWechat(context, contentInput.getText().toString());
        }
    }

    /**
     * Shown when a code reply asks for verification. Passing the captcha calls sendVerifyCode,
     * whose request is again answered through onSuccess.
     */
    private void showSwipeCaptcha() {
        SwipeCaptchaDialog captchaDialog = SwipeCaptchaDialog.newInstance();
        captchaDialog.setOnVerifiedListener(this::sendVerifyCode);
        captchaDialog.show(getSupportFragmentManager(), SwipeCaptchaDialog.class.getName());
    }

    @Override
    public void onError2(int rCode, String rMsg) {
        // Only shows the server's message as a toast; no field or timer state changes.
        ToastUtil.showToast(activityContext, rMsg);
    }

    @Override
    public void onResult(Object rData) {

    }

    @Override
    public void onSuccess(int rCode, Object rData) {
        // A result of 1056771 takes the code-request path below; every other result is treated as
        // a completed save.
        if (rCode == 1056771) {
            JSONObject verifyInfo = JSON.parseObject(rData.toString());
            // With inner code 2001 no countdown starts. The captcha is shown only when data holds
            // needVerify set to true. Missing data or a missing key shows userMsg, and needVerify
            // false does nothing.
            if (verifyInfo.getInteger("code") == 2001) {
                if (verifyInfo.getJSONObject("data") == null || StringUtils.isEmpty(verifyInfo.getJSONObject("data").toString()) || !verifyInfo.getJSONObject("data").containsKey("needVerify")) {
                    ToastUtil.showMessage(context, verifyInfo.getString("userMsg"));
                } else if (verifyInfo.getJSONObject("data").getBoolean("needVerify")) {
                    showSwipeCaptcha();
                }

            } else {
                // Any other inner code shows the message, starts the countdown, and moves focus
                // and the soft keyboard to the code field.
                ToastUtil.showMessage(context, verifyInfo.getString("userMsg"));
                // setUp normally has already built the timer; the else branch builds it when it
                // has not.
                if (countDownTimer != null) {
                    countDownTimer.start();
                } else {
                    initCountDownTimer();
                    countDownTimer.start();
                }
                verificationCodeInput.requestFocus();
                KeyboardUtil.showSoftInput(context, verificationCodeInput);
            }

        } else {
            // rData is used as the success message, and an empty one falls back to "保存成功". A null
            // rData becomes the text "null", which is not empty.
            String msg = String.valueOf(rData);
            if (StringUtils.isEmpty(msg)) {
                msg = "保存成功";
            }
            // Action 10081 carries the message to bus subscribers; the activity then finishes.
            BusEvent event = new BusEvent();
            event.setAction(10081);
            event.setObject(msg);
            BusProvider.getInstance().post(event);
            finish();
        }
    }

    @Override
    public void onMessage(String rMsg) {

    }

    @Override
    public void findViews() {
        toolbar = findViewById(R.id.toolbar);
        contentInput = findViewById(R.id.et_content);
        passwordLayout = findViewById(R.id.ll_user_password);
        passwordInput = findViewById(R.id.et_password);
        verificationCodeLayout = findViewById(R.id.ll_verification_code);
        verificationCodeInput = findViewById(R.id.et_verification_code);
        getCodeView = findViewById(R.id.tv_getcode);
        forgetPwdView = findViewById(R.id.tv_forget_pwd);
        passwordHideIcon = findViewById(R.id.iv_password_hide);
        finishButton = findViewById(R.id.tv_finish);
        // Default login-password hint. setUp may set a mode-specific hint, and
        // PasswordCheckCallback may later switch it to the pay-password hint.
        passwordInput.setHint("请输入登录密码以验证身份信息");//默认先展示登录密码
        getCodeView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        findViewById(R.id.tv_coustom_help).setOnClickListener(this);
        passwordHideIcon.setOnClickListener(this);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0
                        && updateInfo.getUpdateCode() != 1 && updateInfo.getUpdateCode() != 5
                        && (updateInfo.getUpdateCode() != 2 || StringUtils.isEmpty(passwordInput.getText().toString()))
                        && (updateInfo.getUpdateCode() == 3 || updateInfo.getUpdateCode() == 4)
                        && !StringUtils.isEmpty(passwordInput.getText().toString())) {
                    StringUtils.isEmpty(verificationCodeInput.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0
                        && (updateInfo.getUpdateCode() != 2 || StringUtils.isEmpty(contentInput.getText().toString()))
                        && (updateInfo.getUpdateCode() == 3 || updateInfo.getUpdateCode() == 4)
                        && !StringUtils.isEmpty(contentInput.getText().toString())) {
                    StringUtils.isEmpty(verificationCodeInput.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        verificationCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0
                        && (updateInfo.getUpdateCode() == 3 || updateInfo.getUpdateCode() == 4)
                        && !StringUtils.isEmpty(contentInput.getText().toString())) {
                    StringUtils.isEmpty(passwordInput.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View view) {
        // The get-code button acts only in modes 4 and 3; in other modes the click does nothing.
        if (view.getId() == R.id.tv_getcode) {
            // Mode 4 requires a non-empty number that passes ImagePicker.isMobileNumber before
            // requesting a code for it.
            if (updateInfo.getUpdateCode() == 4) {
                if (StringUtils.isEmpty(contentInput.getText().toString())) {
                    ToastUtil.showToast(context, "请输入手机号码");
                } else if (!ImagePicker.isMobileNumber(contentInput.getText().toString())) {
                    ToastUtil.showToast(context, "请输入正确的手机号码");
                } else {
                    presenter.bindWechat(context, contentInput.getText().toString());
                }
            } else if (updateInfo.getUpdateCode() == 3) {
                // Mode 3 needs a valid email and a password. When the password is empty, the
                // field's current hint is shown as the prompt.
                if (!StringUtils.isEmail(contentInput.getText().toString())) {
                    ToastUtil.showToast(context, "请输入正确的邮箱账号");
                } else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
                    ToastUtil.showToast(context, passwordInput.getHint().toString());
                } else {
                    presenter.bindPhone(activityContext, contentInput.getText().toString(), passwordInput.getText().toString());
                }

            }
        } else if (view.getId() == R.id.tv_forget_pwd) {
            //是否没有支付密码
            if (payPasswordMissing) {
                // With no pay password, opens the "updatepwd" route with flag 2 and request code
                // 10001 from this activity. Otherwise the "payPassword" route starts from the
                // context with the same flag.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                new Router.Builder()
                        .setBundle(bundle)
                        .setPath("updatepwd")
                        .setRequestCode(10001)
                        .setActivity(this)
                        .go();

            } else {
                //找回支付密码流程
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                new Router.Builder()
                        .setBundle(bundle)
                        .setPath("payPassword")
                        .setContext(context)
                        .go();
            }
        } else if (view.getId() == R.id.iv_password_hide) {
            // A visible password (HideReturnsTransformationMethod) becomes masked with the
            // ic_invisible_new icon; any other state becomes visible with ic_visible_new.
            // selectAll runs after each switch.
            if (passwordInput.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordInput.selectAll();
                passwordHideIcon.setImageResource(R.mipmap.ic_invisible_new);
            }
            else {
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordInput.selectAll();
                passwordHideIcon.setImageResource(R.mipmap.ic_visible_new);
            }
        } else if (view.getId() == R.id.tv_finish) {
            // Submit does nothing while the content field is empty, whatever the mode.
            if (!StringUtils.isEmpty(contentInput.getText().toString())) {
                if (updateInfo != null) {
                    // Each mode copies the entered values into updateInfo. Modes 1, 2, 3 and 5
                    // pass the whole object as JSON to presenter.unbindWechat. Mode 4 passes
                    // mobile, password and code as separate arguments to updateMobile.
                    switch (updateInfo.getUpdateCode()) {
                        case 1: {
                            updateInfo.setNickName(contentInput.getText().toString());
                            presenter.unbindWechat(activityContext, JSON.toJSONString(updateInfo));
                            break;
                        }
                        case 2: {
                            if (StringUtils.isEmpty(contentInput.getText().toString())) {
                                ToastUtil.showMessage(context, "请输入用户名");
                            } else if (StringUtils.isEmpty(passwordInput.getText().toString())) {
                                ToastUtil.showMessage(context, "请输入密码");
                            } else {
                                updateInfo.setUserName(contentInput.getText().toString());
                                updateInfo.setOldPassword(passwordInput.getText().toString());
                                presenter.unbindWechat(activityContext, JSON.toJSONString(updateInfo));
                            }
                            break;
                        }
                        case 3: {
                            // Only the email format is checked here. The password and code rely on
                            // the submit button staying disabled until both hold text.
                            if (!StringUtils.isEmail(contentInput.getText().toString())) {
                                ToastUtil.showMessage(context, "请输入正确的邮箱账号");
                            } else {
                                updateInfo.setEmail(contentInput.getText().toString());
                                updateInfo.setOldPassword(passwordInput.getText().toString());
                                updateInfo.setVerifyCode(verificationCodeInput.getText().toString());
                                presenter.unbindWechat(activityContext, JSON.toJSONString(updateInfo));

                            }
                            break;
                        }
                        case 4: {
                            updateInfo.setMobile(contentInput.getText().toString());
                            updateInfo.setOldPassword(passwordInput.getText().toString());
                            updateInfo.setVerifyCode(verificationCodeInput.getText().toString());
                            presenter.updateMobile(activityContext, updateInfo.getMobile(), updateInfo.getOldPassword(), updateInfo.getVerifyCode());
                            break;
                        }
                        case 5:

                            updateInfo.setRealName(contentInput.getText().toString());
                            presenter.unbindWechat(activityContext, JSON.toJSONString(updateInfo));
                            break;
                    }
                }
            }
        } else if (view.getId() == R.id.tv_coustom_help) {
            ServiceHelper.startCustomerService(activityContext, "", null, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update_info_mobile);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !DarkModeHelper.isNightModeActive(context));
        // Must be set before findViews and setUp, because the timer, the login check and the
        // presenter calls all use it.
        activityContext = this;
        findViews();
        // setUp needs the views that findViews looked up, so this order matters.
        setUp();
    }

    @Override
    public void setUp() {
        // Requires the intent to carry extras; the title falls back to "昵称" when "project" is
        // missing.
        title = getIntent().getExtras().getString("project", "昵称");
        // Without an "update" extra, a fresh UpdateInfoData is used, and its default update code
        // decides the mode.
        if (getIntent().hasExtra("update"))
            updateInfo = (UpdateInfoData) getIntent().getSerializableExtra("update");
        else updateInfo = new UpdateInfoData();
        closeText = toolbar.findViewById(R.id.close);
        toolbar.setBackTitle(" ");
        toolbar.setBackTitleColor(getResources().getColor(R.color.dark));
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(title);
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setRightTitle("");
        toolbar.getRightTitleView().setTextColor(ContextCompat.getColor(context, R.color.es_9c));
        toolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        // Bound before the mode switch, so the prefilled text that modes 1, 3 and 5 set also
        // reaches the submit check after the 200 ms wait.
        bindInputStreams();
        // Modes 1 and 5 show only the content field, 2 adds the password row, and 3 and 4 add both
        // the password and code rows. Any other code leaves the layout's defaults.
        switch (updateInfo.getUpdateCode()) {
            case 1: {
                contentInput.setText(updateInfo.getNickName());
                contentInput.setHint("请输入昵称");
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
            case 2: {
                contentInput.setHint("请输入用户名");
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
                passwordLayout.setVisibility(View.VISIBLE);
                passwordInput.setHint("请输入" + getString(R.string.comp_pririlix_short_name) + "登录密码");
                break;
            }
            case 3: {
                contentInput.setText(updateInfo.getEmail());
                contentInput.setHint("请输入新的邮箱");
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
                verificationCodeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                passwordInput.setHint("请输入" + getString(R.string.comp_pririlix_short_name) + "登录密码");
                break;
            }
            case 4: {
                toolbar.setMainTitle("更换手机号");
                contentInput.setHint("请输入新的手机号码");
                contentInput.setInputType(InputType.TYPE_CLASS_PHONE);
                verificationCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                verificationCodeLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.VISIBLE);
                passwordInput.setHint("请输入登录密码");
                // Only mode 4 checks the login state, which leads to the pay-password check in
                // onCheckLoginResult.
                BaseInfo.getInstance(activityContext).checkLogin().subscribe(this::onCheckLoginResult);
                break;
            }
            case 5: {
                contentInput.setText(updateInfo.getRealName());
                contentInput.setHint("请输入真实姓名");
                contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            }
        }
        presenter = new UserProfilePresenter(this);
        // Built last so the timer length follows the update code that setUp has just settled.
        initCountDownTimer();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no tick or finish touches the views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
