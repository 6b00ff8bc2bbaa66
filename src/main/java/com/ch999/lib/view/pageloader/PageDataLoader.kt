package com.ch999.lib.view.pageloader

/**
 * Fetches a page and shows what came back.
 */
interface PageDataLoader<T> {
    /** Fetches [page] and hands the result (null on failure) to [callback]. */
    fun loadPageData(page: Int, callback: (PageData<T>?) -> Unit)

    /** Shows a loaded page: [refresh] replaces the list, otherwise the items are appended. */
    fun onPageData(data: PageData<T>, refresh: Boolean)
}
