// Stand-in for SwipeToLoadLayout (not served by Maven Central): the list reached its end.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
