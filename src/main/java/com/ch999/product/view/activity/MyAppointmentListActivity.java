/*
 * Shows the user's appointments in a list with pull-down refresh. initData styles the toolbar,
 * creates the presenter and asks it for the list; a refresh simply asks again. Results come back
 * through onSucc or onFail. Row actions either open the product detail page or ask the presenter
 * to cancel or make an appointment, indexing into the list from the latest onSucc.
 */
package com.ch999.product.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.util.ProductNavigator;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.adapter.MyAppointmentAdapter;
import com.ch999.product.data.MyAppointmentEntity;
import com.ch999.product.presenter.MyAppointmentPresenter;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import contract.MyAppointmentView;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @description 我的预约
 */
public class MyAppointmentListActivity extends PririlixBaseActivity implements MyAppointmentView {
    private MDToolbar toolbar;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set to this in onCreate before initData runs, since initData and later callbacks pass it to
     * the presenter and the adapter.
     */
    private Context context;
    //页数
    private int pageIndex = 0;
    private List<MyAppointmentEntity> appointments;
    private MyAppointmentPresenter presenter;
    private MyAppointmentAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_list);
        FullScreenUtils.setFullScreenDefault(this,findViewById(R.id.fake_status_bar),false);
        context = this;
        initViews();
        initData();
    }

    /**
     * Positions index into appointments, so they match only the list last handed to the adapter.
     * Item clicks and remind clicks both open the product detail with that row's ppid, image and
     * name.
     */
    class AppointmentItemListener implements MyAppointmentAdapter.OnItemClickListener {

        @Override
        public void onItemClick(int pos) {
            ProductNavigator.toProductDetail(activityContext, appointments.get(pos).getPpid() + "", appointments.get(pos).getImg(), appointments.get(pos).getName(), "", "");
        }

        @Override
        public void onCancelClick(int pos) {
            // Cancelling uses the appointment's own id, while onReserveClick below sends the
            // product ppid.
            presenter.cancelAppointment(context, appointments.get(pos).getId());
        }

        @Override
        public void onReserveClick(int pos) {
            presenter.makeAppointment(context, appointments.get(pos).getPpid(), 1);
        }

        @Override
        public void onRemindClick(int pos) {
            ProductNavigator.toProductDetail(activityContext, appointments.get(pos).getPpid() + "", appointments.get(pos).getImg(), appointments.get(pos).getName(), "", "");
        }
    }

    @Override
    public void initViews() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rlv_appointment_list);
        loadingLayout = findViewById(R.id.loading_layout);
        refreshLayout = findViewById(R.id.appointment_refresh_layout);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        RelativeLayout relBg = toolbar.findViewById(R.id.base_toolbar);
        // The toolbar's inner layout is made transparent, and a white back icon and title are set
        // to go with it.
        relBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_white);
        toolbar.setMainTitle("我的预约");
        toolbar.setMainTitleColor(getResources().getColor(R.color.es_w));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onNavigationClick() {
                finish();
            }

            @Override
            public void onMenuClick() {

            }
        });
        loadingLayout.c();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        presenter = new MyAppointmentPresenter(this);
        presenter.loadAppointments(context);
        refreshLayout.setRefreshHeader(new ClassicsHeader(activityContext));
        // Load more is disabled, so only pull-down refresh triggers a load, and each load fetches
        // the full list again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new FalsifyFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void k(RefreshLayout refreshLayout) {
                presenter.loadAppointments(context);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        // Stops the refresh indicator before switching the loading layout and showing the message.
        refreshLayout.finishRefresh();
        loadingLayout.setDisplayViewLayer(2);
        ToastUtil.show(context, msg);
    }

    @Override
    public void onSucc(Object o) {
        // The presenter's result is cast to a list of appointments and replaces the field, even
        // when it is null or empty.
        appointments = (List<MyAppointmentEntity>) o;
        // The refresh is finished before the isAlive check; after that, the views are left
        // untouched if the activity is no longer alive.
        refreshLayout.finishRefresh();
        if (!isAlive()) {
            return;
        }
        if (appointments != null && appointments.size() > 0) {
            loadingLayout.setDisplayViewLayer(4);
            // The adapter is built on the first non-empty result and only given new data
            // afterwards. The click listener is set again on every result.
            if (adapter == null) {
                adapter = new MyAppointmentAdapter(context, appointments);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.setData(appointments);
            }
            adapter.setOnItemClickListener(new AppointmentItemListener());
        } else {
            // A null or empty result shows the no-appointments text in place of the list.
            loadingLayout.f(1, "暂无预约商品","", Gravity.CENTER);
        }
    }

    @Override
    public void onRefreshError(String msg) {
        // After the message is shown, the whole list is requested again from the presenter rather
        // than left as it was.
        ToastUtil.show(activityContext,msg);
        presenter.loadAppointments(context);
    }

    @Override
    public void onRefreshComplete() {

    }
}
