/*
 * Base for search fragments. It measures the screen once in onCreate, inflates the subclass
 * layout, and in onViewCreated builds and starts a SearchPresenter before calling the subclass
 * hooks. The order there is onBeforeViewCreated, presenter creation with start(false), initViews,
 * then initData, so both init methods run with the presenter already in place.
 */
package com.ch999.product.view.baseview;

import contract.SearchContract;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.AlertDialogUtil;
import com.ch999.product.model.SearchModel;
import com.ch999.product.presenter.SearchPresenter;

public abstract class BaseSearchFragment extends BaseFragment implements SearchContract.View {
    public static String KEY_COLL = "coll";
    public static String KEY_W = "w";
    public static String KEY_KEYWORD = "keyword";
    public static String KEY_STYLE = "style";
    public static String KEY_PRODUCT_ID = "productId";
    public static String KEY_SEARCH_TYPE = "searchType";
    public static String KEY_HSPID = "hspid";
    public static String KEY_CATEGORY = "category";
    public static int TYPE_FIRST = 0;
    public static int TYPE_SECOND = 1;
    public static int TYPE_THIRD = 2;
    /**
     * Simple name of the concrete subclass, since getClass runs on the actual instance.
     */
    protected String pageName = getClass().getSimpleName();
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected int itemSpacing;
    protected float density = 0;
    protected final int typeFirst = 0;
    protected final int typeSecond = 1;
    protected final int typeThird = 2;
    protected final int typeFourth = 3;
    public final int pageIndex = 0;
    protected int offset = 0;
    public int scrollY = 0;

    protected SearchContract.Presenter presenter;

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels; screen size and density come from the current display metrics.
        itemSpacing = AlertDialogUtil.dpToPx(context, 16.0F);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutResId = getLayoutResId();
        rootView = inflater.inflate(layoutResId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onBeforeViewCreated();

        // A new presenter is made on every view creation, replacing any presenter passed earlier
        // through setPresenter.
        presenter = new SearchPresenter(context, this, new SearchModel(context));
        presenter.start(false);

        initViews();
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Empty hook that runs before the presenter exists; subclasses override it for setup that must
     * come before presenter creation.
     */
    public void onBeforeViewCreated() {

    }
}
