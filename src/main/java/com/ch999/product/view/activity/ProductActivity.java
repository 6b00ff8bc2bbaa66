/*
 * Hides the action bar, places a ProductCategoryFragment in product_main_frame, and reports onStop
 * to Statistics.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.statistics.Statistics;

import router.Route;
import router.RouteModule;

@Route("goods/unsale")
@RouteModule("product")
public class ProductActivity extends PririlixBaseActivity {
	private ProductCategoryFragment categoryFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getSupportActionBar() != null)
			getSupportActionBar().hide();
		setContentView(R.layout.activity_product);
		initViews();
		initData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Statistics.getInstance().onStop(this);
	}

	/**
	 * 初始化视图控件
	 */
	@Override
	public void initViews() {

	}

	@Override
	public void refreshView() {

	}

	@Override
	public void loadData() {

	}

	@Override
	public void initData() {
		// After recreation the fragment manager has already restored the fragment, so it is reused
		// instead of a second copy being added on top of it.
		Fragment restored = getSupportFragmentManager().findFragmentById(R.id.product_main_frame);
		if (restored instanceof ProductCategoryFragment) {
			categoryFragment = (ProductCategoryFragment) restored;
			return;
		}
		categoryFragment = new ProductCategoryFragment();
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.add(R.id.product_main_frame, categoryFragment);
		transaction.commit();
	}
}
