/*
 * Lets staff enter a device serial number, choose new or second-hand, and start a show-play demo
 * after a location-backed verification. onCreate binds the views in initView. setUp then creates
 * the loading dialog and presenter, fills the shop name from intent extras and selects new by
 * default. Tapping OK checks the input, stores it in imei, asks for permission and then locates;
 * the location and the selection go to the presenter's verify call. Results come back through the
 * ShowPlayView methods onVerifySuccess and onError, and both close the loading dialog.
 */
package com.ch999.product.view.activity;

import product.detail.view.ShowPlayView;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.helper.PermissionHelper;
import com.ch999.jiujibase.util.ImeiCache;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.helper.ShowPlayStore;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.view.ShowService;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.LocationInfo;

import router.Route;

import java.util.Date;

import kotlin.Unit;

@Route(value = "showplaysetting")
public class ShowPlaySettingActivity extends PririlixBaseActivity implements View.OnClickListener, ShowPlayView {

    private MDToolbar toolbar;
    private Button btnOk;
    private EditText shopnameEdit;
    private EditText ppidEdit;
    /**
     * Shop name and shop id from the intent extras; both stay null unless the intent carries both
     * storesName and dpId.
     */
    private String storesName;
    /**
     * Serial number typed by the user, set on each OK tap with non-empty input; it is separate
     * from the device identifier read through StringUtils.getImei.
     */
    private String imei;
    private Dialog mProgressDialog;
    private ShowPlayPresenter mPresenter;
    private String shopId;

    private LinearLayout llMachineNew;
    private ImageView ivNewCheck;
    private LinearLayout llMachineSecond;
    private ImageView ivSecondCheck;
    private TextView title2;
    /**
     * Holds "new" or "secondHand" once updateMachineTypeView has run, which setUp does; it is
     * empty before that.
     */
    private String machineType = "";

    /**
     * Passed to the permission helper as its callback, so it returns a Unit for the Kotlin
     * function type; the value actually returned is null.
     */
    private Unit startVerify() {
        locateAndVerify();
        return null;
    }

    /**
     * Shows the loading dialog before locating; each failure path below dismisses it, while the
     * success path leaves it open until the presenter reports back.
     */
    private void locateAndVerify() {
        mProgressDialog.show();
        LocationHelper.obtain().observeLocationWithPermission(this, false)
                .subscribe(new LocationCallback() {
                    @Override
                    public void onError(Throwable e) {
                        ThreadUtils.runOnUiThread(() -> {
                            mProgressDialog.dismiss();
                            ToastUtil.showToast(ShowPlaySettingActivity.this.context, "定位失败，请确认定位权限或服务是否已打开");
                        });
                    }

                    @Override
                    public void onSuccess(LocationInfo locationInfo) {
                        // If the activity is no longer alive, the callback returns at once without
                        // verifying and without closing the dialog.
                        if(!isAlive()){
                            return;
                        }
                        // A location counts only when it is non-null with code 0. The selection
                        // maps to "1" for new and "2" for anything else, and latitude and
                        // longitude are sent as strings.
                        if (locationInfo != null && locationInfo.getCode() == 0) {
                            mPresenter.verify(StringUtils.getImei(ShowPlaySettingActivity.this.context), imei, locationInfo.getLatitude() + "", locationInfo.getLongitude() + "", ImagePicker.getUuid(), machineType.equals("new") ? "1":"2",shopId);
                        } else {
                            ThreadUtils.runOnUiThread(() -> {
                                mProgressDialog.dismiss();
                                ToastUtil.showToast(ShowPlaySettingActivity.this.context, "定位失败，请确认定位权限或服务是否已打开");
                            });
                        }
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showplaysetting);
        initView();
        setUp();
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        shopnameEdit = findViewById(R.id.shopname);
        ppidEdit = findViewById(R.id.ppid);
        llMachineNew = findViewById(R.id.ll_machine_new);
        ivNewCheck = findViewById(R.id.iv_new_check);
        llMachineSecond = findViewById(R.id.ll_machine_second);
        ivSecondCheck = findViewById(R.id.iv_second_check);
        title2 = findViewById(R.id.title2);
        llMachineNew.setOnClickListener(this);
        llMachineSecond.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setUp() {
        mProgressDialog = new LoadingDialog(context);
        mPresenter = new ShowPlayPresenter(this, this);
        // Both extras are needed; with only one, neither field is read and the shop name box is
        // given null text.
        if (getIntent().hasExtra("storesName") && getIntent().hasExtra("dpId")) {
            storesName = getIntent().getExtras().getString("storesName");
            shopId = getIntent().getExtras().getString("dpId");
        }
        shopnameEdit.setText(storesName);
        toolbar.setBackIcon(R.mipmap.ic_close_tr, AlertDialogUtil.dpToPx(context, 22.0F), AlertDialogUtil.dpToPx(context, 22.0F));
        toolbar.setRightTitle("");
        toolbar.setBackTitle("");
        toolbar.setBackVisibility(View.GONE);
        toolbar.setMainTitle("机型演示");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        ppidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button's background shows whether text exists. The text colour is the
                // same in both cases and the button stays clickable, so the empty check lives in
                // onClick.
                if (s.length() > 0) {
                    btnOk.setBackgroundResource(R.drawable.bg_btn_coupon_confirm_selector);
                    btnOk.setTextColor(getResources().getColor(R.color.es_w));
                } else {
                    btnOk.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile_unselected);
                    btnOk.setTextColor(getResources().getColor(R.color.es_w));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // New machine is the default selection each time setUp runs.
        llMachineNew.setSelected(true);
        llMachineSecond.setSelected(false);
        updateMachineTypeView();
    }

    @Override
    public void onGoodsInfoLoaded(GoodsInfoApp mGoodsInfoApp) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String ppidInputValue = ppidEdit.getText().toString();
            if (TextUtils.isEmpty(ppidInputValue)) {
                ToastUtil.showShortToast(context, "请输入串号");
                return;
            }
            // The value is kept as typed, with no trimming, so input made only of spaces passes
            // the empty check.
            imei = ppidInputValue;

            // Verification starts through startVerify only once the permission helper calls back.
            PermissionHelper.requestPermission(this, this::startVerify);
        } else if (v.getId() == R.id.ll_machine_new) {
            llMachineNew.setSelected(true);
            llMachineSecond.setSelected(false);
            updateMachineTypeView();
        } else if (v.getId() == R.id.ll_machine_second) {
            llMachineNew.setSelected(false);
            llMachineSecond.setSelected(true);
            updateMachineTypeView();
        }
    }

    private void updateMachineTypeView() {
        // The selected state of the new-machine row decides everything here: when it is not
        // selected, second-hand is assumed. The title and hint below are set the same for both
        // choices.
        if (llMachineNew.isSelected()) {
            ivNewCheck.setImageResource(R.mipmap.icon_check_true_cart);
            ivSecondCheck.setImageResource(R.mipmap.icon_check_false_cart);
            this.machineType = "new";
        } else {
            ivSecondCheck.setImageResource(R.mipmap.icon_check_true_cart);
            ivNewCheck.setImageResource(R.mipmap.icon_check_false_cart);
            this.machineType = "secondHand";
        }

        title2.setText("输入串号");
        ppidEdit.setHint("请输入本机的串号");
    }

    @Override
    public void onVerifySuccess(ShowPlayVerifyBean showPlayVerifyBean) {
        mProgressDialog.dismiss();
        // Records the server's version flag and caches the serial before the demo starts.
        ShowPlayStore.INSTANCE.setNewVersion(showPlayVerifyBean.isNewVersion());
        ImeiCache.getInstance().setImei(imei);
        // Logs the stored LAST_INTERCEPTOR_TIME, or 0 when it is absent.
        LogUtil.log("last====" + PreferenceManager
                .getDefaultSharedPreferences(this.context)
                .getLong("LAST_INTERCEPTOR_TIME", 0L));
        // 验证通过，进入演示，并写入记录
        Bundle bundle = new Bundle();
        // The ppid key carries the goods number from the response, while productPpid carries the
        // response's ppid.
        bundle.putString("ppid", showPlayVerifyBean.getGoodsNb());
        bundle.putString("shopId", shopId);
        bundle.putString("productPpid", showPlayVerifyBean.getPpid());
        bundle.putString("imei", imei);
        bundle.putString("machineType",machineType);
        try {
            // Drops the first and last characters of the shop name; for example, a 6-character
            // name yields its characters at indexes 1 through 4. A null name, or one shorter than
            // 2 characters, throws. The exception is caught, and the bundle then has no area key.
            bundle.putString("area", storesName.substring(1, storesName.length() - 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ShowPlayStore store = ShowPlayStore.INSTANCE;

        // After the demo is launched, the store gets the current time as its start time, play
        // status 0 and cleared state, and then ShowService is started.
        store.startShowPlay(this.context, false, bundle, false);
        store.setStartTime(new Date().getTime());
        store.setPlayStatus(0);
        store.clearState();
        startService(new Intent(this.context, ShowService.class));
    }

    @Override
    public void onError(Exception e) {
        mProgressDialog.dismiss();
        // Shows the exception message as a toast after closing the dialog, so the user can tap OK
        // again.
        ToastUtil.showShortToast(this.context, e.getMessage());
    }
}
