// Stand-in for the page loader library's listeners under the name some screens use (a local module
// that no registry serves): a retry tap arrives as onReload.
package com.example.ricky.loadinglayout;

public final class LoadingCallbacks {
    private LoadingCallbacks() {
    }

    /** A tap on the failure layer asks to load again. */
    public interface OnLoadingRepeatListener extends LoadingListeners.OnLoadingRepeatListener {
        void onReload();

        @Override
        default void onLoadingRepeat() {
            onReload();
        }
    }
}
