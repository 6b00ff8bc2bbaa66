/*
 * Screen for signing up for a restock or price-drop notice on one product, chosen by the "type"
 * extra, with the user's phone and either a pickup store or a delivery address. initData reads the
 * extras and the saved preference, picks the delivery way, and asks StorePresenter for stores or
 * addresses. The StoreView callbacks fill selectedStore or selectedAddress, and
 * refreshDeliveryInfo renders the current one. The pending flags make each list load once, and bus
 * events bring city changes and addresses picked elsewhere. onClick validates the input and
 * submits, and onSubmitSuccess shows a dialog whose buttons close the screen.
 */
package com.ch999.cart.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CollectionUtils;
import com.ch999.baseres.permission.PermissionHelper;
import com.ch999.cart.R;
import com.ch999.cart.presenter.StorePresenter;
import com.ch999.cart.widget.StorePickerView;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.DialogUtil;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.util.BaseData;
import com.monkeylu.fastandroid.safe.SafeDialog;
import com.scorpio.baselib.http.HttpClient;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import config.AppConfig;
import prefs.PrefStore;
import router.Route;
import utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The router passes addressId and cityId as ints, which initData reads with getIntExtra; type,
 * ppid, price, storeId and the other values are read as string extras.
 */
@Route(value = "productSaleNotify", intParams = {"addressId", "cityId"})
public class ProductOnSaleNotifyActivity extends PririlixBaseActivity implements StorePresenter.StoreView {
    // These values are matched against the parsed "type" extra; any other value leaves both layout
    // sections as inflated, and onClick then submits nothing.
    public static final int TYPE_PRICE_DROP = 2;
    public static final int TYPE_STOCK_IN = 1;
    private static final int CODE_NONE = 0;
    private TextView tvCurrentPrice, tvContent, tvTitle, tvProductName;
    private EditText etAdmirePrice, etPhone;
    private StorePickerView storeSelector;
    private View vAdmirePrice, vCurrentPrice, vProductName;
    private int type;
    private String ppid;
    private String price;
    private StorePresenter presenter;
    View mainBackground;
    View content;
    TextView tvDeliveryWay, tvUserInfo, tvDefault, tvAddress;
    // deliveryWay uses the same 1 and 2 as WAY_STORE and WAY_DELIVERY; cityId starts at the
    // default that initData also falls back to when the stored city is 0.
    private int deliveryWay = 1, cityId = 530102;
    List<StoreBean> stores = new ArrayList<>();
    private BottomDialog deliveryDialog;
    private boolean maskShowing;
    private String storeId, cityName;
    // Each flag stays true until that list's first load is handled, so switching the delivery way
    // later refetches only a list that has never arrived.
    private boolean addressLoadPending = true, storeLoadPending = true;
    // Set when a city-change bus event starts a store reload, and cleared by the store load
    // callbacks.
    private boolean cityChanged = false;
    private AddressBean selectedAddress;
    private final int WAY_STORE = 1, WAY_DELIVERY = 2;
    private int addressId;
    private StoreBean selectedStore;

    private void openCitySelector() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 8);
        new Router.Builder().build("AllCity").requestCode(100).bundle(bundle).activity(this).go();
    }

    // Saves the chosen way to PrefStore so initData starts with it next time. It then fetches the
    // matching list on first use or re-renders the cached selection, and dismisses the dialog in
    // either case.
    private void onDeliveryWaySelected(int checkId) {
        if (checkId == R.id.btn_get_in_store) {
            deliveryWay = 1;
            new PrefStore(context).putInt("SaleNotifyDeliveryWay", deliveryWay);
            tvDeliveryWay.setText("到店自取");
            if (storeLoadPending) {
                presenter.getStores(cityId + "");
            } else {
                refreshDeliveryInfo();
            }
        } else if (checkId == R.id.btn_deliver_to_user) {
            deliveryWay = 2;
            new PrefStore(context).putInt("SaleNotifyDeliveryWay", deliveryWay);
            tvDeliveryWay.setText("送货上门");
            if (addressLoadPending) {
                presenter.getAddressList();
            } else {
                refreshDeliveryInfo();
            }
        }
        SafeDialog.Companion.dismiss(deliveryDialog.getDialog());
    }

    // Colors the characters from start up to but not including end, so start 0 and end 2 color the
    // first two characters.
    private SpannableString highlightText(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // The dismiss listener clears the mask however the dialog is closed, so the dim background
    // does not outlive the dialog.
    private BottomDialog createBottomDialog(View view, int height) {
        int outW = CommonUtil.getScreenWidth(context);
        BottomDialog dialog = new BottomDialog(context);
        dialog.setMargin(0);
        dialog.setCustomView(view);
        dialog.setAnimation(R.style.ProductDetailDialogAnimation);
        dialog.setHeight(height);
        dialog.setWidth(outW);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.create();
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (maskShowing) {
                    hideMask();
                }
            }
        });
        return dialog;
    }

    // Only the first character and the length are checked: an 11-character string starting with 1
    // passes, and a 10-character one fails with a toast.
    private boolean checkPhone(String phone) {
        if (phone.startsWith("1") && (phone.length() == 11)) {
            return true;
        }
        ToastUtil.show(context, "请输入正确的手机号", false);
        return false;
    }

    // The price is checked first, so an empty price shows only its own toast and the phone is not
    // validated.
    private boolean checkInput(String price, String phone) {

        if (TextUtils.isEmpty(price)) {
            ToastUtil.show(context, "请输入您的期望价格", false);
            return false;
        } else {
            return checkPhone(phone);
        }

    }


    // Both notice-dialog buttons finish the screen; the confirm button also opens the member
    // notice page through the router.
    private void onNoticeConfirm(DialogInterface dialog, int which) {
        finish();
        new Router.Builder().build("https://m.store.example/member/my-notice").context(context).go();
    }

    private void onNoticeDismiss(DialogInterface dialog, int which) {
        finish();
    }

    private void onTipConfirm(DialogInterface dialog, int which) {
        finish();
    }


    private void dismissDeliveryDialog(View view) {
        SafeDialog.Companion.dismiss(deliveryDialog.getDialog());
    }

    // Renders whichever selection matches deliveryWay, or an empty-state text when there is none.
    // In store mode the default badge is always hidden, and the picker is set to the selected
    // store's id, or to -1 when no store is selected.
    private void refreshDeliveryInfo() {
        if (deliveryWay == WAY_STORE) {
            tvDefault.setVisibility(View.GONE);
            if (selectedStore != null) {
                storeSelector.setSelectedStore(selectedStore.getId());
                tvAddress.setText(selectedStore.getAddress());
                // drop everything after the middle dot in the store name
                tvUserInfo.setText(selectedStore.getName().replaceAll("·\\S*", "") + " " + selectedStore.getPhone());
            } else {
                storeSelector.setSelectedStore(-1);
                tvAddress.setText("");
                tvUserInfo.setText("当前城市暂无门店");
            }
        } else if (deliveryWay == WAY_DELIVERY) {
            if (selectedAddress != null) {
                tvDefault.setVisibility(selectedAddress.isIsDefault() ? View.VISIBLE : View.GONE);
                tvAddress.setText(selectedAddress.getCityName() + selectedAddress.getStreetName() + selectedAddress.getAddress());
                tvUserInfo.setText(selectedAddress.getName() + " " + selectedAddress.getPhone());
            } else {
                tvAddress.setText("");
                tvDefault.setVisibility(View.GONE);
                tvUserInfo.setText("您还没有收货地址，请点击添加");
            }
        }
    }

    // The dialog is built once and reused. The radio is preset before the listener is attached, so
    // restoring WAY_DELIVERY does not call onDeliveryWaySelected; otherwise the layout's initial
    // check is left as it is.
    private void showDeliveryDialog() {
        if (deliveryDialog == null) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_delivery, null, false);
            RadioGroup radioGroup = layout.findViewById(R.id.radio_delivery);
            if (deliveryWay == WAY_DELIVERY) {
                radioGroup.check(R.id.btn_deliver_to_user);
            }
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    int id = group.getCheckedRadioButtonId();
                    onDeliveryWaySelected(id);
                }
            });
            deliveryDialog = createBottomDialog(layout, DialogUtil.getDialogHeight(this));
            layout.findViewById(R.id.btn_close).setOnClickListener(v -> dismissDeliveryDialog(v));
        }
        SafeDialog.Companion.show(deliveryDialog.getDialog());
        showMask();
    }

    // Re-renders only while the first store load is pending; in every case both store flags are
    // cleared.
    @Override
    public void onLoadSuccess(String message) {

        if (storeLoadPending) {
            refreshDeliveryInfo();
        }
        ToastUtil.showShort(context, message);
        cityChanged = false;
        storeLoadPending = false;
    }

    // Clearing addressLoadPending means a failed address fetch is not retried by switching to
    // delivery; the refresh then shows the current selection or the empty-state text.
    @Override
    public void onLoadFailed(String message) {


        addressLoadPending = false;
        ToastUtil.showShort(context, message);
        refreshDeliveryInfo();
    }

    // showMask and hideMask keep maskShowing in step with the dim background, so the dialog's
    // dismiss listener clears only a mask that is shown.
    public void hideMask() {
        maskShowing = false;
        mainBackground.setBackgroundResource(R.color.transparent);
    }

    public void showMask() {
        mainBackground.setBackgroundResource(R.color.dark);
        maskShowing = true;
    }


    // requestCode 0 matches the value both submit calls in onClick pass, and obj is cast to the
    // message String. Restock sign-ups get a two-button dialog and price-drop ones a single
    // button, and every button finishes the screen. The bus event is posted straight after the
    // dialog is shown, before any button is pressed.
    @Override
    public void onSubmitSuccess(int requestCode, Object obj) {
        SafeDialog.Companion.dismiss(loadingDialog);
        PermissionHelper.checkNotification(this);
        if (requestCode == 0) {
            if (type == TYPE_STOCK_IN) {
                AlertDialogUtil.showTwoButtonDialog(context, "温馨提示", (String) obj,
                        "去查看", "知道了", false,
                        this::onNoticeConfirm, this::onNoticeDismiss);
            } else {
                AlertDialogUtil.showOneButtonDialog(context, "温馨提示", (String) obj,
                        "确定", false, this::onTipConfirm);
            }
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(110028);
            BusProvider.getInstance().post(busEvent);
        }
    }

    @Override
    public void onStoreInfoLoaded(StoryInfoEntity entity) {
        stores.clear();
        stores.addAll(entity.getNearStore());
        stores.addAll(entity.getAllStore());
        if (storeLoadPending && CollectionUtils.isNotEmpty(stores)) {
            if (!TextUtils.isEmpty(storeId)) {
                for (StoreBean store : stores) {
                    if (String.valueOf(store.getId()).equalsIgnoreCase(this.storeId)) {
                        selectedStore = store;
                        break;
                    }
                }
            }
            if (selectedStore == null) {
                selectedStore = stores.get(0);
            }
        }

        if (storeLoadPending) {
            refreshDeliveryInfo();
        }
        storeSelector.setStoreData(entity);
        cityChanged = false;
        storeLoadPending = false;
    }

    @Override
    public void initViews() {
        tvCurrentPrice = findViewById(R.id.tv_current_price);
        etAdmirePrice = findViewById(R.id.et_admire_price);
        tvContent = findViewById(R.id.tv_content);
        etPhone = findViewById(R.id.et_phone);
        vAdmirePrice = findViewById(R.id.v_admire_price);
        tvTitle = findViewById(R.id.tv_title);
        vProductName = findViewById(R.id.v_product_name);
        tvProductName = findViewById(R.id.tv_product_name);
        vCurrentPrice = findViewById(R.id.v_current_price);
        mainBackground = findViewById(R.id.main_background);
        content = findViewById(R.id.content);
        tvDeliveryWay = findViewById(R.id.delivery_way);
        tvUserInfo = findViewById(R.id.tv_user_info);
        tvAddress = findViewById(R.id.tv_address);
        tvDefault = findViewById(R.id.tv_default);

    }

    @Override
    public void refreshView() {

    }

    @Subscribe
    public void onBusEventListener(BusEvent event) {
        switch (event.getAction()) {
            case 10013:
                cityChanged = true;

                cityId = BaseInfo.getInstance(context).getInfo().getCityId();
                cityName = BaseInfo.getInstance(context).getInfo().getCityName();

                presenter.getStores(cityId + "");
                break;
            case 11008:
                if (event.getObject() instanceof AddressBean) {
                    selectedAddress = (AddressBean) event.getObject();
                    LogUtil.log("onBusEventListener: " + selectedAddress.getStreetName());
                    refreshDeliveryInfo();
                }
                break;
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String admirePrice = etAdmirePrice.getText().toString();
            String phone = etPhone.getText().toString();
            // In delivery mode this holds the address id and in store mode the store id; -1 means
            // nothing is selected and is sent as an empty string.
            int storeId = -1;
            if (deliveryWay == WAY_DELIVERY) {
                if (selectedAddress != null) {
                    storeId = selectedAddress.getId();
                }
            } else if (deliveryWay == WAY_STORE) {
                if (selectedStore != null) {
                    storeId = selectedStore.getId();
                }
            }

            // A price-drop notice needs a price and a phone, a restock notice only a phone. The
            // loading dialog shown here is dismissed by onSubmitSuccess or onFail.
            if (type == TYPE_PRICE_DROP) {
                if (checkInput(admirePrice, phone)) {
                    SafeDialog.Companion.show(loadingDialog);
                    presenter.submitPriceNotify(0, ppid, admirePrice, 0 + "", phone, deliveryWay, storeId == -1 ? "" : storeId + "");
                }
            } else if (type == TYPE_STOCK_IN) {
                if (checkPhone(phone)) {
                    SafeDialog.Companion.show(loadingDialog);
                    String storeid = storeId == -1 ? "" : storeId + "";
                    presenter.submitStockNotify(0, ppid, phone, deliveryWay, storeid);
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.layout_delivery) {
            showDeliveryDialog();
        } else if (v.getId() == R.id.layout_addr) {
            // In delivery mode this opens the web address list and appends the current address id
            // when one is set; in store mode it opens the store picker instead.
            if (deliveryWay != WAY_STORE) {
                String url = AppConfig.getBaseUrl() + "/user/myaddresslist.aspx?cart=1";
                if (selectedAddress != null) {
                    url += "&mAddressId=" + selectedAddress.getId();
                }
                new Router.Builder().build(url).context(context).go();
            } else {
                storeSelector.showStorePicker();
            }
        }

    }

    // initViews must run before initData, because initData writes into the views it looks up.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_stockin_notify);
        initViews();
        initData();
    }


    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity and unregisters from the bus that initData
        // registered with.
        super.onDestroy();
        new HttpClient().cancelTag(this);
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onFail(int code, String error) {
        SafeDialog.Companion.dismiss(loadingDialog);
        ToastUtil.show(this, error, false);
    }

    @Override
    public void onAddressListLoaded(List<AddressBean> list, boolean localSel) {
        if (localSel && !addressLoadPending) {
            return;
        }
        addressLoadPending = false;
        if (CollectionUtils.isNotEmpty(list)) {
            if (addressId > 0) {
                for (AddressBean bean : list) {
                    if (bean.getId() == addressId) {
                        selectedAddress = bean;
                        break;
                    }
                }
            }
            if (selectedAddress == null) {
                selectedAddress = list.get(0);
            }
        } else {
            selectedAddress = null;
        }
        refreshDeliveryInfo();
    }

    @Override
    public void initData() {
        // The "type" extra must be a numeric string, because Integer.parseInt throws when it is
        // missing or not a number.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        ppid = getIntent().getStringExtra("ppid");
        price = getIntent().getStringExtra("price");
        presenter = new StorePresenter(this, this);
        switch (type) {
            case TYPE_STOCK_IN:
                tvContent.setText("当商品到货时我们将通知您，通知消息最多发送一次，不会对您造成干扰");
                vAdmirePrice.setVisibility(View.GONE);
                vCurrentPrice.setVisibility(View.GONE);
                vProductName.setVisibility(View.VISIBLE);
                tvTitle.setText("到货通知");
                String standard = getIntent().getStringExtra("sku");
                String name = getIntent().getStringExtra("name");
                tvProductName.setText(name + standard);
                break;
            case TYPE_PRICE_DROP:
                tvContent.setText("当商品价格低于您设置的价格时，我们会以消息推送的方式通知您，只会通知一次，不会影响到您的正常使用");
                vAdmirePrice.setVisibility(View.VISIBLE);
                vCurrentPrice.setVisibility(View.VISIBLE);
                vProductName.setVisibility(View.GONE);
                tvTitle.setText("降价通知");
                tvCurrentPrice.setText("¥" + ImagePicker.formatPrice(price));
                break;
        }
        BaseData userInfo = BaseInfo.getInstance(this).getInfo();
        // Without a user id the phone field is made visible; a signed-in user gets it prefilled
        // with the stored mobile number when there is one.
        if (CommonUtil.isEmpty(userInfo.getUserId())) {
            etPhone.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(userInfo.getUserMobile())) {
                etPhone.setText(userInfo.getUserMobile());
            }
        }
        cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        cityName = BaseInfo.getInstance(context).getInfo().getCityName();
        // A city id of 0 is replaced by the default city id and its name.
        if (cityId == 0) {
            cityId = 530102;
            cityName = "昆明市区";
        }
        BusProvider.getInstance().register(this);
        try {
            // Reads the way saved by onDeliveryWaySelected, defaulting to store pickup; if reading
            // throws, the field's initial value is kept.
            deliveryWay = new PrefStore(context).getInt("SaleNotifyDeliveryWay", WAY_STORE);
        } catch (Exception e) {
            LogUtil.log(e.toString());
        }
        // Intent extras outrank the saved preference: a storeId forces store pickup and replaces
        // the city when a positive cityId is passed, and otherwise a positive addressId forces
        // delivery.
        storeId = getIntent().getStringExtra("storeId");
        if (!TextUtils.isEmpty(storeId)) {
            deliveryWay = WAY_STORE;
            int cid = getIntent().getIntExtra("cityId", 0);
            if (cid > 0) {
                cityId = cid;
                cityName = getIntent().getStringExtra("cityName");
            }
        } else {
            addressId = getIntent().getIntExtra("addressId", 0);
            if (addressId > 0) {
                deliveryWay = WAY_DELIVERY;
            }
        }
        // Only the list for the starting way is fetched now; the other list is fetched on the
        // first switch in onDeliveryWaySelected.
        if (deliveryWay == WAY_STORE) {
            tvDeliveryWay.setText("到店自取");
            presenter.getStores(cityId + "");
        } else {
            tvDeliveryWay.setText("送货上门");
            presenter.getAddressList();
        }
        // A city change in the picker only updates cityId, while picking a store selects it and
        // renders it.
        storeSelector = new StorePickerView(context, cityId, cityName);
        storeSelector.setListener(new StorePickerView.StorePickerListener() {

            @Override
            public void onCityChanged(int cityId) {
                ProductOnSaleNotifyActivity.this.cityId = cityId;
            }

            @Override
            public void onStoreSelected(StoreBean store) {
                selectedStore = store;
                refreshDeliveryInfo();
            }
        });
    }
}
