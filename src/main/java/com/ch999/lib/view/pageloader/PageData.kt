package com.ch999.lib.view.pageloader

/**
 * One page of items, with whether more pages follow.
 */
open class PageData<T>(
    private val page: Int,
    val list: List<T>,
    val hasMore: Boolean = list.isNotEmpty(),
) : PageResult {
    override fun getResultPage(): Int = page
}
