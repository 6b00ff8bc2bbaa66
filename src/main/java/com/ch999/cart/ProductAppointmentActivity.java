/*
 * Lets the user confirm an appointment for one product, choosing store pickup or home delivery,
 * and submits it through AppointmentPresenter. onCreate binds the views, sets up the toolbar and
 * then runs initData, which picks the starting delivery way from intent extras and a saved
 * preference. It then asks the presenter for the matching store or address list, the tips and the
 * reservation types. Presenter callbacks fill selectedStore or selectedAddress and call
 * refreshAddressView, which draws whichever one deliveryWay points to. The flags isFirstLoad and
 * addressPending let a later switch reuse a list that already arrived instead of requesting it
 * again.
 */
package com.ch999.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ch999.View.MDToolbar;
import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.cart.presenter.AppointmentPresenter;
import com.ch999.cart.widget.StorePickerView;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.jiujibase.util.DialogUtil;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.util.FullScreenUtils;
import com.monkeylu.fastandroid.safe.dialog.SafeDialog;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Routers.RouterHelper;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.IntentUtils;
import com.squareup.otto.Subscribe;

import config.ApiConfig;
import digest.SpHelper;
import display.ScreenUtils;
import router.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The router passes addressId and cityId as ints; initData reads them with getIntExtra and a
 * default of 0.
 */
@Route(value = "product_appointment", intParams = {"addressId", "cityId"})
public class ProductAppointmentActivity extends PririlixBaseActivity implements View.OnClickListener, AppointmentPresenter.AppointmentView {


    // Address to preselect, taken from the intent; a positive value forces delivery mode and is
    // matched by id in onAddressList.
    private int addressId;
    private AddressBean selectedAddress;
    // Store to preselect; a non-empty value forces store pickup and is compared as a string
    // against StoreBean ids in onStoreInfo.
    private String storeId;
    // Replaced in initData, and again by the store picker's onCityChanged; the next loadStoreList
    // call uses it.
    private int cityId = 530102;
    private String cityName;

    TextView addressView;
    TextView userInfoView;
    TextView deliveryWayView;
    TextView defaultTag;
    TextView productDesc;
    ImageView productImg;

    View contentView;
    View mainBackground;
    MDToolbar toolbar;

    private String ppid;
    /* 门店自提为默认配送方式，即deliveryWay = 1为门店自提 */
    private final int TYPE_STORE = 1;
    // The values 1 and 4 also serve as ReservationTypeEntity ids and as the RadioButton ids built
    // in fillDeliveryOptions, so a checked id can be compared directly.
    private final int TYPE_DELIVERY = 4;
    private int deliveryWay = TYPE_STORE;

    private BottomDialog deliveryDialog;
    // Set by showMask; the dialog's dismiss listener clears the mask only while this is true.
    private boolean isDialogShowing;
    private StorePickerView storePicker;
    private AppointmentPresenter presenter;
    // True until the first store result or store error arrives; it controls picking a default
    // store and whether switching to pickup requests stores.
    private boolean isFirstLoad = true;
    private StoreBean selectedStore;
    List<StoreBean> storeList = new ArrayList<>();
    // True until the first address result or error arrives; cached address results are accepted
    // only while it is true.
    private boolean addressPending = true;
    private LinearLayout reservationLayout;
    private TextView reservationTipsView;

    private TextView appointModeView;
    private TextView appointMessageView;
    // Options sent by the server; when this is empty the delivery dialog falls back to the
    // layout's own two buttons.
    private List<ReservationTypeEntity> reservationTypes = new ArrayList<>();

    // Must run after setContentView and before initData, which writes into these views.
    public void bindViews() {
        mainBackground = findViewById(R.id.main_background);
        contentView = findViewById(R.id.content);
        reservationTipsView = findViewById(R.id.reservation_tips_tv);
        toolbar = findViewById(R.id.toolbar);
        productImg = findViewById(R.id.product_img);
        productDesc = findViewById(R.id.product_desc);
        deliveryWayView = findViewById(R.id.delivery_way);
        userInfoView = findViewById(R.id.tv_user_info);
        addressView = findViewById(R.id.tv_address);
        defaultTag = findViewById(R.id.tv_default);
        appointMessageView =findViewById(R.id.tv_appoint_message);
        appointModeView = findViewById(R.id.tv_appoint_mode);
        reservationLayout =findViewById(R.id.reservation_layout);
    }

    // Precedence: the user's city, then the saved delivery way, then an intent storeId (forcing
    // pickup, with the intent city if it is positive), otherwise a positive addressId (forcing
    // delivery). Example: no storeId, addressId 12, saved value 1 gives deliveryWay 4 and loads
    // addresses.
    @Override
    public void initData() {
        Intent i = getIntent();
        String img = i.getStringExtra("productImg");
        String desc = i.getStringExtra("productName");
        ppid = i.getStringExtra("ppid");
        IntentUtils.loadImage(img, productImg);
        productDesc.setText(desc);
        String appointMessage = i.getStringExtra("appointMessage");
        appointMessageView.setText(appointMessage);
        cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        cityName = BaseInfo.getInstance(context).getInfo().getCityName();
        // A city id of 0 means none is set, so a fixed default city and name are used.
        if (cityId == 0){
            cityId = 530102;
            cityName = "昆明市区";
        }
        // If reading the saved value throws, deliveryWay keeps its field default of TYPE_STORE.
        try {
            deliveryWay = new SpHelper(context).get("AppointmentDeliveryWay", 1);
        }catch (Exception er){
            LogUtil.debug(er.toString());
        }
        storeId = getIntent().getStringExtra("storeId");
        if (!TextUtils.isEmpty(storeId)){
            deliveryWay = TYPE_STORE;
            int intentCityId = getIntent().getIntExtra("cityId",0);
            if (intentCityId >0){
                cityId = intentCityId;
                cityName = getIntent().getStringExtra("cityName");
            }
        }else{
            addressId = getIntent().getIntExtra("addressId",0);
            if (addressId>0){
                deliveryWay = TYPE_DELIVERY;
            }
        }

        // Only the list for the starting mode is requested here; the other one is loaded on the
        // first switch, in selectDelivery or selectStorePickup.
        presenter = new AppointmentPresenter(context, this);
        if (deliveryWay == TYPE_STORE){
            deliveryWayView.setText("到店自取");
            presenter.loadStoreList(cityId + "");
        }else {
            deliveryWayView.setText("送货上门");
            presenter.loadAddressList();
        }
        storePicker = new StorePickerView(context,cityId,cityName);
        // Picking a store updates the selection and the view; a city change only stores cityId for
        // the next loadStoreList call.
        storePicker.setListener(new StorePickerView.StorePickerListener() {
            @Override
            public void onStoreSelected(StoreBean store) {
                selectedStore = store;
                refreshAddressView();
            }

            @Override
            public void onCityChanged(int cityId) {
                ProductAppointmentActivity.this.cityId = cityId;
            }
        });

        // Registered here and unregistered in onDestroy.
        BusProvider.getInstance().register(this);
        presenter.loadAppointmentTips(ppid);
        presenter.loadReservationTypes(ppid);
    }

    // An event of type 11008 that carries an AddressBean replaces the selected address; any other
    // event is ignored.
    @Subscribe
    public void onBusEventListener(BusEvent event){
        if (event.getType() == 11008){
            if (event.getData() instanceof AddressBean){
                selectedAddress = (AddressBean) event.getData();
                LogUtil.debug("onBusEventListener: "+ selectedAddress.getStreetName());
                refreshAddressView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled through HttpHelper before teardown; the bus is
        // unregistered after super.onDestroy.
        new HttpHelper().cancel(context);
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onEmptyState() {

    }

    // Order matters: the layout is inflated before bindViews, and the views are bound before
    // initData fills them.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_appointment);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !DarkModeHelper.isNightModeActive(context));
        bindViews();
        initToolbar();
        initData();
    }

    public void initToolbar() {
        toolbar.setMainTitle("确认预约");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    // In delivery mode the address row opens the address list page with the current address id; in
    // pickup mode it opens the store picker.
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_commit) {
            submitAppointment();
        } else if (i == R.id.layout_delivery) {
            showDeliveryDialog();
        } else if (i == R.id.layout_addr) {
            if (deliveryWay != TYPE_STORE) {
                String url = ApiConfig.getBaseUrl()+"/user/myaddresslist.aspx?cart=1";
                if (selectedAddress != null){
                    url = url+ "&mAddressId=" + selectedAddress.getId();
                }
                new RouterHelper.Builder().url(url).context(context).navigate();
            }else {
                storePicker.showStorePicker();
            }
        }
    }

    // The store id or the address id goes into the same argument, depending on deliveryWay. The -1
    // marker becomes an empty string: pickup with store 37 sends "37", while delivery with no
    // address, or any other deliveryWay, sends "".
    private void submitAppointment() {
        int addressId = -1;
        if (deliveryWay == TYPE_DELIVERY){
             if(selectedAddress !=null){
                addressId = selectedAddress.getId();
            }
        }else if (deliveryWay == TYPE_STORE){
            if (selectedStore != null) {
                addressId = selectedStore.getId();
            }
        }
        presenter.submitOrder(ppid,deliveryWay, addressId != -1 ? addressId+"":"");
    }

    // Draws the store or the address, depending on deliveryWay; any other value leaves the views
    // as they are. It also keeps the picker's selection in step, where -1 clears it.
    private void refreshAddressView() {
        if (deliveryWay == TYPE_STORE){
            defaultTag.setVisibility(View.GONE);
            if (selectedStore !=null){
                storePicker.setSelectedStore(selectedStore.getId());
                addressView.setText(selectedStore.getAddress());
                // The regex drops a "·" and the non-space characters after it from the store name,
                // so "Store·North" shows as "Store".
                userInfoView.setText(selectedStore.getName().replaceAll("·\\S*","")+ " "+selectedStore.getPhone());
            }else{
                storePicker.setSelectedStore(-1);
                addressView.setText("");
                userInfoView.setText("当前城市暂无门店");
            }
        }else if (deliveryWay == TYPE_DELIVERY){
            if(selectedAddress != null){
                defaultTag.setVisibility(selectedAddress.isIsDefault()? View.VISIBLE : View.GONE);
                addressView.setText(selectedAddress.getCityName() + selectedAddress.getStreetName() + selectedAddress.getAddress());
                userInfoView.setText(selectedAddress.getName() + " "+ selectedAddress.getPhone());
            }else {
                addressView.setText("");
                defaultTag.setVisibility(View.GONE);
                userInfoView.setText("您还没有收货地址，请点击添加");
            }
        }
    }

    // Builds one RadioButton per server type, using the type id as the view id. A type marked
    // selected overwrites deliveryWay, so the check that follows marks it.
    private void fillDeliveryOptions(RadioGroup radioGroup) {
        radioGroup.removeAllViews();
        for(ReservationTypeEntity type : reservationTypes){
            RadioButton button = new RadioButton(this);
            button.setButtonDrawable(R.drawable.check_box);
            button.setTextSize(14);
            button.setTextColor(ColorUtils.getColor(R.color.font_dark));
            button.setPadding(SizeUtils.dp2px(4),0,0,0);
            button.setText(type.getName());
            button.setId(type.getId());
            radioGroup.addView(button);
            button.setWidth(SizeUtils.dp2px(150));
            button.setHeight(SizeUtils.dp2px(44));
            // 选中项同时作为当前配送方式
            if(type.getSelected()){
                deliveryWay = type.getId();
            }
        }
        radioGroup.check(deliveryWay);
    }

    // Full screen width and the given height, anchored at the bottom and shown at once. The
    // dismiss listener removes the mask however the dialog is closed.
    private BottomDialog createDeliveryDialog(View contentView, int lastHeight) {
        int width = ScreenUtils.getWidth(context);
        BottomDialog bottomDialog = new BottomDialog(context);
        bottomDialog.setDialogType(0);
        bottomDialog.setCustomView(contentView);
        bottomDialog.setAnimationStyle(R.style.ProductDetailDialogAnimation);
        bottomDialog.setHeight(lastHeight);
        bottomDialog.setWidth(width);
        bottomDialog.setGravity(Gravity.BOTTOM);
        bottomDialog.show();
        bottomDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isDialogShowing)
                    hideMask();
            }
        });
        return bottomDialog;
    }

    // The dialog is built only on first use and then cached, so later changes to reservationTypes
    // do not rebuild its options.
    private void showDeliveryDialog() {
        if (deliveryDialog == null) {
            LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_select_delivery, null, false);
            RadioGroup radioGroup = contentView.findViewById(R.id.radio_delivery);
            if (!reservationTypes.isEmpty()){
                fillDeliveryOptions(radioGroup);
            }else if(deliveryWay == TYPE_DELIVERY){
                radioGroup.check(R.id.btn_deliver_to_user);
            }


            // The listener is attached after the first check, so that preset choice does not fire
            // a selection and close the dialog.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                int id = group.getCheckedRadioButtonId();
                onDeliveryWaySelected(id);
            });
            deliveryDialog = createDeliveryDialog(contentView, DialogUtil.getDialogHeight(this));
            contentView.findViewById(R.id.btn_close).setOnClickListener(this::closeDeliveryDialog);
        }
        // Each open shows the cached dialog again and darkens the background.
        SafeDialog.show(deliveryDialog.getDialog());
        showMask();
    }

    // There are two id spaces: layout button ids when no server types exist, and type ids (1 or 4)
    // when they do. Other ids only close the dialog.
    private void onDeliveryWaySelected(int id) {
        if (reservationTypes.isEmpty()){
            if (id == R.id.btn_get_in_store){
                selectStorePickup(TYPE_STORE,"到店自取");
            }else if(id == R.id.btn_deliver_to_user){
                selectDelivery(TYPE_DELIVERY,"送货上门");
            }
        }else {
            if (id == TYPE_STORE){
                selectStorePickup(TYPE_STORE,"到店自取");
            }else if(id == TYPE_DELIVERY){
                selectDelivery(TYPE_DELIVERY,"送货上门");
            }
        }

        // The dialog may not exist yet, because onReservationTypes can call this before it is ever
        // opened.
        if (deliveryDialog != null) {
            closeDeliveryDialog(null);
        }
    }

    // Saves the choice so the next initData starts from it; addresses are requested only if no
    // result or error has arrived yet.
    private void selectDelivery(int deliveryType,String deliveryName) {
        deliveryWay = deliveryType;
        new SpHelper(context).put("AppointmentDeliveryWay", deliveryWay);
        deliveryWayView.setText(deliveryName);
        if (addressPending){
            presenter.loadAddressList();
        }else {
            refreshAddressView();
        }
    }

    // Same as selectDelivery but for stores; once isFirstLoad is false the list already received
    // is simply redrawn.
    private void selectStorePickup(int deliveryType,String deliveryName) {
        deliveryWay = deliveryType;
        new SpHelper(context).put("AppointmentDeliveryWay", deliveryWay);
        deliveryWayView.setText(deliveryName);
        if (isFirstLoad){
            presenter.loadStoreList(cityId +"");
        }else {
            refreshAddressView();
        }
    }

    // Near stores come first, then all stores. On the first load a store matching storeId
    // (compared case-insensitively as a string) is chosen, otherwise the first in the list. Later
    // results only update the picker.
    @Override
    public void onStoreInfo(StoryInfoEntity storyInfoEntity) {
        storeList.clear();
        storeList.addAll(storyInfoEntity.getNearStore());
        storeList.addAll(storyInfoEntity.getAllStore());
        if (isFirstLoad && CollectionUtils.isNotEmpty(storeList)){
            if (!TextUtils.isEmpty(storeId)){
                for (StoreBean b:storeList){
                    if (String.valueOf(b.getId()).equalsIgnoreCase(storeId)){
                        selectedStore = b;
                        break;
                    }
                }
            }
            if (selectedStore == null){
                selectedStore = storeList.get(0);
            }
        }

        if (isFirstLoad) refreshAddressView();
        storePicker.setStoreData(storyInfoEntity);
        isFirstLoad = false;
    }

    // A cached result is dropped once a result has already been taken; fresh results are always
    // processed. An address matching addressId wins. Otherwise an existing selection is kept, or
    // the first address is used: with addressId 0 and [A, B], A.
    @Override
    public void onAddressList(List<AddressBean> result, boolean cache) {
        if (cache && !addressPending)
            return;
        addressPending = false;
        if (CollectionUtils.isNotEmpty(result)){
            if (addressId >0){
                for (AddressBean addressBean : result){
                    if (addressBean.getId() == addressId){
                        selectedAddress = addressBean;
                        break;
                    }
                }
            }
            if (selectedAddress == null){
                selectedAddress = result.get(0);
            }

        }else {
            selectedAddress = null;
        }
        refreshAddressView();
    }

    // A server-selected type is applied only when the intent gave neither a store nor an address,
    // so an explicit intent choice wins. The layout is shown if any type is 1 or 4; an empty list
    // leaves its visibility unchanged.
    @Override
    public void onReservationTypes(List<ReservationTypeEntity> list) {
        reservationTypes.clear();
        reservationTypes.addAll(list);
        boolean isFind = false;
        if (!reservationTypes.isEmpty()){
            for (ReservationTypeEntity reservationTypeEntity:reservationTypes){
                if (reservationTypeEntity.getSelected() && TextUtils.isEmpty(storeId) &&addressId <=0){
                    onDeliveryWaySelected(reservationTypeEntity.getId());
                }
                // 任一项为送货上门或到店自取即显示
                isFind = isFind || reservationTypeEntity.getId() == TYPE_DELIVERY || reservationTypeEntity.getId() == TYPE_STORE;
            }
            reservationLayout.setVisibility(isFind ? View.VISIBLE:View.GONE);
        }
    }

    // A prompt takes precedence and appears as a toast; otherwise each appointment line is
    // appended with a newline in the dark font color.
    @Override
    public void showAppointTips(AppointmentTextEntity data) {
        if (!TextUtils.isEmpty(data.getPrompt())){
            ToastUtil.showToast(this,data.getPrompt());
        }else if (data.getAppointment() != null && !data.getAppointment().isEmpty()){
            SpanUtils spanUtils = SpanUtils.with(reservationTipsView);
            for (String s: data.getAppointment()){
                spanUtils.append(s+"\n").setForegroundColor(ColorUtils.getColor(R.color.font_dark));
            }
            spanUtils.create();
        }
    }

    // On the first load the "no store" state is still drawn. Clearing isFirstLoad means a later
    // switch to pickup redraws without retrying.
    @Override
    public void onStoreError(String message) {
        if (isFirstLoad)
            refreshAddressView();
        ToastUtil.showToast(context,message);
        isFirstLoad = false;
    }

    // Clearing addressPending means later switches to delivery redraw the empty state instead of
    // retrying.
    @Override
    public void onAddressError(String message) {
        addressPending = false;
        ToastUtil.showToast(context,message);
        refreshAddressView();
    }

    // The result dialog appears and an event of type 110044 is posted whether or not the
    // appointment succeeded.
    @Override
    public void onAppointmentResult(boolean isSuc, String message) {
        showResultDialog(isSuc, message);
        BusEvent event = new BusEvent();
        event.setType(110044);
        BusProvider.getInstance().post(event);
    }

    // The first button opens the booking page, the second closes this activity; each one dismisses
    // the dialog first.
    private void showResultDialog(boolean isSuc, String message) {
        AlertDialogUtil.showDialog(this, isSuc ? "预约成功" : "预约失败",
                message,
                "我的预约", "知道了",
                true, (dialog, param2) -> openMyBooking(dialog,param2),
                (dialog, param2) -> finishActivity(dialog, param2));
    }

    private void finishActivity(DialogInterface dialog, int param2) {
        dialog.dismiss();
        finish();
    }

    private void openMyBooking(DialogInterface dialog, int param2) {
        dialog.dismiss();
        new RouterHelper.Builder()
                .url(ApiConfig.getBaseUrl()+"/member/mybooking")
                .context(context).navigate();
    }

    // The unused View parameter lets this act as a click listener and also be called with null; it
    // needs deliveryDialog to exist already.
    private void closeDeliveryDialog(View view) {
        SafeDialog.dismiss(deliveryDialog.getDialog());
    }

    // Darkens the background behind the bottom dialog and records that it is open.
    public void showMask() {
        mainBackground.setBackgroundResource(R.color.dark);
        isDialogShowing = true;
    }

    // Clears the flag before restoring the transparent background, so a second dismiss callback
    // does nothing.
    public void hideMask() {
        isDialogShowing = false;
        mainBackground.setBackgroundResource(R.color.transparent);
    }
}
