/*
 * Shows a member-club page as one scrolling list whose rows are filled in by presenter callbacks.
 * onCreate binds the views and shows a skeleton placeholder, then sets up the toolbar, list and
 * pull-to-refresh, and calls initData last. initData creates the presenter, and loadData sends
 * four requests: ad, VIP status, medal and glory. The presenter answers through the VipView
 * methods, which push data into the adapter, switch loadingLayout layers and hide the skeleton.
 * Row clicks open a coupon confirmation or a privilege explanation. Scrolling moves the adapter's
 * sale menu view between its own row and a pinned container.
 */
package com.ch999.user.view;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ch999.baseres.BaseActivity;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.statistics.Statistics;
import com.ch999.user.R;
import com.ch999.user.adapter.VipClubAdapter;
import com.ch999.user.databinding.LayoutVipSaleMenuBinding;
import com.ch999.user.model.IphoneVipData;
import com.ch999.user.model.IphoneVipStatusBean;
import com.ch999.user.model.UserCenterMedalData;
import com.ch999.user.model.UserGlorySystemBean;
import com.ch999.user.model.VipClubBean;
import com.ch999.user.model.VipShowBean;
import com.ch999.user.presenter.VipClubPresenterImpl;
import com.ch999.user.request.VipContract;
import com.ch999.user.widget.ArcImageView;
import com.ch999.util.FullScreenUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.mylib.Routers.Navigator;
import com.scorpio.mylib.Tools.StringUtils;
import com.scorpio.mylib.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import config.HostConfig;

import java.util.HashMap;
import java.util.List;

import router.RoutePath;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

@RoutePath("user_vipclub")
public class VipClubActivity extends PririlixBaseActivity implements VipContract.VipView, VipCouponDialog.OnConfirmListener {

    private View fakeStatusBar;
    private ImageView backButton;
    private TextView titleView;
    private TextImageView rightImageButton;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private View toolbarLine;
    private ImageView bgTopImage;
    private FrameLayout filterMenuContainer;

    private SkeletonScreen skeletonScreen;

    private VipClubAdapter adapter;
    /**
     * Starts at 1 so the onResume that directly follows onCreate does not reload. Traced: 1 gives
     * no reload and becomes 2; 2 % 2 = 0 reloads and becomes 1; 1 gives no reload. So every second
     * resume reloads.
     */
    private int resumeToggle = 1;

    private VipContract.VipPresenter presenter;

    /**
     * Written only by the scroll listener: true while the list is scrolled no further than about
     * half of the first content row.
     */
    private boolean isAtTop = true;

    private VipPrivilegeDialog privilegeDialog;
    private VipCouponDialog couponDialog;
    /**
     * Set by a coupon row click and read later by onConfirm, so the exchange uses the last coupon
     * tapped.
     */
    private VipClubBean.CouponBean selectedCoupon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_club);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), false);

        // Order matters: the later setup steps use the views bound here, and initData must run
        // after the adapter exists because it creates the presenter the adapter callbacks call.
        initViews();
        setupToolbar();
        setupRecyclerView();
        setupRefresh();
        initData();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        rightImageButton = findViewById(R.id.tiv_right);
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        loadingLayout = findViewById(R.id.loading_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        toolbarLine = findViewById(R.id.toolbar_line);
        bgTopImage = findViewById(R.id.bg_top);
        filterMenuContainer = findViewById(R.id.filterMenuContainer);
        // The skeleton covers the refresh layout until showVipClub hides it.
        skeletonScreen = Skeleton.bind(refreshLayout)
                .load(R.layout.layout_vip_club_skeleton)
                .shimmer(false)
                .show();
    }

    private void setupToolbar() {
        titleView.setText("会员俱乐部");
        backButton.setOnClickListener(this::onBackClick);
        // The help button is shown and wired only when ImagePicker.shouldShowHelp() allows it;
        // otherwise it takes no space.
        if (ImagePicker.shouldShowHelp()) {
            rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setOnClickListener(this::onRightClick);
        } else {
            rightImageButton.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        adapter = new VipClubAdapter(context);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnVipItemClickListener(new VipClubAdapter.OnVipItemClickListener() {
            @Override
            public void onCouponClick(VipClubBean.CouponBean coupon) {
                selectedCoupon = coupon;
                showCouponConfirmDialog(coupon);
            }

            @Override
            public void onPrivilegeClick(VipClubBean.PrivilegeBean vipPrivilege) {
                showPrivilegeDialog(vipPrivilege.getName(), vipPrivilege.getIntroduce());
            }

            @Override
            public void onAddWish(String icon) {
                // The presenter is created later in initData, but these callbacks fire only on
                // user interaction after onCreate has finished.
                presenter.addWish(context, icon);
            }

            @Override
            public void onLoadTasks() {
                presenter.loadTasks(context);
            }
        });
        recyclerView.setAdapter(adapter);
        // Deferred so loadingLayout has usually been laid out; read during onCreate its height
        // would still be 0. The adapter gets the visible content height from it.
        loadingLayout.postDelayed(this::updateAdapterHeight, 50);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Passes the scroll state to BaseActivity through its static setter.
                BaseActivity.setListScrollState(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem);
                List<VipShowBean> beans = adapter.getShowList();
                boolean isAtTop = false;
                // Content starts one row later when the first show bean has type 16. beans.get(0)
                // needs a non-empty show list.
                int firstVisibleItemIndex = beans.get(0).getType() == 16 ? 2 : 1;
                if (firstVisibleItem == firstVisibleItemIndex) {
                    Rect rect = new Rect();
                    firstVisibleView.getLocalVisibleRect(rect);
                    // For the boundary row the page still counts as at the top while at most half
                    // of it is hidden. Example: a visible rect of top 100 and bottom 300 gives 100
                    // <= 150, so true. A row scrolled off further is handled by the else branches,
                    // and any later first row gives false.
                    isAtTop = rect.top <= rect.bottom / 2;
                } else if (firstVisibleItem <= firstVisibleItemIndex) {
                    isAtTop = true;
                }
                if (isAtTop != VipClubActivity.this.isAtTop) {
                    VipClubActivity.this.isAtTop = isAtTop;
                }
                // Runs on every scroll event so the sale menu is pinned or put back as soon as its
                // row crosses the top.
                updateSaleMenu();
            }
        });
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void updateAdapterHeight() {
        adapter.setContentHeight(loadingLayout.getHeight());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRightClick(View view) {
        new Navigator.Builder()
                .url(HostConfig.getBaseUrl() + "/doc/12/2863")
                .context(context)
                .navigate();
    }

    private void onRetryClick(View view) {
        // Taps are ignored while layer 4 is already showing. Layer 4 is set before reloading, so
        // repeated taps during a reload trigger no extra requests.
        if (loadingLayout.getDisplayViewLayer() != 4) {
            showLoading();
            loadingLayout.setDisplayViewLayer(4);
            loadData();
        }
    }

    /**
     * Adapts the alert dialog's click signature to the coupon confirmation path.
     */
    private void onCouponConfirm(DialogInterface dialog, int which) {
        onConfirm();
    }

    private void onVipSuccessButtonClick(IphoneVipStatusBean vipStatusBean, BottomDialog dialog, View view) {
        new Navigator.Builder()
                .url(vipStatusBean.getButtonLink())
                .context(context)
                .navigate();
        // Dismissed after navigating, so the dialog does not stay over the page on return.
        dialog.dismissDialog();
    }

    private static void onVipSuccessCloseClick(BottomDialog dialog, View view) {
        dialog.dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeToggle %= 2;
        // Reloads only when a list already exists; an empty adapter means the first load is still
        // pending or returned nothing.
        if (adapter != null && adapter.getItemCount() > 0 && resumeToggle == 0) {
            loadData();
        }
        ++resumeToggle;
        Statistics.getInstance().recordOrderProcess(this.getClass(), new HashMap<>());
    }

    @Override
    protected void onDestroy() {
        // Teardown releases the presenter and adapter and dismisses any privilege or coupon dialog
        // fragment. Setting adapter to null makes showMedal, showGlory, showIphoneVip and onResult
        // return early if a response arrives afterward.
        if (null != presenter) {
            presenter.release();
        }
        if (null != privilegeDialog) {
            privilegeDialog.dismissAllowingStateLoss();
        }
        if (null != couponDialog) {
            couponDialog.dismissAllowingStateLoss();
        }
        if (null != adapter) {
            adapter.release();
            adapter = null;
        }
        // Last: the dialogs are dismissed while the fragment manager still holds them.
        super.onDestroy();
    }

    // ================== VipView ================
    @Override
    public void showMedal(UserCenterMedalData vipMedal) {
        // Guards against late callbacks after the activity is gone or the adapter was released in
        // onDestroy.
        if (!isAlive() || null == adapter) return;
        // A null medal or an empty link leaves the adapter's current link unchanged.
        if (null != vipMedal && !TextUtils.isEmpty(vipMedal.getLink())) {
            adapter.setMedalLink(vipMedal.getLink());
        }
    }

    @Override
    public void showVipClub(List<VipShowBean> vipShowBeans, VipClubBean vipClubBean) {
        if (!isAlive()) {
            return;
        }
        // The list replaces the adapter's rows; then the pull-to-refresh animation stops and the
        // skeleton placeholder goes away.
        adapter.setShowList(vipShowBeans);
        refreshLayout.finishRefresh();
        skeletonScreen.hide();
    }

    @Override
    public void showGlory(boolean isVip, UserGlorySystemBean gloryInfo) {
        if (!isAlive() || null == adapter) return;
        // Glory data is applied only for VIP users; for others the adapter keeps what it had.
        if (null != gloryInfo && isVip) {
            adapter.setGloryData(gloryInfo);
        }
    }

    @Override
    public void showIphoneVip(boolean isLogin, IphoneVipData iphoneVipData) {
        if (!isAlive() || null == adapter) return;
        if (null != iphoneVipData && isLogin) {
            adapter.setIphoneVipData(iphoneVipData);
        }
    }

    @Override
    public void showVipStatus(boolean isLogin, IphoneVipStatusBean iphoneVipStatusBean) {
        if (null != iphoneVipStatusBean && isLogin) {
            // The success dialog appears only for a logged-in user and only when the server sets
            // showFlag.
            if (iphoneVipStatusBean.getShowFlag()) {
                showVipSuccessDialog(iphoneVipStatusBean);
            }
        }
    }

    @Override
    public void showError(boolean error, String message) {
        ToastUtil.show(context, message);
        // The message is toasted in both cases; only when error is true does the whole page reload
        // behind the loading dialog.
        if (error) {
            showLoading();
            loadData();
        }
    }

    @Override
    public void showMessage(String message) {
        // Empty messages are dropped instead of showing a blank toast.
        if (StringUtils.isEmpty(message))
            return;
        ToastUtil.show(context, message);
    }

    @Override
    public void onStart2() {
        loadingLayout.setDisplayViewLayer(1);
    }

    @Override
    public void onRefreshComplete() {
        // Moves loadingLayout to layer 2 and stops the pull-to-refresh spinner.
        loadingLayout.setDisplayViewLayer(2);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResult(int id, Object data) {
        if (!isAlive() || null == adapter) return;
        // id is a row type. If no row of that type exists (-1), the result is ignored.
        int position = adapter.getPositionByType(id);
        if (position == -1) return;
        // Null data removes the row. Removing type 8 also removes a type-19 row if one exists. For
        // example, a null result for 8 with rows [.., 8, 19] drops both rows. Non-null data
        // updates only that one row.
        if (null == data) {
            adapter.removeItem(position);
            if (id == 8) {
                position = adapter.getPositionByType(19);
                if (position != -1) {
                    adapter.removeItem(position);
                }
            }
        } else {
            adapter.updateItemData(id, data);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFinish() {
        // Layer 4 is also the layer initData sets and the one onRetryClick checks.
        loadingLayout.setDisplayViewLayer(4);
    }

    /** No ads: the page shows without them. */
    @Override
    public void onAdEmpty() {
        hideLoading();
    }

    /** No club data: the empty layer shows. */
    @Override
    public void onDataEmpty() {
        hideLoading();
        // Also stops the pull-to-refresh spinner, so an empty pull-to-refresh result does not keep
        // spinning.
        refreshLayout.finishRefresh();
        loadingLayout.setDisplayViewLayer(1);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the inherited loadingDialog through SafeDialogUtils. showLoading is its
        // counterpart.
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.dismiss(loadingDialog);
    }

    @Override
    public void initData() {
        // The loading layout is prepared and its tap listener, which retries, is set before the
        // first request. The presenter is created before loadData, which calls it.
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(4);
        loadingLayout.setOnClickListener(this::onRetryClick);
        presenter = new VipClubPresenterImpl(this);
        showLoading();
        loadData();
        // Load-more is off because the page only reloads as a whole.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Every initial load, refresh, retry, error and resume reload goes through here.
     * presenter.release() always runs before the four requests are issued.
     */
    public void loadData() {
        presenter.release();
        presenter.loadAd(context);
        presenter.loadVipStatus(context);
        presenter.loadMedal(context);
        presenter.loadGlory(context);
    }

    @Override
    public void showLoading() {
        com.monkeylu.fastandroid.safe.dialog.SafeDialogUtils.show(loadingDialog);
    }

    @Override
    public void onConfirm() {
        // With no coupon tapped yet, confirming does nothing. Otherwise the points-mall exchange
        // uses the coupon's type.
        if (selectedCoupon != null) {
            presenter.loadPointsMall(context, selectedCoupon.getType());
        }
    }

    private void showCouponConfirmDialog(VipClubBean.CouponBean coupon) {
        AlertDialogUtil.showAlertDialog(
                context,
                "温馨提示",
                buildCouponMessage(coupon),
                "确定",
                "取消",
                Gravity.CENTER,
                false,
                this::onCouponConfirm,
                null
        );
    }

    private SpannableStringBuilder buildCouponMessage(VipClubBean.CouponBean coupon) {
        // The prefix keeps its trailing newline. The red span starts at prefix.length(), so the
        // question line stays in the default colour and only the terms line after the break is
        // red.
        String prefix = "确定要用" + coupon.getNeedPoint() + "积分兑换此优惠码吗?\n";
        String suffix = "积分兑换优惠码不与任何优惠叠加，优惠码一经兑换，概不退换。";
        String fullMessage = prefix + suffix;

        SpannableStringBuilder builder = new SpannableStringBuilder(fullMessage);
        builder.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)),
                prefix.length(),
                fullMessage.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return builder;
    }

    private void showPrivilegeDialog(String name, String introduction) {
        // Kept in a field so onDestroy can dismiss it. Each click creates a new dialog and
        // overwrites the reference.
        privilegeDialog = VipPrivilegeDialog.newInstance(name + "权益说明", introduction);
        privilegeDialog.show(getSupportFragmentManager(), VipPrivilegeDialog.class.getName());
    }

    private void showVipSuccessDialog(IphoneVipStatusBean iphoneVipStatusBean) {
        // Built fresh on each call from the status bean: top, centre and button texts plus an icon
        // image, screen-wide and centred.
        BottomDialog bottomDialog = new BottomDialog(context);
        RelativeLayout alertContent = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_iphone_vip_success, null);
        TextView tvContent = alertContent.findViewById(R.id.tv_content);
        TextView tvTips = alertContent.findViewById(R.id.tv_tips);
        ImageView ivIcon = alertContent.findViewById(R.id.iv_icon);
        ImageView ivClose = alertContent.findViewById(R.id.iv_close);
        ArcImageView imageBg = alertContent.findViewById(R.id.image_bg);
        // White background colour for the ArcImageView header.
        imageBg.setBgColor(0xFFFFFFFF);

        tvTips.setText(iphoneVipStatusBean.getTopText());
        tvContent.setText(iphoneVipStatusBean.getCenterText());
        TextView tvConfirm = alertContent.findViewById(R.id.tv_confirm);
        tvConfirm.setText(iphoneVipStatusBean.getButtonText());
        // The confirm button opens getButtonLink() and then dismisses; the close icon only
        // dismisses.
        tvConfirm.setOnClickListener(v -> onVipSuccessButtonClick(iphoneVipStatusBean, bottomDialog, v));
        ivClose.setOnClickListener(v -> onVipSuccessCloseClick(bottomDialog, v));

        IntentUtils.loadImage(iphoneVipStatusBean.getVipImage(), ivIcon);
        bottomDialog.setCustomView(alertContent);
        bottomDialog.setDialogWidth(ToastUtil.getScreenWidth(context));
        bottomDialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.setDialogGravity(Gravity.CENTER);
        bottomDialog.setDialogStyle(0);
        bottomDialog.createDialog();
        bottomDialog.showDialog();
    }

    /**
     * The adapter owns one sale-menu view, which lives either in its list row or in the pinned
     * filterMenuContainer. Example: with the menu row at position 5, a first visible position of 6
     * pins it, and 4 puts it back. A negative position means no menu row, so it is never pinned.
     */
    private void updateSaleMenu() {
        int filterMenuPosition = adapter.getSaleMenuPosition();
        int first = layoutManager.findFirstVisibleItemPosition();
        boolean needShow = filterMenuPosition >= 0 && first >= filterMenuPosition;
        LayoutVipSaleMenuBinding binding = adapter.getSaleMenuBinding();
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        // A view with no parent is attached nowhere, so there is nothing to move yet.
        if (null == parent) return;
        if (needShow) {
            if (parent != filterMenuContainer) {
                filterMenuContainer.removeAllViews();
                // The view is detached from its old parent before addView, because a view with a
                // parent cannot be added elsewhere.
                parent.removeAllViews();
                filterMenuContainer.addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                filterMenuContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (parent == filterMenuContainer) {
                // Put back only if the menu row is currently laid out and has its filterMenu
                // holder.
                ViewGroup rv = (ViewGroup) layoutManager.findViewByPosition(filterMenuPosition);
                if (null != rv) {
                    ViewGroup vg = rv.findViewById(R.id.filterMenu);
                    if (null != vg) {
                        filterMenuContainer.removeAllViews();
                        vg.removeAllViews();
                        vg.addView(binding.getRoot(), new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
                // The container is hidden even when the row was not found. The menu view then
                // stays in the hidden container, and a later scroll event tries again because its
                // parent is still the container.
                filterMenuContainer.setVisibility(View.GONE);
            }
        }
    }

}
