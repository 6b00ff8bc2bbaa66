package com.ch999.lib.view.pageloader

/**
 * A loaded page; 0 means no page came back.
 */
interface PageResult {
    fun getResultPage(): Int
}
