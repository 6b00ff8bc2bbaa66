/*
 * Shows a vertical list of manufacturer repair points for one brand, whose id comes from the
 * intent's "brandId" int extra. onCreate inflates the layout and then runs findViews, setUp and
 * loadData in that order, so the views and adapter exist before the view model is asked to load.
 * Each result arrives through the observed LiveData in onBrandsLoaded, which refills the list the
 * adapter was built over. A static helper packs a store's fields into a JSON bundle and routes to
 * a map navigation page.
 */
package com.ch999.product.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.DarkModeHelper;
import com.ch999.product.R;
import com.ch999.product.adapter.PeairPositionAdapter;
import com.ch999.product.data.BrandsPeirData;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.viewmodel.ProductPeirListViewModel;
import com.ch999.util.FullScreenUtils;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.mylib.Routers.RouterHelper;

import routing.Route;

import java.util.ArrayList;
import java.util.Objects;

@Route(value = "https://m.shop.example/after-service/brandsService", intParams = "brandId")
public class ProductRepairListActivity extends BaseAACActivity<ProductPeirListViewModel> {

    private MDToolbar toolbar;
    private RecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    private LoadingDialog loadingDialog;

    /**
     * Given to the adapter at construction; onBrandsLoaded clears and refills this one list in
     * place and then calls notifyDataSetChanged, and never assigns a new list.
     */
    private ArrayList<BrandsPeirPositionEntity> positionList = new ArrayList<>();
    private PeairPositionAdapter adapter = new PeairPositionAdapter(positionList);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pepair_list);
        findViews();
        setUp();
        loadData();
    }

    @Override
    public Class<ProductPeirListViewModel> getViewModelClass() {
        return ProductPeirListViewModel.class;
    }

    @Override
    public void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        loadingLayout = findViewById(R.id.loading_layout);
    }

    @Override
    public void setUp() {
        // Shown here and dismissed at the end of onBrandsLoaded, which runs on both the
        // success and failure paths, or in onDestroy if the screen closes first.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        loadingLayout.showLoading();
        initFullScreen();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    private void initFullScreen() {
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), !DarkModeHelper.isNightModeActive(context));
        initRepairToolbar();
    }

    private void initRepairToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle("厂家维修点");
        toolbar.getRightTitleView().setVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initObservers() {
        // The activity is the lifecycle owner, and every emission, success or failure, goes to
        // onBrandsLoaded.
        getViewModel().getBrandsData().observe(this, this::onBrandsLoaded);
    }

    public void loadData() {
        // A missing "brandId" extra gives 0, which is still passed to the view model.
        getViewModel().loadBrands(context, getIntent().getIntExtra("brandId", 0));
    }

    /**
     * On success it shows layer 4 of the loading layout, replaces the rows with the returned
     * records and scrolls to the top. On failure it shows layer 1 and empties the list so no
     * earlier rows stay visible. Objects.requireNonNull throws a NullPointerException if a
     * successful result carries null records.
     */
    public void onBrandsLoaded(BaseObserverData<BrandsPeirData> data) {
        if (data.isSucc()) {
            loadingLayout.setDisplayViewLayer(4);
            positionList.clear();
            positionList.addAll(Objects.requireNonNull(data.getData().getRecords()));
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            loadingLayout.setDisplayViewLayer(1);
            data.getMsg();
            positionList.clear();
            adapter.notifyDataSetChanged();
        }
        loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.release();
        loadingDialog.dismiss();
    }

    /**
     * Puts the store fields into a JSON string under "objective" and the name under "returnName",
     * then routes to "mapStores/Navigation". shopId fills both areaName and areaCode, shopLng goes
     * to position and shopLat to areaAddress.
     */
    public static void openMapNavigation(String shopId, String shopLng, String shopLat, String shopName, Context context) {
        Bundle bundle = new Bundle();
        JSONObject object = new JSONObject();
        object.put("areaName",shopId);
        object.put("areaCode",shopId);
        object.put("position",shopLng);
        object.put("areaAddress",shopLat);
        bundle.putString("objective", object.toJSONString());
        bundle.putString("returnName", shopName);
        new RouterHelper.Builder()
                .setUrl("mapStores/Navigation")
                .setBundle(bundle)
                .setContext(context).go();
    }
}
