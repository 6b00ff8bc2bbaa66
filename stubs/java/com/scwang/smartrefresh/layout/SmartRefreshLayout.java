// Stand-in for SmartRefreshLayout 1.x (not served; 2.x lives in another package): a frame around
// the list that runs the refresh and load-more callbacks and keeps the refresh state, with the
// shortened member names the app calls (f = setOnRefreshListener, o = setOnLoadMoreListener,
// e = finishRefresh, c = finishLoadMore, a0 = setEnableLoadMore, a = finishLoadMoreWithNoMoreData
// flag, m = resetNoMoreData, L = setRefreshHeader, k0 = setRefreshFooter, t = setEnableLoadMore as
// the appointment list calls it).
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

    public RefreshLayout f(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout o(OnLoadMoreListener listener) {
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

    public RefreshLayout e() {
        state = RefreshState.RefreshFinish;
        return this;
    }

    public RefreshLayout c() {
        if (state == RefreshState.Loading) {
            state = RefreshState.LoadFinish;
        }
        return this;
    }

    public RefreshLayout a0(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** The VIP club's name for turning the pull-up off on a page without paging (as a0). */
    public RefreshLayout g0(boolean enabled) {
        return a0(enabled);
    }

    public RefreshLayout a(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout m() {
        noMoreData = false;
        return this;
    }

    /** The stand-in draws no pull-down header. */
    public RefreshLayout L(android.view.View header) {
        return this;
    }

    public RefreshLayout k0(android.view.View footer) {
        if (footer instanceof RefreshFooter) {
            this.footer = (RefreshFooter) footer;
        }
        return this;
    }

    public RefreshLayout t(boolean enabled) {
        return a0(enabled);
    }

    public RefreshState getState() {
        return state;
    }

    public RefreshLayout U(boolean enabled) {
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
