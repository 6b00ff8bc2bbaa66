// Stand-in for SmartRefreshLayout 1.x's RefreshState (the 1.x library is not served): the layout's state.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, Refreshing, RefreshFinish, ReleaseToLoad, Loading, LoadFinish
}
