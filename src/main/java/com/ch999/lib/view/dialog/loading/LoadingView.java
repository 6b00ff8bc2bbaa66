package com.ch999.lib.view.dialog.loading;

/** A screen that can show and hide its loading indicator. */
public interface LoadingView {
    void showLoading();

    void dismissLoading();
}
