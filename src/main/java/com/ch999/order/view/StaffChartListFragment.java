/*
 * Shows one tab of a staff ranking: a header card for the current user and a paged list of ranked
 * staff, both filled from StaffListPresenter results delivered to onSucc or onFail. onCreateView
 * inflates the layout, initView binds the views and calls setUp, which reads the ch999id, job and
 * index arguments and wires the adapter and the swipe listeners. The first request is posted to
 * run 50 ms later. The items list and page counter are shared by every path: refresh clears items
 * and resets page to 1, while load-more and retry re-request the current page, and onSucc appends
 * results and advances page only when a page is non-empty.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.ResultCallback;
import com.ch999.commonUI.ToastUtil;
import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.order.R;
import com.ch999.order.adapter.StaffAdapter;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.presenter.StaffListPresenter;
import com.ch999.order.widget.BigViwesFragment;
import com.ch999.statistics.Statistics;
import com.example.ricky.loadinglayout.LoadingCallbacks;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.mylib.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StaffChartListFragment extends BaseFragment implements ResultCallback, LoadingCallbacks.OnLoadingRepeatListener{

    private View rootView;

    /**
     * Backing list handed to StaffAdapter in setUp; refresh clears it and onSucc appends each
     * non-empty page to it.
     */
    List<StaffListData.ItemsBean> items = new ArrayList<>();
    TextView rankText;
    TextView nameText;
    TextView addrText;
    TextView pointsText;
    CircleImageView headIcon;
    RatingBar ratingBar;
    RelativeLayout chartsLayout;

    /**
     * Number of the next page to request; onSucc advances it only after a non-empty page, so after
     * the first page loads it is 2 and load-more asks for page 2.
     */
    private int page = 1;

    SwipeToLoadLayout refreshLayout;
    RecyclerView recyclerView;

    StaffAdapter adapter;
    StaffListPresenter presenter;

    /**
     * Read from the fragment arguments in setUp and passed unchanged to every presenter request.
     */
    int ch999Id;
    int job;
    int index;

    /**
     * Latest successful response; showHeadImage reads its current user.
     */
    StaffListData staffData;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_charts_list,null);
        initView();
        // Dismissed again in onSucc or onFail.
        dialog.show();
        presenter=new StaffListPresenter(getActivity(),this);
        // Delaying the first request by 50 ms means it runs after onCreateView returns, by which
        // point the presenter exists and setUp has read the arguments.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getStaffList(ch999Id,job,index,page);
            }
        }, 50);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(),"StaffChartListFragment");
    }

    @Override
    public void initView() {
        refreshLayout = rootView.findViewById(R.id.swipe_load_layout);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        rankText = rootView.findViewById(R.id.tv_level_staff_1);
        nameText = rootView.findViewById(R.id.tv_name_staff_1);
        addrText = rootView.findViewById(R.id.tv_addr_staff_1);
        pointsText = rootView.findViewById(R.id.tv_jf_staff_1);
        headIcon = rootView.findViewById(R.id.iv_staff_icon_1);
        ratingBar = rootView.findViewById(R.id.rb_hot_1);
        chartsLayout = rootView.findViewById(R.id.rl_staff_charts);
        chartsLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.toolbar).setVisibility(View.GONE);
        rootView.findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        // setUp uses the views bound above, so it must stay after them.
        setUp();
    }

    private LoadingLayout loadingLayout;
    @Override
    public void setUp() {
        loadingLayout.showLoading();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setOnClickListener(this::onRetryClick);
        // The arguments Bundle must be set before this runs; a missing key yields 0 from
        // Bundle.getInt.
        ch999Id=getArguments().getInt("ch999id");
        job=getArguments().getInt("job");
        index=getArguments().getInt("index");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the same list instance this fragment clears and appends to.
        adapter=new StaffAdapter(getActivity(),job,items);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first and resetting page makes the next onSucc rebuild the list from
                // page 1 instead of appending to stale rows.
                items.clear();
                page = 1;
                presenter.getStaffList(ch999Id,job,index,page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page already holds the next unrequested page, so no increment is needed here.
                presenter.getStaffList(ch999Id,job,index,page);
            }
        });
    }

    private void onRetryClick(View view) {
        // Retry shows the loading layer again and re-requests the current page.
        loadingLayout.showLoading();
        presenter.getStaffList(ch999Id,job,index,page);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onReload() {

    }

    /**
     * Stops whichever swipe indicator is active, fills the header from the current user, then
     * either handles an empty page or appends the rows.
     */
    @Override
    public void onSucc(Object obj) {
        dialog.dismiss();
        staffData = (StaffListData) obj;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (refreshLayout.isLoadingMore()) {
            refreshLayout.setLoadingMore(false);
        }

        // A rank of 0 or below is shown as a fixed two-line text instead of a number.
        if(staffData.getCurUser().getRanks()>0){
            rankText.setText(staffData.getCurUser().getRanks()+" ");
        }else{
            rankText.setText("暂无\n排名");
        }
        nameText.setText(staffData.getCurUser().getCh999_name());
        addrText.setText(staffData.getCurUser().getAreaName());
        pointsText.setText(ImagePicker.formatNumber(staffData.getCurUser().getPoints()+""));
        ImageLoadUtil.load(staffData.getCurUser().getHeadImg(),headIcon);
        // The rating is set straight from the points value, cast to float.
        ratingBar.setRating((float) staffData.getCurUser().getPoints());

        // The listener is attached only here, so showHeadImage always finds staffData set.
        headIcon.setOnClickListener(this::showHeadImage);

        // An empty page leaves page unchanged, so a later load-more asks for the same page again;
        // on page 1 the empty layer is shown, later pages only show a toast.
        if(staffData.getItems().size()==0){
            if (page == 1) {
                // empty state on the first page
                loadingLayout.setDisplayViewLayer(1);
            }else {
                ToastUtil.show(context,"没有更多数据了");
            }
            return;
        }
        items.addAll(staffData.getItems());
        adapter.setData(items);
        // Scrolls 100 px only for appended pages, bringing the new rows into view; the first page
        // stays at the top.
        if (page > 1) {
            recyclerView.smoothScrollBy(0,100);
        }
        // For example, after loading page 1 with rows, page becomes 2 and the content layer is
        // shown.
        page++;
        // show the loaded content
        loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void onFail(String error) {
        dialog.dismiss();
        // error state
        loadingLayout.setDisplayViewLayer(2);
    }

    /**
     * Opens BigViwesFragment with the current user's image and name, replacing the activity's
     * content view; adding to the back stack lets back return to the list. context must be a
     * FragmentActivity for the cast.
     */
    private void showHeadImage(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("img", staffData.getCurUser().getHeadImg());
        bundle.putString("name",staffData.getCurUser().getCh999_name());
        BigViwesFragment bigViwesFragment = BigViwesFragment.newInstance(bundle);

        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().
                replace(android.R.id.content, bigViwesFragment, "ViewPagerFragment").
                addToBackStack(null).
                commit();
    }
}
