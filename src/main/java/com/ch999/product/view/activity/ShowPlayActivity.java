/*
 * Shows one product full-screen as a self-running display. onCreate binds the views and resolves
 * the product identifiers from ShowPlayStore, with intent extras taking precedence. It keeps the
 * screen awake and past the lock screen, then asks the presenter for goods info. The presenter
 * calls back onGoodsInfoLoaded, which writes the identifiers back to the store, saves the area and
 * runs updateViews: it fills the texts and starts a slideshow, in which a pooled thread downloads
 * the pictures and a handler cycles them. The back key, the close button or a tap on the content
 * reports the exit to the presenter, navigates away and finishes; the static resumed flag lets
 * start() skip launching while an instance is in the foreground.
 */
package com.ch999.product.view.activity;

import com.gyf.immersionbar.BarHide;
import product.detail.view.ShowPlayView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ch999.View.LoadingDialog;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.util.UsageTimeRecorder;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.helper.ShowPlayStore;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.utils.ShowPlayAlertor;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.CookieTools;
import com.gyf.immersionbar.j_2;
import com.monkeylu.fastandroid.safe.SafeDialogUtils;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.IntentUtils;

import router.RoutePath;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RoutePath("app/native/showPlay")
public class ShowPlayActivity extends PririlixBaseActivity implements ShowPlayView {

    /**
     * Set true in onCreate and onResume and false in onPause; static so that start() and
     * isShowPlayResumed can read it without an instance.
     */
    private static boolean resumed;

    /**
     * Application density captured on the first adaptDensity call; zero means nothing has been
     * captured yet, which is what triggers the capture.
     */
    private static float baseDensity;
    private static float baseScaledDensity;

    /**
     * Index of the next picture to show; the handler increments it after each show and
     * showNextPicture wraps it modulo the picture count.
     */
    private int currentIndex;

    private float scaleFactor;

    /**
     * Set from the goods info; its size drives both the download loop and the slideshow
     * wraparound.
     */
    private List<String> pictureUrls;
    /**
     * Created in updateViews; a message with what 1 shows the next picture.
     */
    private Handler handler;
    private Runnable slideshowTask;
    private TextView productNameView, productConfigView, productPriceView;

    private RelativeLayout imageContainer;

    private ShowPlayPresenter presenter;

    private GoodsInfoApp goodsInfo;

    @Override
    public void onGoodsInfoLoaded(GoodsInfoApp goodsInfo) {
        // Saving the identifiers lets initData in a later instance recover them when its intent
        // carries no ppid extra.
        ShowPlayStore.INSTANCE.setPpid(this.ppid);
        ShowPlayStore.INSTANCE.setShopId(this.shopId);
        ShowPlayStore.INSTANCE.setWaitTime(goodsInfo.getWaitTime());
        ShowPlayStore.INSTANCE.setMachineType(machineType);
        ShowPlayStore.INSTANCE.setProductPpid(this.productPpid);
        ShowPlayStore.INSTANCE.setImei(this.imei);
        this.goodsInfo = goodsInfo;
        this.pictureUrls = goodsInfo.getPictures();
        saveArea(goodsInfo.getArea());
        updateViews();
    }

    @Override
    public void onVerifySuccess(ShowPlayVerifyBean showPlayVerifyResult) {

    }

    /**
     * Runs from onCreate after initData, so ppid, shopId and machineType are already resolved.
     */
    @Override
    public void loadData() {
        super.loadData();
        presenter.loadGoodsInfo(ppid, shopId, machineType);
    }

    @Override
    public void onError(Exception ex) {
        // Any presenter error shows its message in an alert, and confirming the alert finishes the
        // page.
        AlertDialogUtil.showAlert(context, "温馨提示", ex.getMessage(), "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ShowPlayActivity.this.finish();
            }
        });
    }

    private LinearLayout promotionsLayout;
    private ImageButton closeButton;
    private AppCompatTextView productLabelView, marketingInfoView;
    /**
     * Counts how often the slideshow has wrapped back to the first picture; its parity decides
     * whether the picture area is shown.
     */
    private int flipCount = 0;

    @SuppressLint("HandlerLeak")
    @Override
    public void updateViews() {
        // 二手机
        if(machineType.equals("secondHand")){
            // The six-character "image " prefix gives the span something to replace: range 0 to 5
            // covers "image", so the badge is drawn there and the space stays before the name.
            SpannableString spannableString = new SpannableString("image " + goodsInfo.getName());
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_show_second);
            // Badge bounds are given in dp and converted, so the badge keeps a size of 64 by 18 dp
            // on any screen.
            drawable.setBounds(0, 0, AlertDialogUtil.dp2px(context, 64), AlertDialogUtil.dp2px(context, 18));
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 5, 1);
            productNameView.setText(spannableString);
        }else {
            productNameView.setText(goodsInfo.getName());
        }

        // The label is hidden when the product type is empty, but its text is still set either
        // way.
        productLabelView.setVisibility(TextUtils.isEmpty(goodsInfo.getProductType()) ? View.GONE : View.VISIBLE);
        productLabelView.setText(goodsInfo.getProductType());

        marketingInfoView.setVisibility(TextUtils.isEmpty(goodsInfo.getProfile().getTitle()) ? View.GONE : View.VISIBLE);
        marketingInfoView.setText(goodsInfo.getProfile().getTitle());

        productConfigView.setText("商品规格：" + goodsInfo.getColor());
        productPriceView.setText(goodsInfo.getAreaPrice());
        // A numeric price such as "3999" is shown as "¥" plus the formatted value, with
        // product_start and product_last hidden. Non-numeric price text stays as set just above,
        // with those two views shown.
        if(ImagePicker.isNumber(goodsInfo.getAreaPrice())){
            productPriceView.setText("¥" + ImagePicker.formatPrice(goodsInfo.getAreaPrice()));
            findViewById(R.id.product_start).setVisibility(View.GONE);
            findViewById(R.id.product_last).setVisibility(View.GONE);
        }else {
            findViewById(R.id.product_start).setVisibility(View.VISIBLE);
            findViewById(R.id.product_last).setVisibility(View.VISIBLE);
        }
        // Cleared first, so a repeated call does not duplicate the promotion rows.
        promotionsLayout.removeAllViews();

        for (GoodsInfoApp.PromotionsBean promotionsBean : goodsInfo.getPromotions()) {
            View item = getLayoutInflater().inflate(R.layout.item_product_showplay_promotion_normal, null);
            TextView tagV = item.findViewById(R.id.tag), descriptionV = item.findViewById(R.id.description);
            tagV.setText(promotionsBean.getTitle());
            descriptionV.setText(promotionsBean.getDescription());
            promotionsLayout.addView(item);
        }
        // Builds a square ImageView as wide as the display and centres it in the container;
        // showNextPicture draws into the container's first child.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView imageView = new ImageView(this);
        params.height = width;
        params.width = width;

        imageContainer.addView(imageView, params);
        // The loading dialog stays up until the first slideshow message dismisses it.
        SafeDialogUtils.Companion.show(loadingDialog);


        slideshowTask = new Runnable() {
            @Override
            public void run() {
                // A task the picture loader posts after the page is gone stops here.
                if (isDestroyed()) return;
                handler.obtainMessage(1).sendToTarget();
                // The task reschedules itself with the broadcast speed read as milliseconds, e.g.
                // "5000" gives one picture every five seconds.
                handler.postDelayed(ShowPlayActivity.this.slideshowTask, Integer.parseInt(goodsInfo.getBroadcastSpeed()));
            }
        };

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The first tick dismisses the loading dialog. The picture is shown before the
                // index moves on, so each tick shows the index left by the previous one.
                if (msg.what == 1) {
                    if (loadingDialog.isShowing()) {

                        SafeDialogUtils.Companion.dismiss(loadingDialog);
                    }
                    showNextPicture();
                    currentIndex++;
                }
            }
        };
        // The loader posts the slideshow task through the handler, so it starts after both exist.
        ThreadUtils.getCachedPool().execute(this::loadPictures);

        // The 2000 ms delay gives the freshly added promotion rows time to be laid out, so their
        // positions can be measured.
        promotionsLayout.postDelayed(this::hideOverflowPromotions, 2000);
    }

    /**
     * Filled on the loader thread in URL order; a failed download is skipped, so later pictures
     * move down one index.
     */
    private ArrayList<Drawable> drawables = new ArrayList<>();
    /**
     * Makes sure the slideshow task is posted only once, however many pictures finish.
     */
    private boolean preloadStarted = false;
    /**
     * Number of pictures downloaded successfully so far.
     */
    private int loadedCount;

    /**
     * Runs on a pooled thread. Each Glide submit().get() blocks until that picture is decoded, so
     * downloads happen one after another. A failure is logged and the loop continues with the next
     * URL.
     */
    private void loadPictures() {
        for (int i = 0; i < pictureUrls.size(); i++) {
            String url = pictureUrls.get(i);
            try {
                Drawable drawable = com.bumptech.glide.Glide.with(Utils.getApp())
                        .asDrawable()
                        .load(IntentUtils.getImageUrl(url))
                        .submit()
                        .get();
                drawables.add(drawable);
                onPictureLoaded();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    // Hides every promotion from the first one that reaches below the screen bottom
    private void hideOverflowPromotions() {
        int promo = ScreenUtils.getScreenHeight();
        int ptop = SizeUtils.dp2px(10);
        // Example: with a 1920 px screen and 10 dp equal to 30 px, the threshold is 1890.
        int threshold = promo - ptop;
        int plocb = (int) promotionsLayout.getY();
        int fcb = -1;
        for (int i = 0; i < promotionsLayout.getChildCount(); i++) {
            View child = promotionsLayout.getChildAt(i);
            // Adding the layout's y offset to the child's bottom gives the child's bottom in the
            // parent's coordinates. Example: a layout y of 1200 and a child bottom of 720 give
            // 1920, which exceeds 1890.
            int absb = child.getBottom() + plocb;
            // Only the first overflowing index is recorded; from then on every later child is
            // hidden, whatever its position.
            if (fcb == -1 && absb > threshold) {
                fcb = i;
            }


            if (fcb > -1) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listener that initData attaches to the close button.
     */
    private void onCloseClick(View view) {

        exitToHome();
    }


    /**
     * Reports the exit, marks it as manual in the shared store, navigates to the home page and
     * finishes the activity.
     */
    private void exitToHome() {
        presenter.exitShowPlay(this.ppid, this.imei, this.shopId);
        ShowPlayStore.INSTANCE.setManualExit(true);
        new Router.Builder().setUrl("https://m.shop.example").setContext(context).navigate();
        finish();
    }

    private void saveArea(LocationCity.AreaBean areaBean) {
        // Nothing is saved when the area is missing or its county id is zero or negative.
        if (areaBean != null && areaBean.getCountyId() > 0) {
            BaseInfo.getInstance(context).update("cityid", "" + areaBean.getCountyId());;
            BaseInfo.getInstance(context).update("cityname", areaBean.getCountyName());;
            BaseInfo.getInstance(context).update("pid", "" + areaBean.getProvinceId());;
            BaseInfo.getInstance(context).update("pname", areaBean.getProvinceName());;
            BaseInfo.getInstance(context).update("zid", "" + areaBean.getCityId());;
            BaseInfo.getInstance(context).update("zname", areaBean.getCountyName());;
            BaseInfo.getInstance(context).update("did", "" + areaBean.getCountyId());;
            BaseInfo.getInstance(context).update("dname", areaBean.getCountyName());;
            BaseInfo.getInstance(context).update("setcityid", "" + areaBean.getCountyId());;
            BaseInfo.getInstance(context).update("setcityname", areaBean.getCountyName());
            BaseInfo.getInstance(context).update("hasShop", "" + areaBean.isHasShop());;
            // Example: province 1 "P", city 2 "C", county 3 "D" with a shop gives
            // "1_P-2_C-3_D-s_1", which is URL-encoded as UTF-8 before it goes into the city
            // cookie.
            String sessionValue = areaBean.getProvinceId() + "_" +
                    areaBean.getProvinceName() + "-" +
                    areaBean.getCityId() + "_" +
                    areaBean.getCityName() + "-" +
                    areaBean.getCountyId() + "_" +
                    areaBean.getCountyName() + "-" +
                    "s_" + (areaBean.isHasShop() ? 1 : 0);
            try {
                CookieTools.setCookie(context, ".shop.example", "city=" + URLEncoder.encode(sessionValue, "UTF-8"));
            } catch (UnsupportedEncodingException exception) {
                // UTF-8 is always available on the platform, so this branch only logs.
                LogUtil.error(exception.toString());
            }
        }
    }

    // Scales the density so that the screen width is 360dp
    private static void adaptDensity(final Activity activity, final Application application) {

        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();


        // On the first call the base values are captured, and a callback is registered so that a
        // later font-scale change refreshes baseScaledDensity.
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;
            final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            };
            application.registerComponentCallbacks(componentCallbacks);
        }

        // Example: 1080 px wide gives a density of 3.0 and a densityDpi of 480. With a base
        // density of 2.75 and a scaled density of 3.3, the user's font ratio of 1.2 is kept: 3.3 /
        // 2.75 * 3 = 3.6.
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        final float targetScaleDensity = baseScaledDensity / baseDensity * targetDensity;
        final int targetDensityDpi = (int) (160 * targetDensity);

        // Both the application and the activity metrics are overwritten, so resources resolved
        // through either context use the same scale.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaleDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaleDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    private void showNextPicture() {
        // A negative index is moved up by one picture count, and an empty list returns before the
        // modulo so it never divides by zero.
        if (currentIndex < 0)
            currentIndex += pictureUrls.size();
        if (pictureUrls.size() == 0) return;
        currentIndex = currentIndex % pictureUrls.size();
        // At the start of each cycle the container height is set: in compact mode it is always 0;
        // otherwise the first cycle (flipCount 1) shows it with WRAP_CONTENT, the second collapses
        // it to 0, and so on alternately.
        if (currentIndex == 0) {
            flipCount++;
            if (ImagePicker.isCompactMode()) {
                imageContainer.getLayoutParams().height = 0;
            } else if (flipCount % 2 == 1) {

                imageContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                imageContainer.getLayoutParams().height = 0;
            }
            // Assigning the params back is what makes the changed height take effect in a
            // relayout.
            imageContainer.setLayoutParams(imageContainer.getLayoutParams());

        }
        // Only pictures already downloaded can be shown; an index past them leaves the previous
        // picture in place.
        if (currentIndex < drawables.size())
            ((ImageView) this.imageContainer.getChildAt(0)).setImageDrawable(drawables.get(currentIndex));
    }

    public static boolean isShowPlayResumed() {
        return resumed;
    }

    /**
     * Returns without launching while an instance is in the foreground; FLAG_ACTIVITY_NEW_TASK
     * allows a context that is not an activity.
     */
    public static void start(Context context) {
        if (resumed) return;
        Intent intent = new Intent(context, ShowPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onPictureLoaded() {

        loadedCount++;
        // Integer division sets the start threshold: 7 URLs give 2, so the slideshow starts after
        // the second picture. With 1 or 2 URLs the threshold is 0, so it starts after the first.
        if (loadedCount < pictureUrls.size()/3)
            return;
        if (!preloadStarted) {

            preloadStarted = true;


            // Called on the loader thread; posting hands the task to the handler's thread, where
            // the slideshow runs.
            handler.post(slideshowTask
            );
        }
    }

    /**
     * Empty until initData fills them from the store or the intent.
     */
    private String ppid = "", productPpid = "";
    private String shopId = "";
    private String machineType = "";
    private String imei = "";
    KeyguardManager keyguardManager;
    /**
     * Disabled in initData and re-enabled in onDestroy.
     */
    KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Acquired without a timeout in initData and released in onDestroy if still held.
     */
    private PowerManager.WakeLock wakeLock;
    private LoadingDialog loadingDialog;
    /**
     * Created only when both ppid and area are non-empty.
     */
    private ShowPlayAlertor alertor;

    private String area = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The order matters: views must exist before bindViews, bindViews must run before initData
        // (which attaches the close listener), and initData must run before loadData (which sends
        // the resolved ids).
        setContentView(R.layout.activity_showplay);
        resumed = true;
        adaptDensity(this, getApplication());
        bindViews();
        initData();
        loadData();
        try {
            // Hides the system bars and uses fake_status_bar for the status bar space; any
            // exception is ignored so the display still opens.
            j_2.Y2(this).U2().T2().S2().N0(BarHide.FLAG_HIDE_BAR).G2(findViewById(
                    R.id.fake_status_bar)).P0();
        } catch (Exception e) {
        }
        loadingDialog = new LoadingDialog(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating slideshow task; the handler is null when goods info never arrived.
        if (handler != null) {
            handler.removeCallbacks(slideshowTask);
        }
        if (wakeLock.isHeld()) wakeLock.release();
        keyguardLock.reenableKeyguard();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key exits through the same path as the close button, and returning true
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bounds of one foreground session, used to record usage time in onPause.
     */
    long resumeTime;
    long pauseTime;

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Stores the moment of this pause, in milliseconds, under LAST_INTERCEPTOR_TIME.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("LAST_INTERCEPTOR_TIME", new Date().getTime()).apply();
        pauseTime = System.currentTimeMillis();
        LogUtil.debug("演示机： onPause");
        // Example: a resume at 10:00:00 and a pause at 10:05:00 give 300000 ms, recorded under
        // that day's date, the ppid and the shopId.
        long useTime = pauseTime - resumeTime;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date().getTime());
        UsageTimeRecorder.getInstance().record(date, this.ppid, this.shopId, useTime);

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        resumeTime = System.currentTimeMillis();
        // Verification runs on every resume; the result arrives in onVerifySuccess.
        presenter.verify(ppid, shopId);
        LogUtil.debug("演示机： onResume");
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String ppid_ = ShowPlayStore.INSTANCE.getPpid();
        String productPpid_ = ShowPlayStore.INSTANCE.getProductPpid();
        String area_ = ShowPlayStore.INSTANCE.getArea();
        // The stored ids are taken as a group, and only when a non-empty ppid was stored.
        if (!TextUtils.isEmpty(ppid_)) {
            ppid = ppid_;
            productPpid = productPpid_;
            shopId = ShowPlayStore.INSTANCE.getShopId();
            imei = ShowPlayStore.INSTANCE.getImei();
        }
        if (!TextUtils.isEmpty(area_)) {
            area = area_;
        }
        machineType = ShowPlayStore.INSTANCE.getMachineType();
        // A ppid extra replaces all five identifiers; any of them missing from the intent becomes
        // null.
        if (getIntent().hasExtra("ppid")) {
            ppid = getIntent().getStringExtra("ppid");
            productPpid = getIntent().getStringExtra("productPpid");
            shopId = getIntent().getStringExtra("shopId");
            machineType = getIntent().getStringExtra("machineType");
            imei = getIntent().getStringExtra("imei");
        }
        if (getIntent().hasExtra("area")) {
            area = getIntent().getStringExtra("area");
            // The area from the intent is saved so that a later launch without it can still use
            // it.
            ShowPlayStore.INSTANCE.setArea(area);
        }
        presenter = new ShowPlayPresenter(context, this);

        if (!TextUtils.isEmpty(ppid) && !TextUtils.isEmpty(area)) {
            alertor = new ShowPlayAlertor(ShowPlayActivity.this, presenter, area, shopId, ppid);
        }
        // Relies on bindViews having already set closeButton.
        ImagePicker.setClickListener(this.closeButton, this::onCloseClick);

        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);//新建KeyguardManager实例
        @SuppressLint("InvalidWakeLockTag") KeyguardManager.KeyguardLock kl = keyguardManager.newKeyguardLock("TAG");//1. 新建KeyguardLock对象
        this.keyguardLock = kl;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        kl.disableKeyguard();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release.
        int level = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE;
        wakeLock = pm.newWakeLock(level, "MyWakeLock");
        wakeLock.acquire();

    }

    @Override
    public void bindViews() {
        imageContainer = (RelativeLayout) findViewById(R.id.rl);
        productNameView = (TextView) findViewById(R.id.product_name);
        productConfigView = (TextView) findViewById(R.id.product_config);
        productPriceView = (TextView) findViewById(R.id.product_price);
        promotionsLayout = (LinearLayout) findViewById(R.id.content_promotions);
        ConstraintLayout contentView = findViewById(R.id.content);
        closeButton = (ImageButton) findViewById(R.id.close_v);
        productLabelView = (AppCompatTextView) findViewById(R.id.good_product_label);
        marketingInfoView = (AppCompatTextView) findViewById(R.id.marketing_info_tv);
        // Compact mode hides the close button and starts the picture container at height 0, and
        // showNextPicture keeps it there.
        closeButton.setVisibility(ImagePicker.isCompactMode() ? View.GONE : View.VISIBLE);
        contentView.setOnClickListener(v -> onContentViewClick(v));
        if (ImagePicker.isCompactMode()) {
            imageContainer.getLayoutParams().height = 0;
        }
    }

    private void onContentViewClick(View v) {
        presenter.exitShowPlay(this.ppid, this.imei, this.shopId);
        // A tap on the content opens the goods link when there is one; otherwise it opens the
        // product page for productPpid, or for ppid when productPpid is empty.
        if (goodsInfo != null && !StringUtils.isEmpty(goodsInfo.getLink())) {
            new Router.Builder().setUrl(goodsInfo.getLink()).setContext(context).navigate();
        } else {
            new Router.Builder().setUrl("https://m.shop.example/product/" + (StringUtils.isEmpty(productPpid) ? ppid : productPpid)).setContext(context).navigate();
        }
        finish();
    }

}
