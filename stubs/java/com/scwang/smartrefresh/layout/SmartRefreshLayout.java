// Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package): a frame around
// the list that runs the refresh and load-more callbacks and keeps the refresh state.
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {
    private RefreshFooter footer;
    private boolean autoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as a pull-down would. */
    public boolean autoRefresh() {
        if (refreshListener == null || state == RefreshState.Refreshing) {
            return false;
        }
        state = RefreshState.Refreshing;
        refreshListener.k(this);
        return true;
    }

    /** Starts loading the next page as reaching the end of the list would. */
    public boolean autoLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || noMoreData || state == RefreshState.Loading) {
            return false;
        }
        state = RefreshState.Loading;
        loadMoreListener.l(this);
        return true;
    }

    public RefreshLayout finishRefresh() {
        state = RefreshState.RefreshFinish;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.LoadFinish;
        }
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** Marks that no page follows (the flag finishLoadMoreWithNoMoreData sets); autoLoadMore then loads nothing. */
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    /** The stand-in draws no pull-down header. */
    public RefreshLayout setRefreshHeader(android.view.View header) {
        return this;
    }

    public RefreshLayout setRefreshFooter(android.view.View footer) {
        if (footer instanceof RefreshFooter) {
            this.footer = (RefreshFooter) footer;
        }
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    public RefreshLayout getRefreshLayout() {
        return this;
    }

    /** Sets the state as a drag would, and tells the footer. */
    public RefreshKernel setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (footer != null) {
            footer.h(this, old, newState);
        }
        return this;
    }

    @Override
    public void onViewAdded(android.view.View child) {
        super.onViewAdded(child);
        if (child instanceof RefreshFooter) {
            footer = (RefreshFooter) child;
            footer.c(this, 0, 0);
        }
    }
}
