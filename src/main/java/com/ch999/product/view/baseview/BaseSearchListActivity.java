package com.ch999.product.view.baseview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.product.presenter.ProductListPresenter;
import com.ch999.product.presenter.SearchListPresenter;

import contract.SearchListContract;
import productlist.ProductListView;

/**
 * The search list screen's frame: it builds the content view, makes the presenters and runs the
 * set-up steps in order (views, then data, then listeners), and keeps the sort and paging state
 * that the list and its presenters share.
 */
public abstract class BaseSearchListActivity extends BaseActivity {
    protected Context appContext;
    protected Activity hostActivity;
    protected SearchListPresenter searchPresenter;
    protected ProductListPresenter presenter;
    protected int spanCount = 2;
    protected int sortId = 0;
    protected int sortOrder = 0;
    protected final int defaultSortId = 0;
    protected final int defaultSortOrder = 0;
    /** 1: a plain list by coll path; 2: a search by keyword. */
    protected int searchMode = 1;
    protected float backToTopOffset;

    @NonNull
    public abstract View createContentView();

    public abstract void showLoading();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        hostActivity = this;
        backToTopOffset = 60 * getResources().getDisplayMetrics().density;
        searchPresenter = new SearchListPresenter(this, (SearchListContract.ListDataCallback) this);
        if (this instanceof ProductListView) {
            presenter = new ProductListPresenter(this, (ProductListView) this, (SearchListContract.ListDataCallback) this, searchPresenter);
        }
        setContentView(createContentView());
        initView();
        initData();
        setUp();
    }

    /** Whether the empty result shows the recommended products under a "guess you like" title. */
    protected abstract void setLoadMoreEnabled(boolean enabled);

    /** A changed remark asks for the filters again with the next page one. */
    protected void updateRemark(boolean refreshRemark) {
        if (refreshRemark) searchPresenter.setKeywordChanged(true);
    }
}
