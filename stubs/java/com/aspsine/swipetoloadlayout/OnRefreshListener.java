// Stand-in for SwipeToLoadLayout (not served by Maven Central): pull to refresh.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
