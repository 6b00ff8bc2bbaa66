package com.ch999.lib.view.pageloader

/**
 * Loads numbered pages: [refresh] asks for page 1, [loadNextPage] for the page after the current
 * one, and the answer comes back through [handleResult].
 */
interface PageLoader<D : PageResult> {
    var loadingPage: Int
    var currentPage: Int

    fun refresh()

    fun loadNextPage()

    fun handleResult(result: D?)

    fun loadPage(page: Int)
}
