/*
 * Drives a SmartRefreshLayout from the page loader: pull gestures start a refresh or a next-page
 * load, and the loader's finish and load-more hooks are forwarded to the layout, so with a null
 * layout each hook does nothing.
 */
package com.ch999.lib.view.pageloader

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 与 [SmartRefreshLayout] 结合的 [RefreshablePageLoader]。
 */
open class SmartRefreshPageLoader<T>(
    private val smartRefreshLayout: SmartRefreshLayout?,
    pageDataLoader: PageDataLoader<T>? = null,
) : RefreshablePageLoader<T>(
    pageDataLoader = pageDataLoader,
) {

    init {
        smartRefreshLayout?.setOnRefreshListener { refresh() }
        smartRefreshLayout?.setOnLoadMoreListener { loadNextPage() }
    }

    override fun finishRefresh() {
        smartRefreshLayout?.finishRefresh()
    }

    override fun finishLoadMore() {
        smartRefreshLayout?.finishLoadMore()
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        smartRefreshLayout?.setEnableLoadMore(enable)
    }
}
