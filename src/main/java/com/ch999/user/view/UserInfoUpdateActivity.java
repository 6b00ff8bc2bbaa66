/*
 * Edits a single profile field of the signed-in user, choosing the mode from the updateCode of the
 * serialized "update" extra: 1 nickname, 2 username plus password, 3 email and 4 mobile (each with
 * password and verification code), and 5 real name. onCreate must run initViews before initData,
 * since initData configures the views bound there and then builds the presenter and countdown. The
 * toolbar's save button fills UpdateInfoData and hands it to UserProfilePresenter, and results
 * arrive in onSuccess or onFail. Modes 2 and 4 also ask whether a pay password exists, and
 * PasswordCheckCallback then writes passwordEdit's hint and needUpdatePwd, which steer the
 * forget-password link.
 */
package com.ch999.user.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtil;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.presenter.UserProfilePresenter;
import com.ch999.user.request.UserApiClient;
import com.ch999.user.request.UserCallbacks;
import com.ch999.util.FullScreenUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.KeyboardUtils;

import j6.c_2;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

@c_2("userInfo/Update")
public class UserInfoUpdateActivity extends PririlixBaseActivity implements UserCallbacks.SimpleCallback, View.OnClickListener {
    /**
     * Set to this in onCreate; the timer callbacks skip every view update while it is still null.
     */
    private Context context;
    /**
     * Read from the intent in initData, then filled with the entered values and serialized to JSON
     * on save; its updateCode picks the mode throughout this class.
     */
    private UpdateInfoData updateInfo;
    private String project = "昵称";
    private MDToolbar toolbar;
    private EditText contentEdit;
    /**
     * Package-private so PasswordCheckCallback can replace its hint; that hint is also reused as
     * the error toast when the field is empty on a code request.
     */
    EditText passwordEdit;
    private LinearLayout passwordLayout;
    private LinearLayout verificationLayout;
    private TextView verificationLine;
    private EditText verificationEdit;
    private ImageView passwordToggle;
    private TextView getCodeButton;
    private TextView tipsView;
    private TextView forgetPwdView;
    private TextView closeView;
    private UserProfilePresenter presenter;
    /**
     * Created in initData and restarted on each code-sent response; cancelled in onDestroy so no
     * tick touches views after the activity is destroyed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Written by PasswordCheckCallback: true when the server reports no pay password. It stays
     * false in modes 1, 3 and 5, which never run the check, so the forget-password link there
     * opens the payPassword route.
     */
    boolean needUpdatePwd = false;

    /**
     * Builds the timer without starting it; onSuccess starts it. Email mode (3) counts 180000 ms
     * and every other mode 60000 ms, ticking every 1000 ms. It reads updateInfo, so it must run
     * after initData has set that field.
     */
    private void initCountDownTimer() {
        this.countDownTimer = new CountDownTimer(this.updateInfo.getUpdateCode() == 3 ? 180000L : 60000L, 1000L) {

            @Override
            public void onFinish() {
                // When the count ends, the button turns back into a clickable red retry button
                // with smaller text.
                if (UserInfoUpdateActivity.this.context != null) {
                    UserInfoUpdateActivity.this.getCodeButton.setText("重新获取");
                    UserInfoUpdateActivity.this.getCodeButton.setTextColor(UserInfoUpdateActivity.this.activityContext.getResources().getColor(R.color.es_red1));
                    UserInfoUpdateActivity.this.getCodeButton.setBackground(UserInfoUpdateActivity.this.activityContext.getResources().getDrawable(R.drawable.cornerbg_red));
                    UserInfoUpdateActivity.this.getCodeButton.setTextSize(11);
                    UserInfoUpdateActivity.this.getCodeButton.setClickable(true);
                }
            }

            @Override
            public void onTick(long j) {
                if (UserInfoUpdateActivity.this.context != null) {
                    // Shows whole seconds left by integer division, e.g. j = 59500 gives 59 and
                    // the label "59s".
                    UserInfoUpdateActivity.this.getCodeButton.setText(Html.fromHtml((j / 1000) + "s"));
                    UserInfoUpdateActivity.this.getCodeButton.setTextColor(UserInfoUpdateActivity.this.activityContext.getResources().getColor(R.color.es_gr));

                    // A grey-outlined white rounded background is rebuilt on each tick, and clicks
                    // stay disabled until onFinish.
                    GradientDrawable normal = new GradientDrawable();
                    normal.setCornerRadius(AlertDialogUtil.dp2px(UserInfoUpdateActivity.this.context, 12f));
                    normal.setStroke(AlertDialogUtil.dp2px(UserInfoUpdateActivity.this.context, 0.5f), UserInfoUpdateActivity.this.context.getResources().getColor(R.color.es_gr));

                    normal.setColor(UserInfoUpdateActivity.this.context.getResources().getColor(R.color.es_w));
                    UserInfoUpdateActivity.this.getCodeButton.setBackgroundDrawable(normal);
                    UserInfoUpdateActivity.this.getCodeButton.setClickable(false);
                }
            }
        };
    }

    private void checkLoginStatus() {
        // checkLogin emits whether the user is logged in; the pay-password request runs only when
        // that value is true.
        BaseInfo.getInstance(this.context).checkLogin().subscribe(isLoggedIn -> requestPasswordCheck(isLoggedIn));
    }

    private void requestPasswordCheck(Boolean isLoggedIn) {
        if (isLoggedIn) {
            // The callback is given this activity and writes its hint and needUpdatePwd once the
            // answer arrives.
            new UserApiClient().checkHavePayPwd(this.context, new PasswordCheckCallback(this, this.context, new LoadingHandler()));
        }
    }

    /**
     * Darkens the toolbar close view when the content field holds any text and greys it (es_9c)
     * when the field is empty.
     */
    private void updateConfirmColor(CharSequence text) {
        if (text.length() > 0) {
            this.closeView.setTextColor(this.contentEdit.getResources().getColor(R.color.font_dark2));
        } else {
            this.closeView.setTextColor(this.contentEdit.getResources().getColor(R.color.es_9c));
        }
    }

    private static void ignoreError(Throwable th) {
    }

    @Override
    public void onFail(int code, String message) {
        ToastUtil.showError(this.context, message);
    }

    @Override
    public void onSuccess(int code, Object json) {
        // Only this response code is treated as a sent verification code: the server message is
        // toasted, the countdown is (re)started, and focus and the keyboard move to the code
        // field. The null check covers a timer not built yet.
        if (code == 1056771) {
            ToastUtil.showSuccess(this.activityContext, String.valueOf(json));
            if (this.countDownTimer == null) {
                initCountDownTimer();
            }
            this.countDownTimer.start();
            this.verificationEdit.requestFocus();
            KeyboardUtils.showSoftInput(this.activityContext, this.verificationEdit);
            return;
        }
        // Any other success counts as a saved field: the server message, or a default success text
        // when it is empty, is posted on the bus with action 10081, and then the screen closes.
        String toastMessage = String.valueOf(json);
        String shownMessage = StringUtils.isEmpty(toastMessage) ? "保存成功" : toastMessage;
        BusEvent busEvent = new BusEvent();
        busEvent.setAction(10081);
        busEvent.setContent(shownMessage);
        com.scorpio.mylib.ottoBusProvider.BusProvider.getInstance().post(busEvent);
        finish();
    }

    @Override
    public void onMessage(String json) {
    }

    /**
     * Binds views and click listeners only, leaving the mode-specific layout to initData. The
     * password hint starts as the login-password prompt and may later be replaced by
     * PasswordCheckCallback.
     */
    @Override
    public void initViews() {
        this.toolbar = (MDToolbar) findViewById(R.id.toolbar);
        this.contentEdit = (EditText) findViewById(R.id.et_content);
        this.passwordLayout = (LinearLayout) findViewById(R.id.ll_user_password);
        this.passwordEdit = (EditText) findViewById(R.id.et_password);
        this.verificationLayout = (LinearLayout) findViewById(R.id.ll_verification_code);
        this.verificationEdit = (EditText) findViewById(R.id.et_verification_code);
        this.getCodeButton = (TextView) findViewById(R.id.tv_getcode);
        this.forgetPwdView = (TextView) findViewById(R.id.tv_forget_pwd);
        this.verificationLine = (TextView) findViewById(R.id.line_verification_code);
        this.passwordToggle = (ImageView) findViewById(R.id.iv_password_hide);
        this.tipsView = (TextView) findViewById(R.id.tv_tips);
        this.passwordEdit.setHint("请输入登录密码以验证身份信息");
        this.getCodeButton.setOnClickListener(this);
        this.forgetPwdView.setOnClickListener(this);
        this.passwordToggle.setOnClickListener(this);
        this.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.length() > 0 && UserInfoUpdateActivity.this.updateInfo.getUpdateCode() != 1 && UserInfoUpdateActivity.this.updateInfo.getUpdateCode() != 5 && (UserInfoUpdateActivity.this.updateInfo.getUpdateCode() != 2 || StringUtils.isEmpty(UserInfoUpdateActivity.this.passwordEdit.getText().toString()))) {
                    if (UserInfoUpdateActivity.this.updateInfo.getUpdateCode() == 3 || UserInfoUpdateActivity.this.updateInfo.getUpdateCode() == 4) {
                        if (!StringUtils.isEmpty(UserInfoUpdateActivity.this.passwordEdit.getText().toString())) {
                            StringUtils.isEmpty(UserInfoUpdateActivity.this.verificationEdit.getText().toString());
                        }
                    }
                }
            }
        });
        this.passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.length() > 0 && (UserInfoUpdateActivity.this.updateInfo.getUpdateCode() != 2 || StringUtils.isEmpty(UserInfoUpdateActivity.this.contentEdit.getText().toString()))) {
                    if (UserInfoUpdateActivity.this.updateInfo.getUpdateCode() == 3 || UserInfoUpdateActivity.this.updateInfo.getUpdateCode() == 4) {
                        if (!StringUtils.isEmpty(UserInfoUpdateActivity.this.contentEdit.getText().toString())) {
                            StringUtils.isEmpty(UserInfoUpdateActivity.this.verificationEdit.getText().toString());
                        }
                    }
                }
            }
        });
        this.verificationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.length() > 0) {
                    if ((UserInfoUpdateActivity.this.updateInfo.getUpdateCode() == 3 || UserInfoUpdateActivity.this.updateInfo.getUpdateCode() == 4) && !StringUtils.isEmpty(UserInfoUpdateActivity.this.contentEdit.getText().toString())) {
                        StringUtils.isEmpty(UserInfoUpdateActivity.this.passwordEdit.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void onPageReady() {
    }

    @Override
    public void onClick(View v) {
        // Code requests exist only in modes 4 and 3; a click in any other mode does nothing.
        if (v.getId() == R.id.tv_getcode) {
            // Mobile mode checks in order that a number is present, that it passes
            // ImagePicker.isMobileNumber, and that a password is present, stopping with a toast at
            // the first failure. The password is not passed with this code request.
            if (this.updateInfo.getUpdateCode() == 4) {
                if (StringUtils.isEmpty(this.contentEdit.getText().toString())) {
                    ToastUtil.showError(this.activityContext, "请输入手机号码");
                    return;
                } else if (!ImagePicker.isMobileNumber(this.contentEdit.getText().toString())) {
                    ToastUtil.showError(this.activityContext, "请输入正确的手机号码");
                    return;
                } else if (StringUtils.isEmpty(this.passwordEdit.getText().toString())) {
                    // Toasting the current hint makes the message match whichever password, login
                    // or pay, the screen is asking for.
                    ToastUtil.showError(this.activityContext, this.passwordEdit.getHint().toString());
                    return;
                } else {
                    this.presenter.sendMobileCode(this.activityContext, this.contentEdit.getText().toString());
                }
            } else if (this.updateInfo.getUpdateCode() == 3) {
                // Email mode validates the address and then the password, and passes both to the
                // code request.
                if (!StringUtils.isEmail(this.contentEdit.getText().toString())) {
                    ToastUtil.showError(this.activityContext, "请输入正确的邮箱账号");
                    return;
                } else if (StringUtils.isEmpty(this.passwordEdit.getText().toString())) {
                    ToastUtil.showError(this.activityContext, this.passwordEdit.getHint().toString());
                    return;
                } else {
                    this.presenter.sendEmailCode(this.context, this.contentEdit.getText().toString(), this.passwordEdit.getText().toString());
                }
            }
        } else if (v.getId() == R.id.tv_forget_pwd) {
            // true means the server reported no pay password, so the link opens the updatepwd
            // route for a result with request code 10001; otherwise it opens payPassword. Both
            // routes receive flag 2.
            if (needUpdatePwd) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                new com.scorpio.mylib.Routers.Router
                        .Builder()
                        .bundle(bundle)
                        .url("updatepwd")
                        .requestCode(10001)
                        .activity(this)
                        .go();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                new com.scorpio.mylib.Routers.Router
                        .Builder()
                        .bundle(bundle)
                        .url("payPassword")
                        .context(this.activityContext)
                        .go();
            }

        } else if (v.getId() == R.id.iv_password_hide) {
            // Compares against the shared HideReturns singleton: if the text is shown plainly it
            // is masked, otherwise it is shown. selectAll reselects the text after the swap, and
            // the icon follows the new state.
            if (this.passwordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.passwordEdit.selectAll();
                this.passwordToggle.setImageResource(R.mipmap.ic_invisible_new);
                return;
            }
            this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.passwordEdit.selectAll();
            this.passwordToggle.setImageResource(R.mipmap.ic_visible_new);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before every findViewById, and initViews before initData,
        // because initData uses the toolbar and layouts bound there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !DarkModeHelper.isNightModeActive(activityContext));
        this.context = this;
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onData(Object data) {
    }

    @Override
    public void initData() {
        this.project = getIntent().getExtras().getString("project", "昵称");
        // Without an update extra a fresh UpdateInfoData is used, and its default updateCode
        // decides the mode.
        if (getIntent().hasExtra("update")) {
            this.updateInfo = (UpdateInfoData) getIntent().getSerializableExtra("update");
        } else {
            this.updateInfo = new UpdateInfoData();
        }
        this.closeView = (TextView) this.toolbar.findViewById(R.id.close);
        this.toolbar.setBackTitle(" ");
        this.toolbar.setBackTitleColor(getResources().getColor(R.color.dark));
        this.toolbar.setBackIcon(R.mipmap.icon_back_black);
        this.toolbar.setMainTitle("修改" + this.project);
        this.toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        this.toolbar.setRightTitle("保存");
        this.toolbar.getRightTitleView().setTextColor(ContextCompat.getColor(this.activityContext, R.color.es_9c));
        this.toolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));
        this.toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                UserInfoUpdateActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // Save does nothing while the content field is empty; otherwise each mode copies
                // its fields into updateInfo before calling the presenter.
                if (!StringUtils.isEmpty(UserInfoUpdateActivity.this.contentEdit.getText().toString()) && UserInfoUpdateActivity.this.updateInfo != null) {
                    int updateCode = UserInfoUpdateActivity.this.updateInfo.getUpdateCode();
                    if (updateCode != 1) {
                        if (updateCode != 2) {
                            if (updateCode != 3) {
                                if (updateCode != 4) {
                                    // Real-name mode (5) passes the whole model as JSON; an
                                    // unmatched code returns without any request.
                                    if (updateCode == 5) {
                                        UserInfoUpdateActivity.this.updateInfo.setRealName(UserInfoUpdateActivity.this.contentEdit.getText().toString());
                                        UserInfoUpdateActivity.this.presenter.updateUserInfo(UserInfoUpdateActivity.this.context, JSON.toJSONString(UserInfoUpdateActivity.this.updateInfo));
                                        return;
                                    }
                                    return;
                                }
                                // Mobile mode (4) stores the number, password and code on the
                                // model but passes them to updateMobile as separate arguments
                                // instead of JSON.
                                UserInfoUpdateActivity.this.updateInfo.setMobile(UserInfoUpdateActivity.this.contentEdit.getText().toString());
                                UserInfoUpdateActivity.this.updateInfo.setOldPassword(UserInfoUpdateActivity.this.passwordEdit.getText().toString());
                                UserInfoUpdateActivity.this.updateInfo.setVerifyCode(UserInfoUpdateActivity.this.verificationEdit.getText().toString());
                                UserInfoUpdateActivity.this.presenter.updateMobile(UserInfoUpdateActivity.this.context, UserInfoUpdateActivity.this.updateInfo.getMobile(), UserInfoUpdateActivity.this.updateInfo.getOldPassword(), UserInfoUpdateActivity.this.updateInfo.getVerifyCode());
                                return;
                            } else if (!StringUtils.isEmail(UserInfoUpdateActivity.this.contentEdit.getText().toString())) {
                                ToastUtil.showWarning(UserInfoUpdateActivity.this.activityContext, "请输入正确的邮箱账号");
                                return;
                            } else {
                                UserInfoUpdateActivity.this.updateInfo.setEmail(UserInfoUpdateActivity.this.contentEdit.getText().toString());
                                UserInfoUpdateActivity.this.updateInfo.setOldPassword(UserInfoUpdateActivity.this.passwordEdit.getText().toString());
                                UserInfoUpdateActivity.this.updateInfo.setVerifyCode(UserInfoUpdateActivity.this.verificationEdit.getText().toString());
                                UserInfoUpdateActivity.this.presenter.updateUserInfo(UserInfoUpdateActivity.this.context, JSON.toJSONString(UserInfoUpdateActivity.this.updateInfo));
                                return;
                            }
                        } else if (StringUtils.isEmpty(UserInfoUpdateActivity.this.contentEdit.getText().toString())) {
                            ToastUtil.showWarning(UserInfoUpdateActivity.this.activityContext, "请输入用户名");
                            return;
                        } else if (StringUtils.isEmpty(UserInfoUpdateActivity.this.passwordEdit.getText().toString())) {
                            ToastUtil.showWarning(UserInfoUpdateActivity.this.activityContext, "请输入密码");
                            return;
                        } else {
                            UserInfoUpdateActivity.this.updateInfo.setUserName(UserInfoUpdateActivity.this.contentEdit.getText().toString());
                            UserInfoUpdateActivity.this.updateInfo.setOldPassword(UserInfoUpdateActivity.this.passwordEdit.getText().toString());
                            UserInfoUpdateActivity.this.presenter.updateUserInfo(UserInfoUpdateActivity.this.context, JSON.toJSONString(UserInfoUpdateActivity.this.updateInfo));
                            return;
                        }
                    } else {
                        // Nickname mode (1) needs only the new name.
                        UserInfoUpdateActivity.this.updateInfo.setNickName(UserInfoUpdateActivity.this.contentEdit.getText().toString());
                        UserInfoUpdateActivity.this.presenter.updateUserInfo(UserInfoUpdateActivity.this.context, JSON.toJSONString(UserInfoUpdateActivity.this.updateInfo));
                    }
                }
            }
        });
        // skip(1) drops the value RxTextView emits on subscribe. debounce waits 200 ms after the
        // last edit and runs on a background scheduler, so observeOn brings updateConfirmColor
        // back to the main thread. Subscribing before the setText calls below means a prefilled
        // value still recolours the close view. Errors are dropped.
        RxTextView.textChanges(this.contentEdit).skip(1).debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> updateConfirmColor(text), th -> ignoreError(th));
        // In the mode setup, input types 1 and 3 are the platform's plain-text and phone classes,
        // and setVisibility(0) is VISIBLE. LengthFilter caps the nickname at 10, the username at
        // 20 and the real name at 11 characters.
        int updateCode = this.updateInfo.getUpdateCode();
        if (updateCode == 1) {
            this.contentEdit.setText(this.updateInfo.getNickName());
            this.contentEdit.setHint("请输入昵称");
            this.tipsView.setVisibility(0);
            this.tipsView.setText("限制1~10个中文、英文、数字、符号或它们的组合，请勿输入敏感词汇");
            this.contentEdit.setInputType(1);
            this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else if (updateCode == 2) {
            this.contentEdit.setText(this.updateInfo.getUserName());
            this.contentEdit.setHint("请输入用户名");
            this.tipsView.setVisibility(0);
            // limit 1~20 Chinese, English, numbers, symbols or combinations of them
            this.tipsView.setText("限制1~20个中文、英文、数字、符号或它们的组合");
            this.contentEdit.setInputType(1);
            this.passwordLayout.setVisibility(0);
            this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            // Username mode runs the login and pay-password check, which can swap the password
            // hint. Mobile mode (4) does the same, but email mode (3) does not.
            checkLoginStatus();
        } else if (updateCode == 3) {
            this.contentEdit.setHint("请输入新的邮箱");
            this.contentEdit.setInputType(1);
            this.verificationLayout.setVisibility(0);
            this.verificationLine.setVisibility(0);
            this.passwordLayout.setVisibility(0);
        } else if (updateCode == 4) {
            this.contentEdit.setHint("请输入新的手机号码");
            this.contentEdit.setInputType(3);
            this.verificationLayout.setVisibility(0);
            this.verificationLine.setVisibility(0);
            this.passwordLayout.setVisibility(0);
            checkLoginStatus();
        } else if (updateCode == 5) {
            this.contentEdit.setText(this.updateInfo.getRealName());
            this.contentEdit.setHint("请输入姓名");
            this.contentEdit.setInputType(1);
            this.tipsView.setVisibility(0);
            this.tipsView.setText("限制1~11个中文、英文或符号");
            this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        // The presenter is given this activity, which implements the onSuccess and onFail
        // callbacks above.
        this.presenter = new UserProfilePresenter(this);
        // The timer is built here once the mode is known, so its 60 s or 180 s length stays fixed
        // for the life of the screen.
        initCountDownTimer();
    }

}
