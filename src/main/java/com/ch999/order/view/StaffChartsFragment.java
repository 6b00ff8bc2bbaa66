/*
 * Hosts three ranking tabs in a ViewPager, each a StaffChartListFragment for the same user that
 * differs only in its index argument. onCreateView first reads the optional index and type extras
 * from the activity intent, then calls initView and setUp. setUp reads the serialized user from
 * the data extra, builds the toolbar title from type, attaches the inner pager adapter, selects
 * the starting tab and links the TabLayout to the pager.
 */
package com.ch999.order.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.order.R;
import com.ch999.order.model.bean.OrderData;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingCallbacks;
import com.google.android.material.tabs.TabLayout;

public class StaffChartsFragment extends BaseFragment implements MDToolbar.OnMenuClickListener, LoadingCallbacks.OnLoadingRepeatListener{
    private View rootView;

    MDToolbar toolbar;
    ViewPager viewPager;
    TabLayout tabLayout;
    StaffAdapter adapter;

    OrderData.SubCh999UserListBean user;

    /**
     * Its length drives both the tab count and getCount; position 0 to 2 maps to index 1 to 3 in
     * getItem.
     */
    String[] tabTitles = new String[]{"本店排名","全区排名","全国排名"};
    /**
     * Starting tab; stays 0 when the intent has no index extra.
     */
    int tabIndex = 0;
    /**
     * Prefix for the toolbar title; empty when the intent has no type extra.
     */
    String type = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_staff_charts,null);
        FullScreenUtils.setFullScreenDefault(getActivity(), rootView.findViewById(R.id.fake_status_bar), !DarkModeHelper.isNightModeActive(context));
        if (getActivity().getIntent().hasExtra("index")){
            tabIndex = getActivity().getIntent().getExtras().getInt("index");
        }
        if (getActivity().getIntent().hasExtra("type")){
            type = getActivity().getIntent().getExtras().getString("type");
        }
        initView();
        setUp();
        return rootView;
    }

    public void onStart() {
        super.onStart();
        Statistics.getInstance().recordCustomView(getActivity(),"StaffChartsFragment");
    }

    @Override
    public void initView() {
        tabLayout = rootView.findViewById(R.id.tab);
        viewPager = rootView.findViewById(R.id.view_page);
        toolbar = rootView.findViewById(R.id.toolbar);

    }

    @Override
    public void setUp() {
        toolbar.setMainTitle(type+"排行榜");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setBackTitle("");
        toolbar.setOnMenuClickListener(this);
        // The user must be present in the intent, because getItem dereferences it for every page.
        user =(OrderData.SubCh999UserListBean)getActivity().getIntent().getSerializableExtra("data");
        for (int i = 0; i < tabTitles.length; i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        adapter=new StaffAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so each list fragment is created
        // and loads once instead of being rebuilt when swiped back to.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(tabIndex);
        // setupWithViewPager fills the tabs from the adapter's getPageTitle and keeps tab
        // selection and page swipes in step.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onBackClick() {
        this.getActivity().finish();
    }

    @Override
    public void onRightClick() {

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
     * Builds a fresh StaffChartListFragment for each position, with the user's id and job plus a
     * 1-based index.
     */
    private class StaffAdapter extends FragmentStatePagerAdapter {
        public StaffAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment=new StaffChartListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ch999id",user.getCh999_id());
            bundle.putInt("job",user.getJob());
            bundle.putInt("index",position+1);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
