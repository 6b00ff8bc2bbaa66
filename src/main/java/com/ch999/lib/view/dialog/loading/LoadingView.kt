package com.ch999.lib.view.dialog.loading

/** A screen that can show and hide its loading indicator. */
interface LoadingView {
    fun showLoading()
    fun dismissLoading()
}
