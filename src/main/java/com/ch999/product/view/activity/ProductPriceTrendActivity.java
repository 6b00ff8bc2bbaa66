/*
 * Shows a product's price trend chart. initViews binds the views, initData wires the back button
 * and creates the presenter, and loadData asks the presenter for the trend of the ppid from the
 * intent. Results come back through onSuccess or onFail tagged with TREND_TYPE.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.ImagePicker;
import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.customize.MyTrendView;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.presenter.ProductPriceTrendPresenter;
import com.ch999.product.view.baseview.ResultCallback;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.scorpio.baselib.http.HttpRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格走势
 */
public class ProductPriceTrendActivity extends PririlixBaseActivity implements ResultCallback {

    private static final int TREND_TYPE = 0;
    private ProductPriceTrendPresenter presenter;

    private LoadingLayout loadingLayout;

    private TextView nameView;
    private MyTrendView trendView;

    private void onBackClick(View view){
        finish();
    }

    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_price_trend);
		initViews();
		initData();
		// loadData uses the presenter, so it must run after initData has created it.
		loadData();
	}

	@Override
	public void onSuccess(int type, Object o) {
		// Only results tagged TREND_TYPE are handled; any other type is ignored.
		if(type == TREND_TYPE){
			loadingLayout.setDisplayViewLayer(4);
			ProductPriceTrendEntity entity = (ProductPriceTrendEntity) o;

			List<ProductPriceTrendEntity.PriceTrendsBean> products =new ArrayList<>();
			for (ProductPriceTrendEntity.PriceTrendsBean price: entity.getPriceTrends()){
				// Points whose price, turned into text, counts as empty for
				// ImagePicker.isEmptyValue are dropped before the rest go to the chart.
				if(!ImagePicker.isEmptyValue(String.valueOf(price.getPrice()))){
					products.add(price);
				}
			}

			trendView.setData(products);
			nameView.setText(entity.getTitle());
		}
	}

	@Override
	public void onFail(int type, String s) {
		if(type == TREND_TYPE){
			loadingLayout.setDisplayViewLayer(2);
		}
	}

	/**
	 * 初始化视图控件
	 */
	@Override
	public void initViews() {
		nameView = findViewById(R.id.tv_product_name);
		trendView = findViewById(R.id.my_trend_view);
		loadingLayout = findViewById(R.id.loading_layout);
	}

	@Override
	public void loadData() {
		loadingLayout.c();
		loadingLayout.setDisplayViewLayer(0);
		String ppid = getIntent().getStringExtra("ppid");
		presenter.loadPriceTrend(TREND_TYPE, ppid);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels HTTP requests tagged with this activity once it is destroyed.
		new HttpRequestHelper().cancelTag(this);
	}

	@Override
	public void initData() {
		findViewById(R.id.top_back_img).setOnClickListener(this::onBackClick);

		presenter = new ProductPriceTrendPresenter(this, this);
	}
}
