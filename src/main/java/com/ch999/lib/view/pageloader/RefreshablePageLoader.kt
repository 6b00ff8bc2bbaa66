package com.ch999.lib.view.pageloader

/**
 * A [TypedPageLoader] that fetches through its [PageDataLoader] and ends the refresh or load-more
 * state of its view; load-more is turned off when a page says nothing more follows.
 */
open class RefreshablePageLoader<T>(
    private val pageDataLoader: PageDataLoader<T>? = null,
) : BasePageLoader<PageData<T>>(), TypedPageLoader<T> {

    override fun loadPage(page: Int) {
        pageDataLoader?.loadPageData(page) { handleResult(it) }
    }

    override fun onRefreshSuccess(result: PageData<T>) {
        finishRefresh()
        pageDataLoader?.onPageData(result, true)
        setLoadMoreEnabled(result.hasMore)
    }

    override fun onLoadMoreSuccess(result: PageData<T>) {
        finishLoadMore()
        pageDataLoader?.onPageData(result, false)
        setLoadMoreEnabled(result.hasMore)
    }

    override fun onRefreshFailed() = finishRefresh()

    override fun onLoadMoreFailed() = finishLoadMore()

    open fun finishRefresh() = Unit

    open fun finishLoadMore() = Unit

    open fun setLoadMoreEnabled(enable: Boolean) = Unit
}
