/*
 * Tracks the page being requested and the page last loaded, and routes each result to refresh or
 * load-more callbacks. refresh or loadNextPage sets loadingPage and calls the subclass's loadPage.
 * The result then comes back through handleResult, which screens out null results and empty first
 * pages before handlePageResult checks the page number.
 */
package com.ch999.lib.view.pageloader

abstract class BasePageLoader<D : PageResult> : PageLoader<D> {

    override var loadingPage: Int = 0

    override var currentPage: Int = 0

    override fun refresh() {
        loadingPage = 1
        loadPage(loadingPage)
    }

    override fun loadNextPage() {
        // From currentPage 3 this requests page 4, but from 0 it requests page 1 and so counts as
        // a refresh.
        loadingPage = currentPage + 1
        loadPage(loadingPage)
    }

    override fun handleResult(result: D?) {
        if (result == null) {
            handleFailure()
            return
        }
        // A page 0 result fails only on a first-page load; on later loads it reaches
        // handlePageResult and ends in onPageMismatch.
        if (result.getResultPage() == 0 && loadingPage == 1) {
            handleFailure()
            return
        }
        handlePageResult(result)
    }

    /**
     * 处理拉取失败
     */
    protected open fun handleFailure() {
        if (loadingPage == 1) {
            onRefreshFailed()
        } else {
            onLoadMoreFailed()
        }
    }

    /**
     * 刷新操作失败回调
     */
    protected open fun onRefreshFailed() = Unit

    /**
     * 加载更多失败回调
     */
    protected open fun onLoadMoreFailed() = Unit

    /**
     * 处理页码匹配结果
     */
    protected open fun handlePageResult(result: D) {
        if (result.getResultPage() != loadingPage) {
            onPageMismatch(result.getResultPage(), loadingPage)
            return
        }
        currentPage = result.getResultPage()
        if (result.getResultPage() == 1) {
            onRefreshSuccess(result)
        } else {
            onLoadMoreSuccess(result)
        }
    }

    /**
     * 页码对不上的情况处理
     */
    protected open fun onPageMismatch(resultPage: Int, loadingPage: Int) = Unit

    /**
     * 刷新成功回调
     */
    protected open fun onRefreshSuccess(result: D) = Unit

    /**
     * 加载更多成功回调
     */
    protected open fun onLoadMoreSuccess(result: D) = Unit

    /**
     * 由子类负责真正的加载实现
     */
    abstract override fun loadPage(page: Int)
}
