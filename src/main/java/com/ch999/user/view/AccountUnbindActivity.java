/*
 * Builds the unbind form from the intent's type and posts the unbind with that type, the openid
 * and the typed value. onCreate sets the title, the account label, and which of the input and the
 * get-code button are shown. sendCode requests a code for the stored mobile number, and unbind
 * posts the form. Both answers go through Reply, which shows the server's message. Only for the
 * unbind answer does Reply also post the bus event and finish the screen.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.ObjectCallback;
import com.ch999.user.R;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.LoadingHandler;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import config.ApiConfig;
import okhttp3.Call;
import router.Route;

/**
 * Unbinds a third-party account (route "accountUnbind"): type 1 WeChat with the login password,
 * 3 WeChat with an SMS code to the user's phone, 2 QQ. Success closes the chooser (bus action
 * 10091) and this screen.
 */
@Route(value = "accountUnbind", intParams = {"type"}, stringParams = {"openid", "unionid", "nickName"})
public class AccountUnbindActivity extends BaseActivity {
    private int type;
    private EditText input;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_unbind);
        // A missing type falls back to 2, the QQ case, which needs no typed value.
        type = getIntent().getIntExtra("type", 2);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        // Any type other than 2 is titled as WeChat, so types 1 and 3 share the WeChat wording.
        toolbar.setMainTitle(type == 2 ? "解绑QQ" : "解绑微信");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        String nickName = getIntent().getStringExtra("nickName");
        ((TextView) findViewById(R.id.tv_unbind_account)).setText((type == 2 ? "QQ账号：" : "微信账号：")
                + (nickName == null ? "" : nickName));
        input = findViewById(R.id.et_unbind_input);
        TextView getCode = findViewById(R.id.tv_unbind_getcode);
        // Type 2 hides the input. Type 3 shows the get-code button and a code hint. Type 1 keeps
        // the input with a password hint and no button.
        input.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        input.setHint(type == 3 ? "请输入短信验证码" : "请输入登录密码");
        getCode.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        getCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_unbind).setOnClickListener(v -> unbind());
    }

    // The code is requested through the find-password endpoint for the mobile number held in
    // BaseInfo; no number is typed here.
    private void sendCode() {
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/sendFindPwdCode/v1")
                .param("mobile", BaseInfo.getInstance(context).getInfo().getUserMobile())
                .tag(this).build().execute(new Reply(false));
    }

    private void unbind() {
        String value = input.getText().toString();
        // Types 1 and 3 stop here on an empty value, showing the input's hint as the prompt; type
        // 2 goes on with the empty, hidden input.
        if (type != 2 && value.isEmpty()) {
            ToastUtil.showToast(context, input.getHint());
            return;
        }
        // The value is sent as code for type 3 and as password otherwise, so for type 2 an empty
        // password is sent.
        new HttpRequest().post()
                .url(ApiConfig.getApiUrl() + "user/unbindThirdAccount/v1")
                .intParam("type", type)
                .param("openid", getIntent().getStringExtra("openid"))
                .param(type == 3 ? "code" : "password", value)
                .tag(this).build().execute(new Reply(true));
    }

    /** Shows the server's message; after an unbind it also closes the chooser and this screen. */
    private class Reply extends ObjectCallback<String> {
        /**
         * True only for the unbind request; the code request passes false, so receiving a code
         * never closes the screen.
         */
        private final boolean unbound;

        Reply(boolean unbound) {
            super(AccountUnbindActivity.this, new LoadingHandler());
            this.unbound = unbound;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            ToastUtil.showToast(context, e.getMessage());
        }

        @Override
        public void onSucc(Object response, String msg, String raw, int id) {
            ToastUtil.showToast(context, String.valueOf(response));
            if (unbound) {
                BusEvent event = new BusEvent();
                event.setAction(10091);
                BusProvider.getInstance().post(event);
                finish();
            }
        }
    }
}
