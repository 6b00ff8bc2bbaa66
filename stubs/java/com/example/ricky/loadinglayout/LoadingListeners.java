// Stand-in for the page loader library's listeners (a local module that no registry serves).
package com.example.ricky.loadinglayout;

public final class LoadingListeners {
    private LoadingListeners() {
    }

    /** A tap on the failure layer asks to load again. */
    public interface OnLoadingRepeatListener {
        void onLoadingRepeat();
    }
}
